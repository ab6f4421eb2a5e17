/*
 * Interface for pager adapters that give a per-page icon resource.
 */
package com.bramevio.elma.widget.viewpagerindicator;

public interface IconPagerAdapter {
  int getIconResId(int index);
  
  int getCount();
}
