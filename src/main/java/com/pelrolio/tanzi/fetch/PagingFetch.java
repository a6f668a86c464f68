/*
 * Base for list requests that keeps a page number, starting at 0, which subclasses put into their
 * URLs.
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.Fetch;

public abstract class PagingFetch extends Fetch {
    private int mCurrentPageNum = 0;
    public int getCurrentPageNum(){
        return mCurrentPageNum;
    }

    /**
     * Any int is accepted, with no range check.
     */
    public void setCurrentPageNum(int pageIndex){
        mCurrentPageNum = pageIndex;
    }
}
