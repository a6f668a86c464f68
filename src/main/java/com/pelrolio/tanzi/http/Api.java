/*
 * Gathers the server hosts and the relative endpoint paths used by ApiService. Three hosts can be
 * replaced through system properties, which are read once when the class loads. baseUrl joins
 * OFFICIAL_HOST and VERSION, and RetrofitManager reads it each time it builds an ApiService.
 */
package com.pelrolio.tanzi.http;

public final class Api
{
    /**
     * Fixed at compile time, unlike the hosts below, and not tied to any property.
     */
    public static final String TEST_HOST = "http://testapp.news-app.example/";
    /** The system property "tanzi.host" points the app at another server (the stubs/ server here). */
    public static final String OFFICIAL_HOST = System.getProperty("tanzi.host", "http://203.0.113.10/");
    public static final String TEMP_HOST = "http://app.daily-news.example/";
    /**
     * Must end with a slash so the PartUrl paths are appended beneath it instead of replacing its
     * last segment.
     */
    public static final String VERSION = "api2/";
    /**
     * It is not final, so assigning it changes where ApiService instances built later point, while
     * ones built earlier keep the old base. A tanzi.host value must end with a slash, since it is
     * joined to api2/ with no separator. With such a host, START_IMAGE resolves to the host, then
     * api2/, then StartImage.
     */
    public static String baseUrl = OFFICIAL_HOST + VERSION;
    /** The old API's host, which the fetch/ classes call under "wap/api/"; "tanzi.oldhost" points it elsewhere. */
    public static final String OLD_HOST = System.getProperty("tanzi.oldhost", "http://mobile.newsapp.example/");
    /** The shop's host, whose pages the old profile screen opens; "tanzi.shophost" points it elsewhere. */
    public static final String SHOP_HOST = System.getProperty("tanzi.shophost", "http://mobile2.shop.example/");

    /**
     * Paths relative to baseUrl. Because the base ends in a slash and none of these starts with
     * one, Retrofit appends them under api2/. DA_JPUSH_TAG contains a slash and so resolves one
     * level deeper.
     */
    public static final class PartUrl
    {
        /**
         * 启动图
         * */
        public static final String START_IMAGE = "StartImage";

        /**
         * 启动注册
         * */
        public static final String DEVICE_REGISTER = "DeviceRegister";

        /**
         * 检测版本更新
         * */
        public static final String CHECK_VERSION = "upver";

        /**
         * 获取频道头部
         * */
        public static final String TABS = "NCAl";

        /**
         * 频道推荐数据
         * */
        public static final String HOME_PAGE = "HomePage";

        /**
         * 刷新或加载推荐数据
         * */
        public static final String NEW_CHANNEL_AT = "NCAt";

        /**
         * 普通频道推荐数据
         * */
        public static final String CHANNEL_AT = "ChannelAt";

        /**
         * 关键字搜索
         * */
        public static final String SEARCH_BY_KEYWORD = "KK";

        /**
         * 获取新闻或视频的评论列表
         * */
        public static final String COMMENTS = "Comments";

        /**
         * 获取我的消息
         * */
        public static final String MY_MESSAGE = "MyMessage";

        /**
         * 获取评论我的列表
         * */
        public static final String REPLY = "Reply";

        /**
         * 获取赞我的列表
         * */
        public static final String MY_PRAISE = "MyCommentWithZan";

        /**
         * 提交赞
         * */
        public static final String PRAISE = "Zan";

        /**
         * 回复评论
         * */
        public static final String ADD_COMMENT = "AddComment";

        /**
         * 第三方登陆
         * */
        public static final String LOGIN_BY_THIRD = "ThirdLogin";

        /**
         * 举报新闻或视频评论
         * */
        public static final String REPORT = "Report";

        /**
         * 退出登陆
         * */
        public static final String LOGOUT = "Logout";

        /**
         * 获取新闻或视频的详情内容
         * */
        public static final String POST_DETAIL = "PostDetail";

        /**
         * 提交验证码
         * */
        public static final String SMS_CODE = "Smslogin";

        /**
         * 提交注册，修改密码
         * */
        public static final String REGISTER_OR_CHANGE_PASSOWRD = "Smslogincheck";

        /**
         * 账号注册登陆
         * */
        public static final String LOGIN_BY_PASSWORD = "Loginbypass";

        /**
         * Jpush tag列表
         * */
        public static final String DA_JPUSH_TAG = "DA/Jtag";

        /**
         * 提交Jpush
         * */
        public static final String JPUSH_REGISTER = "JpushRegister";

        /**
         * 提交昵称
         * */
        public static final String SUBMIT_NICKNAME = "UserInfo";

        /**
         * 上传头像
         * */
        public static final String UPLOAD_AVATAR = "Upload";

        /**
         * 提交兴趣标签
         * */
        public static final String MY_FAVORITE = "MyFavor";

        /**
         * 获取频道banner
         * */
        public static final String BANNER = "Banner";

        /**
         * 获取活动推荐
         * */
        public static final String ACTIVITY = "Activity";

        /**
         * 获取收藏的新闻列表
         * */
        public static final String GET_USER_COLLECTION = "GetUserCollection";

        /**
         * 收藏新闻列表
         * */
        public static final String USER_COLLECTION = "UserCollection";

        /**
         * 点击上报
         * */
        public static final String STAT_COUNT = "StatCount";

        /**
         * 投票
         * */
        public static final String COUNT_SIMPLE = "CountSimple";

        /**
         * 举报新闻
         * */
        public static final String REPORT_NEWS = "AddReportPost";

        /**
         * 提交crash信息
         * */
        public static final String UPLOAD_CRASH = "crashLog";

        /**
         * 披露协议
         * */
        public static final String PRIVATE = "tanziprotocol";

        /**
         * 用户协议
         * */
        public static final String AGREEMENT = "agreement";
    }
}
