package com.pelrolio.tanzi.http.plista.bean;

import com.google.gson.annotations.SerializedName;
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
 * PlistaRetrofit用SimpleXML解析VAST XML（元素名见@Element等注解）；@SerializedName是小写驼峰的JSON键，
 * 来自Plista服务器而不是我们的服务器。News是Serializable，所以内部类也都实现Serializable。
 */
@Root(name = "VAST", strict = false)
public class PlistVideoData extends News {
	@SerializedName("ad")
	@Element(name = "Ad", required = false)
	public Ad ad;

	@Root(strict = false)
	public static class Ad implements Serializable {
		@SerializedName("inLine")
		@Element(name = "InLine", required = false)
		public InLine inLine;

		@Root(strict = false)
		public static class InLine implements Serializable {
			/** 错误跟踪链接 */
			@SerializedName("error")
			@Element(name = "Error", required = false)
			public String error;
			/** 曝光跟踪链接 */
			@SerializedName("impression")
			@Element(name = "Impression", required = false)
			public String impression;
			@SerializedName("creatives")
			@Element(name = "Creatives", required = false)
			public Creatives creatives;
			@SerializedName("extensions")
			@Element(name = "Extensions", required = false)
			public Extensions extensions;

			@Root(strict = false)
			public static class Creatives implements Serializable {
				@SerializedName("creative")
				@Element(name = "Creative", required = false)
				public Creative creative;

				@Root(strict = false)
				public static class Creative implements Serializable {
					@SerializedName("linear")
					@Element(name = "Linear", required = false)
					public Linear linear;

					@Root(strict = false)
					public static class Linear implements Serializable {
						@SerializedName("trackingEvents")
						@Element(name = "TrackingEvents", required = false)
						public TrackingEvents trackingEvents;
						@SerializedName("videoClicks")
						@Element(name = "VideoClicks", required = false)
						public VideoClicks videoClicks;
						@SerializedName("mediaFiles")
						@Element(name = "MediaFiles", required = false)
						public MediaFiles mediaFiles;

						/** 播放进度等事件的跟踪链接 */
						@Root(strict = false)
						public static class TrackingEvents implements Serializable {
							@SerializedName("trackings")
							@ElementList(entry = "Tracking", inline = true, required = false)
							public List<Tracking> trackings;

							@Root(strict = false)
							public static class Tracking implements Serializable {
								/** 事件名，如 start、firstQuartile、complete */
								@SerializedName("event")
								@Attribute(name = "event", required = false)
								public String event;
								@SerializedName("url")
								@Text(required = false)
								public String url;
							}
						}

						/** 视频点击 */
						@Root(strict = false)
						public static class VideoClicks implements Serializable {
							/** 点击跳转地址 */
							@SerializedName("clickThrough")
							@Element(name = "ClickThrough", required = false)
							public String clickThrough;
							/** 点击跟踪链接 */
							@SerializedName("clickTracking")
							@Element(name = "ClickTracking", required = false)
							public String clickTracking;
						}

						/** 视频文件 */
						@Root(strict = false)
						public static class MediaFiles implements Serializable {
							@SerializedName("files")
							@ElementList(entry = "MediaFile", inline = true, required = false)
							public List<MediaFile> files;

							@Root(strict = false)
							public static class MediaFile implements Serializable {
								/** 如 video/mp4 */
								@SerializedName("type")
								@Attribute(name = "type", required = false)
								public String type;
								@SerializedName("url")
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
				@SerializedName("title")
				@Element(name = "Title", required = false)
				public String title;
				@SerializedName("brand")
				@Element(name = "Brand", required = false)
				public String brand;
				@SerializedName("images")
				@ElementList(entry = "Image", inline = true, required = false)
				public List<Image> images;

				@Root(strict = false)
				public static class Image implements Serializable {
					/** 如 image/jpeg */
					@SerializedName("type")
					@Attribute(name = "type", required = false)
					public String type;
					@SerializedName("imageUrl")
					@Text(required = false)
					public String imageUrl;
				}
			}
		}
	}
}
