package com.pelrolio.tanzi.model;

import com.google.gson.annotations.SerializedName;

/**
 * An activity of the older list: the current activity bean read under the names the older holder
 * uses, plus its date. Attendance is the join count as a number.
 */
public class ActivityEntity extends com.pelrolio.tanzi.bean.ActivityEntity {

    @SerializedName("Date")
    private String date;

    public String getTitle() {
        return getName();
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return getCoverImg();
    }

    public Integer getAttendance() {
        return Integer.valueOf(getJoinNum());
    }
}
