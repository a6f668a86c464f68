/*
 * Holds the app's shared constant codes, grouped by topic into nested classes. Int codes are
 * distinct within each group but repeat across groups, so a code only has meaning together with
 * its group.
 */
package com.pelrolio.tanzi.constant;

public final class C {

    /**
     * Contains no comma, so it can sit in TanziConfig's comma-separated newFeatureList without
     * being split apart.
     */
    public static final String FEATURE_INTEREST = "interest";

    /**
     * Consecutive ids from -1 to 10, where SELECT is the only negative value.
     */
    public static final class Channel {
        public static final int SELECT = -1;
        public static final int TODAY_NEW = 0;
        public static final int WEEK_HOT = 1;
        public static final int LOOK_RANDOM = 2;
        public static final int DEEP_BAGUA = 3;
        public static final int ALL_GANHUO = 4;
        public static final int CD_BIG = 5;
        public static final int LOVELY_PET = 6;
        public static final int SELECTED_VIDEO = 7;
        public static final int PLAY_QUIZ = 8;
        public static final int FUNLY_DUANZI = 9;
        public static final int SEARCH_BY_KEWORD = 10;
    }

    /**
     * Ids 199 to 203 lie outside Channel's -1 to 10, so the two sets never overlap.
     */
    public static final class NewChannel {
        public static final int SELECT = 199;
        public static final int VIDEO = 200;
        public static final int ENTERTAINMENT = 201;
        public static final int BIG = 202;
        public static final int NUTRITION = 203;
    }

    /**
     * Levels 1 to 3; TanziConfig.textSize defaults to "2", which is NORMAL.
     */
    public static final class TextSize {
        public static final int LITTLE = 1;
        public static final int NORMAL = 2;
        public static final int LARGE = 3;
    }

    /**
     * Codes are sparse, 1 to 6, then 10, 20 and 1111, so they cannot be treated as a contiguous
     * range.
     */
    public static final class NewsType {
        public static final int NORMAL = 1;
        public static final int VIDEO = 2;
        public static final int AD = 3;

        public static final int QUIZ_TEST = 4;
        public static final int ACTIVITY = 5;
        public static final int ARTICLE_TEST = 6;

        public static final int PLISTA_GRAPHIC_AD = 10;
        public static final int PLISTA_VIDEO_AD = 1111;

        public static final int SPECIAL_TOPIC = 20;

    }

    public static final class EventCode {
        public static final int ON_BACK_PRESSED = 0;
        public static final int READ_TEXT_SIZE_CHANGE = 1;
        public static final int LOGOUT = 2;
        public static final int LOGIN = 3;
        public static final int REGISTER_SUCCESS = 4;
        public static final int NOTICE_MESSAGE_HAS_READ = 5;
    }

    public static final class ShareType {
        public static final int ARTICLE = 0;
        public static final int IMAGE = 1;
        public static final int VIDEO = 2;
    }

    /**
     * Consecutive codes 0 to 5; ShareType uses 0 to 2 with a different meaning, so the two must
     * not be mixed.
     */
    public static final class ShareChannel {
        public static final int WEICHAT = 0;
        public static final int WEICHAT_CIRCLE = 1;
        public static final int SINA_WEIBO = 2;
        public static final int QQ = 3;
        public static final int QQ_ZONE = 4;
        public static final int COPY_LINK = 5;
    }

    /**
     * Starts at 1, not at 0 as several other groups do.
     */
    public static final class PushType {
        /**
         * notify user there has new article.
         */
        public static final int ARTICLE = 1;

        /**
         * notity user has new message.
         */
        public static final int MESSAGE = 2;
    }

    public static final class RegesterPage {
        public static final int REGESTER_USER = 0;
        public static final int CHANGE_PASSOWRD = 1;
    }

    public static final class InfoCenter {
        public static final int COMMENT = 0;
        public static final int LIKE = 1;
        public static final int NOTICE = 2;
    }

    /**
     * String ids, unlike most groups here; compare them with equals, not ==.
     */
    public static final class UmengEventId {
        public static final String CHANNEL_TAB_EVENT = "EventID_tab";
        public static final String OPEN_DETAIL = "EventID_OpenDetail";
        public static final String READ_OVER = "EventID_ReadOver";
    }

    /**
     * These strings are names for entries, not a url or a progress number themselves.
     */
    public static final class Update {
        public static final String DOWNLOAD_APK_URL = "download_apk_url";
        public static final String DOWNLOAD_PROGRESS = "download_progress";
    }

    public static final class Action {
        public static final String DOWNLOAD_APK = "download_apk";
    }

    /**
     * BannerType.ACTIVITY is 1 while NewsType.ACTIVITY is 5, so same-named codes from different
     * groups are not interchangeable.
     */
    public static final class BannerType {
        public static final int ACTIVITY = 1;
        public static final int GAME = 2;
    }
}
