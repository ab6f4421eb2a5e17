/* Stand-in for the map SDK's overlay options. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
