/* Stand-in for the map SDK's map: it keeps the markers and the status it is given. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus mapStatus;

    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
