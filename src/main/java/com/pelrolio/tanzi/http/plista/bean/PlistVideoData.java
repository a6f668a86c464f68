package com.pelrolio.tanzi.http.plista.bean;

import com.pelrolio.tanzi.bean.News;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.io.Serializable;
import java.util.List;

/**
 * Plista视频广告（VAST 3.0），作为一条News插入新闻列表，所以继承News。
 * PlistaRetrofit用SimpleXML解析Plista服务器的VAST XML（元素名见@Element等注解）。
 * News是Serializable，所以内部类也都实现Serializable。
 */
@Root(name = "VAST", strict = false)
public class PlistVideoData extends News {
	@Element(name = "Ad", required = false)
	public Ad ad;

	@Root(strict = false)
	public static class Ad implements Serializable {
		@Element(name = "InLine", required = false)
		public InLine inLine;

		@Root(strict = false)
		public static class InLine implements Serializable {
			/** 错误跟踪链接 */
			@Element(name = "Error", required = false)
			public String error;
			/** 曝光跟踪链接 */
			@Element(name = "Impression", required = false)
			public String impression;
			@Element(name = "Creatives", required = false)
			public Creatives creatives;
			@Element(name = "Extensions", required = false)
			public Extensions extensions;

			@Root(strict = false)
			public static class Creatives implements Serializable {
				@Element(name = "Creative", required = false)
				public Creative creative;

				@Root(strict = false)
				public static class Creative implements Serializable {
					@Element(name = "Linear", required = false)
					public Linear linear;

					@Root(strict = false)
					public static class Linear implements Serializable {
						@Element(name = "TrackingEvents", required = false)
						public TrackingEvents trackingEvents;
						@Element(name = "VideoClicks", required = false)
						public VideoClicks videoClicks;
						@Element(name = "MediaFiles", required = false)
						public MediaFiles mediaFiles;

						/** 播放进度等事件的跟踪链接 */
						@Root(strict = false)
						public static class TrackingEvents implements Serializable {
							@ElementList(entry = "Tracking", inline = true, required = false)
							public List<Tracking> trackings;

							@Root(strict = false)
							public static class Tracking implements Serializable {
								/** 事件名，如 start、firstQuartile、complete */
								@Attribute(name = "event", required = false)
								public String event;
								@Text(required = false)
								public String url;
							}
						}

						/** 视频点击 */
						@Root(strict = false)
						public static class VideoClicks implements Serializable {
							/** 点击跳转地址 */
							@Element(name = "ClickThrough", required = false)
							public String clickThrough;
							/** 点击跟踪链接 */
							@Element(name = "ClickTracking", required = false)
							public String clickTracking;
						}

						/** 视频文件 */
						@Root(strict = false)
						public static class MediaFiles implements Serializable {
							@ElementList(entry = "MediaFile", inline = true, required = false)
							public List<MediaFile> files;

							@Root(strict = false)
							public static class MediaFile implements Serializable {
								/** 如 video/mp4 */
								@Attribute(name = "type", required = false)
								public String type;
								@Text(required = false)
								public String url;
							}
						}
					}
				}
			}

			/** 标题、品牌和图片 */
			@Root(strict = false)
			public static class Extensions implements Serializable {
				@Element(name = "Title", required = false)
				public String title;
				@Element(name = "Brand", required = false)
				public String brand;
				@ElementList(entry = "Image", inline = true, required = false)
				public List<Image> images;

				@Root(strict = false)
				public static class Image implements Serializable {
					/** 如 image/jpeg */
					@Attribute(name = "type", required = false)
					public String type;
					@Text(required = false)
					public String imageUrl;
				}
			}
		}
	}
}
