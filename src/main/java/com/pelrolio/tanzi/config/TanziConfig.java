package com.pelrolio.tanzi.config;

import android.text.TextUtils;

import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings stored in the preferences file "TanziConfig". Field names are the keys, so
 * renaming a field loses its stored value.
 */
public class TanziConfig extends PersistentConfig {

    /**
     * nickname that user input
     */
    @PersistentConfigEntry
    public String nickname;

    /**
     * text size level of the reading page.
     */
    @PersistentConfigEntry(defaultValue = "2")
    public int textSize;

    /**
     * interests the user has chosen.
     */
    @PersistentConfigEntry
    public String interest;

    /**
     * login token of the user.
     */
    @PersistentConfigEntry(defaultValue = "0")
    public String token;

    /**
     * avatar of the user.
     */
    @PersistentConfigEntry
    public String avatar;

    /**
     * user id when user is login.
     */
    @PersistentConfigEntry(defaultValue = "-1")
    public long userId;

    /**
     * bind phone of user when login.
     */
    @PersistentConfigEntry(defaultValue = "0")
    public String userPhone;

    /**
     * comma-separated list of features that have already been shown.
     */
    @PersistentConfigEntry
    public String newFeatureList;

    /**
     * link of the last banner news.
     */
    @PersistentConfigEntry
    public String lastBannerLink;

    /**
     * the last banner news open with webview or self
     */
    @PersistentConfigEntry
    public String lastBannerOpenWith;

    /**
     * store the url of the last banner news or videos.
     */
    @PersistentConfigEntry
    public String lastBannerUrl;

    /**
     * Indicate whether hava a msg to notify the user.
     */
    @PersistentConfigEntry(defaultValue = "false")
    public boolean hasMessage;

    /**
     * store the msg that user has read.
     */
    @PersistentConfigEntry(defaultValue = "0")
    public long messageId;

    /**
     * whether push notifications are enabled.
     */
    @PersistentConfigEntry(defaultValue = "true")
    public boolean isPushEnable;

    /**
     * credential the old API returns with a password reset.
     */
    @PersistentConfigEntry
    public String credential;

    /**
     * local file of the avatar the user picked on the old account page.
     */
    @PersistentConfigEntry
    public String headPicPath;

    private static TanziConfig sInstance;

    private TanziConfig() {
        super(TanziApp.getInstance());
    }

    /**
     * The instance is created lazily under the class lock. The first call reads preferences on the
     * calling thread.
     */
    public static TanziConfig getInstance() {
        synchronized (TanziConfig.class) {
            if (sInstance == null) {
                sInstance = new TanziConfig();
            }
        }
        return sInstance;
    }

    /**
     * Returns true only on an exact match against one comma-separated entry. For example,
     * "interest,foo" matches "interest" but not "inter". A null or empty list gives false.
     */
    public boolean hasFeature(String feature) {
        if (TextUtils.isEmpty(newFeatureList)) {
            return false;
        }

        List<String> list = CommonUtils.split(newFeatureList, ",");
        if (list.size() <= 0) {
            return false;
        }

        for (String item : list) {
            if (item != null && item.equals(feature)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends the feature once and persists it at once. A feature already in the list causes no
     * write.
     */
    public void saveFeature(String feature) {
        if (hasFeature(feature)) {
            return;
        }

        List<String> list;
        if (TextUtils.isEmpty(newFeatureList)) {
            list = new ArrayList<>();
        } else {
            list = CommonUtils.split(newFeatureList, ",");
        }

        // The list is joined back with commas, so a feature containing a comma reads back as two
        // entries.
        list.add(feature);

        newFeatureList =
                CommonUtils.listToSplitString(list, ",");
        save();
    }
}
