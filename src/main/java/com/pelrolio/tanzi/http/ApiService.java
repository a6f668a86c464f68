/*
 * Declares every endpoint as a Retrofit method returning an RxJava Observable of the decoded
 * reply, mostly BaseData wrapping a bean. RetrofitManager turns the interface into an
 * implementation bound to Api.baseUrl and its shared OkHttpClient. With the plain
 * RxJavaCallAdapterFactory, each request is sent only when subscribed, on the subscribing thread.
 * Methods marked FormUrlEncoded post their Field arguments as a form body. Retrofit skips a Field
 * whose value is null, so a null page or timestamp leaves that key out. Methods without arguments
 * post an empty body.
 */
package com.pelrolio.tanzi.http;

import com.pelrolio.tanzi.bean.Activities;
import com.pelrolio.tanzi.bean.Avatar;
import com.pelrolio.tanzi.bean.Banner;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.CollectList;
import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.bean.CommentList;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.NewsList;
import com.pelrolio.tanzi.bean.NoticeList;
import com.pelrolio.tanzi.bean.PraiseList;
import com.pelrolio.tanzi.bean.RegisterDevice;
import com.pelrolio.tanzi.bean.Reply;
import com.pelrolio.tanzi.bean.StartImage;
import com.pelrolio.tanzi.bean.Tab;
import com.pelrolio.tanzi.bean.Updater;
import com.pelrolio.tanzi.bean.User;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Field values that are not Strings are sent through String.valueOf, so requestValidateCode posts
 * WantToChangePass=true or WantToChangePass=false. The Part name in uploadAvatar embeds quote
 * marks, so the Content-Disposition header reads name="Avatar"; filename="Avatar.png", and the
 * part arrives as a file named Avatar.png. track takes a full address through Url, which overrides
 * the base. HeaderInterceptor then drops the fixed Host header for that call unless its host
 * matches the API's. Its reply is handed to the registered converters as a String.
 */
public interface ApiService
{
    /**
     * 启动图
     * */
    @POST(Api.PartUrl.START_IMAGE)
    Observable<BaseData<StartImage>> requestStartImage();

    /**
     * 启动注册
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.DEVICE_REGISTER)
    Observable<BaseData<RegisterDevice>> registerDevice(
            @Field("TanziApp") String app,
            @Field("Version") String version,
            @Field("net") String net,
            @Field("DeviceType") String device_type,
            @Field("Udid") String udid,
            @Field("NewUdid") String new_udid,
            @Field("Ctoken") String ctoken,
            @Field("Market") String market,
            @Field("OS") String os,
            @Field("OSDetail") String os_detail,
            @Field("Secret") String secret,
            @Field("Time") String time,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude);

    /**
     * 检测版本更新
     * */
    @POST(Api.PartUrl.CHECK_VERSION)
    Observable<BaseData<Updater>> checkVersionUpdate();

    /**
     * 获取频道头部
     * */
    @GET(Api.PartUrl.TABS)
    Observable<BaseData<List<Tab>>> getTabList();

    /**
     * 频道推荐数据
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.HOME_PAGE)
    Observable<BaseData<NewsList>> requestHomeNews(@Field("MessageId") String messageId,
                                              @Field("AdOrder") String adOrder,
                                              @Field("ViewTimes") String viewTimes,
                                              @Field("Page") String page,
                                              @Field("TimeStamp") String timeStamp);

    /**
     * 刷新或加载推荐数据
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.NEW_CHANNEL_AT)
    Observable<BaseData<NewsList>> requestNewChannelNews(@Field("ChannelId") String channelId,
                                                      @Field("MessageId") String messageId,
                                                      @Field("TimeStamp") String timestamp,
                                                      @Field("ViewTimes") String viewTimes);

    /**
     * 普通频道推荐数据
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.CHANNEL_AT)
    Observable<BaseData<NewsList>> requestChannelNews(@Field("ChannelId") String channelId,
                                                        @Field("MessageId") String messageId,
                                                        @Field("TimeStamp") String timeStamp,
                                                        @Field("ViewTimes") String viewTimes);

    /**
     * 关键字搜索
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.SEARCH_BY_KEYWORD)
    Observable<BaseData<NewsList>> sendSearch(@Field("keyword") String keyword,
                                              @Field("Page") String page,
                                              @Field("sign") String sign);


    /**
     * 获取新闻或视频的详情内容
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.POST_DETAIL)
    Observable<BaseData<News>> postNewsDetail(@Field("NewsId") String newsId);

    /**
     * 获取新闻或视频的评论列表
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.COMMENTS)
    Observable<BaseData<CommentList>> requestComments(@Field("NewsId") String newsId,
                                                      @Field("TimeStamp") String timeStamp,
                                                      @Field("Page") String page);

    /**
     * 获取我的通知
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.MY_MESSAGE)
    Observable<BaseData<NoticeList>> requestNoticeList(@Field("Page") String page,
                                                       @Field("TimeStamp") String timeStamp);

    /**
     * 获取评论我的列表
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.REPLY)
    Observable<BaseData<Reply>> requestReplies(@Field("TimeStamp") String timeStamp,
                                               @Field("Page") String page);

    /**
     * 获取赞我的列表
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.MY_PRAISE)
    Observable<BaseData<PraiseList>> requestPraiseList(@Field("Page") String page,
                                                       @Field("TimeStamp") String timeStamp);

    /**
     * 回复评论
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.ADD_COMMENT)
    Observable<BaseData<Comment>> addComment(@Field("CommentText") String commentText,
                                             @Field("NewsId") String newsId,
                                             @Field("Parent") String parentId);

    /**
     * 点赞
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.PRAISE)
    Observable<BaseData<Object>> sumibtPraise(@Field("comment_id") String commentId);

    /**
     * 第三方登陆
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.LOGIN_BY_THIRD)
    Observable<BaseData<User>> loginByThird(@Field("ThirdAvatar") String thirdAvatar,
                                            @Field("ThirdNickname") String thirdNickname,
                                            @Field("Platform") String platform,
                                            @Field("ThirdUid") String thirdUid);

    /**
     * 提交举报
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.REPORT)
    Observable<BaseData<Object>> reportComment(@Field("comment_id") String commentId,
                                               @Field("comment_content") String comment_content);

    /**
     * 用户退出登陆
     * */
    @POST(Api.PartUrl.LOGOUT)
    Observable<BaseData<Object>> logout();

    /**
     * 提交验证码
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.SMS_CODE)
    Observable<BaseData<Object>> requestValidateCode(@Field("Phone") String Phone,
                                                     @Field("WantToChangePass") boolean isChangePassowrd);

    /**
     * 提交注册信息
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.REGISTER_OR_CHANGE_PASSOWRD)
    Observable<BaseData<User>> registerOrChangePassword(@Field("Phone") String Phone,
                                                        @Field("Password") String password,
                                                        @Field("Pass") String code);

    /**
     * 用户登陆或注册
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.LOGIN_BY_PASSWORD)
    Observable<BaseData<User>> loginByPassword(@Field("Phone") String Phone,
                                               @Field("Password") String password);

    /**
     * Jpush tag列表
     * */
    @POST(Api.PartUrl.DA_JPUSH_TAG)
    Observable<BaseData<List<String>>> requestJpushTag();

    /**
     * Jpush提交
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.JPUSH_REGISTER)
    Observable<BaseData<Object>> registerJpush(@Field("Jalias") String jAlias,
                                               @Field("Jrid") String jrid,
                                               @Field("Jtag") String jtag);

    /**
     * 昵称提交
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.SUBMIT_NICKNAME)
    Observable<BaseData<Object>> submitNickname(@Field("Nickname") String Nickname);

    /**
     * 上传头像
     * */
    @Multipart
    @POST(Api.PartUrl.UPLOAD_AVATAR)
    Observable<BaseData<Avatar>> uploadAvatar(@Part("Avatar\"; filename=\"Avatar.png\"") RequestBody body);

    /**
     * 提交兴趣标签
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.MY_FAVORITE)
    Observable<BaseData<Object>> submitInterest(@Field("Tags") String Tags);

    /**
     * 获取banner
     * */
    @POST(Api.PartUrl.BANNER)
    Observable<BaseData<Banner>> requestActivityBanner();

    /**
     * 获取活动推荐
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.ACTIVITY)
    Observable<BaseData<Activities>> requestActivities(@Field("TimeStamp") String timeStamp);

    /**
     * 获取用户收藏数据
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.GET_USER_COLLECTION)
    Observable<BaseData<CollectList>> requestCollectNews(@Field("Page") String page);

    /**
     * 用户收藏或取消收藏
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.USER_COLLECTION)
    Observable<BaseData<Object>> postOrDeleteCollect(@Field("Action") String action,
                                                     @Field("NewsId") String newsId);

    /**
     * 视频播放或被点击时上报
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.STAT_COUNT)
    Observable<BaseData<Object>> submitVideoSeeCount(@Field("NewsId") String newsId);

    /**
     * 提交投票
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.COUNT_SIMPLE)
    Observable<BaseData<Object>> submitQuiz(@Field("QuizId") String quizId, @Field("Option") String option);

    /**
     * 访问指定的完整地址
     * */
    @GET
    Observable<String> track(@Url String url);

    /**
     * 举报新闻
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.REPORT_NEWS)
    Observable<BaseData<Object>> reportNews(@Field("postid") String newsId);

    /**
     * crash 信息
     * */
    @FormUrlEncoded
    @POST(Api.PartUrl.UPLOAD_CRASH)
    Observable<BaseData<Object>> uploadCrashLog(@Field("body") String info);
}
