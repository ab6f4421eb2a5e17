/* Stand-in for the map SDK's marker: the options it was added with, and its title. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final MarkerOptions options;
    private String title;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
