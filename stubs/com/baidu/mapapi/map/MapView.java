/*
 * Stand-in for the map SDK's MapView, a native renderer that needs its vendor's key and servers:
 * a plain view holding the BaiduMap that keeps what it is given.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The screen's lifecycle, which the real view follows to hold and free its native renderer; nothing is held here.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
