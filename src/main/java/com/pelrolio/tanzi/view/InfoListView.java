package com.pelrolio.tanzi.view;

import java.util.List;

/**
 * A list of the older message centre (messages or likes), as its presenter drives it.
 */
public interface InfoListView {

    /** One page of items; isRefresh when it is the first page, which replaces the list. */
    void showList(List list, boolean isRefresh);

    void showError(String error);

    /** Loads the first page of whatever this list shows. */
    void loadData();
}
