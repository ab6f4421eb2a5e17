/*
 * Contract for a view that tracks a ViewPager's page changes: it gets bound to a pager, optionally
 * at a start position, and can forward page events to another listener.
 */
package com.bramevio.elma.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataSetChanged();
}
