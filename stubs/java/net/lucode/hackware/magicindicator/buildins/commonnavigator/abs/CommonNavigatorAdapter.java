/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator), which no registry
 * serves, written from the app's calls: supplies a CommonNavigator with its titles, an optional
 * indicator and, in adjust mode, each title's share of the width.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Layout weight of a title in adjust mode; all equal unless overridden. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
