package com.pelrolio.tanzi.view;

import java.util.List;

/** The interest picker as its presenter sees it. */
public interface InterestView {

    /** The interests chosen before (indexes of the twelve). */
    void showInterests(List<Integer> interestIds);

    void showProgress(String message);
}
