/*
 * Shows a Baidu map with one draggable marker for each entry of an "overlays" array. The array is
 * read from the JSON string in the "data" intent extra. Each marker takes its position from
 * latitude and longitude and its title from description. The camera is centred on the first entry
 * at zoom 16. The MapView's lifecycle calls are forwarded from the activity's own.
 */
package com.torritor.cube.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torritor.atongmuteacher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMapActivity extends Activity{
	private MapView mapview ;
	private BaiduMap bMap ;
	private String mData ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		// initMap parses this string directly, so the caller must put a JSON object with an
		// "overlays" array under "data".
		mData = getIntent().getStringExtra("data") ;
		initMap() ;
		
	}

	private void initMap() {
		mapview = (MapView) findViewById(R.id.bmapsView) ;
		bMap = mapview.getMap() ;
		
		try {
			// A malformed entry throws JSONException and stops the loop; markers already added for
			// earlier entries stay on the map.
			JSONObject js = new JSONObject(mData) ;
			JSONArray array = js.getJSONArray("overlays") ;
			for(int i = 0 ;i < array.length() ;i++){
				JSONObject overlay = array.getJSONObject(i) ;
				LatLng latLng = new LatLng(overlay.getDouble("latitude"),overlay.getDouble("longitude")) ; 
				// Every marker uses the same drawable resource as its icon.
				BitmapDescriptor icon = BitmapDescriptorFactory 
					    .fromResource(R.drawable.logo_qq); 
				OverlayOptions options = new MarkerOptions().position(latLng).icon(icon) 
					    .zIndex(9).draggable(true); 
				
				Marker marker = (Marker) bMap.addOverlay(options); 
				marker.setTitle(overlay.getString("description"));
				// Only the first overlay moves the camera; an empty array leaves the map at its
				// default view.
				if(i == 0){
					MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(16).build(); 
				    //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化 
				    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory 
				        .newMapStatus(mapStatus); 
				    //改变地图状态 
				    bMap.setMapStatus(mapStatusUpdate);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * MapView must receive the activity's resume, pause and destroy calls to manage its rendering
	 * and resources.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapview.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapview.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapview.onDestroy();
	}

}
