/*
 * BaiduMapActivity is built with a JSON string in its data extra. Given overlays, it adds one
 * marker per entry in order, titled by description and drawn with the logo_qq icon, and centres on
 * the first at zoom 16. Without overlays the map stays empty and the activity stays open. The tips
 * dialog, shown on a WelcomeActivity, fills its title, message and button texts and sits centred.
 * Either button closes it and calls onOk or onCancle. Null or empty texts keep the layout's own
 * words, and initDialog docks a dialog at the bottom at three quarters of the screen width.
 */
package com.torritor.cube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.torritor.atongmuteacher.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map with markers, and the OK/Cancel tips dialog. */
@RunWith(RobolectricTestRunner.class)
public class MapDialogTest {
	/**
	 * Records callbacks in order, so a single assertion proves each button fired once, OK first.
	 */
	private final List<String> clicks = new ArrayList<String>();
	private final WelcomeActivity.IDoubleDialogClick listener = new WelcomeActivity.IDoubleDialogClick() {
		public void onOk() {
			clicks.add("ok");
		}

		public void onCancle() {
			clicks.add("cancel");
		}
	};

	/**
	 * Passes the JSON under the data extra and runs the activity through setup.
	 */
	private Activity map(String data) {
		return Robolectric.buildActivity(BaiduMapActivity.class,
				new Intent().putExtra("data", data)).setup().get();
	}

	@Test
	public void mapPutsMarkersAndCentresOnFirst() {
		Activity activity = map("{\"overlays\":[{\"latitude\":39.9,\"longitude\":116.4,\"description\":\"学校\"},"
				+ "{\"latitude\":31.2,\"longitude\":121.5,\"description\":\"家\"}]}");
		BaiduMap bMap = ((MapView) activity.findViewById(R.id.bmapsView)).getMap();
		List<Marker> markers = bMap.getMarkers();
		assertEquals(2, markers.size());
		assertEquals("学校", markers.get(0).getTitle());
		assertEquals("家", markers.get(1).getTitle());
		// A delta of 0 requires the coordinate to pass through exactly.
		assertEquals(121.5, markers.get(1).getPosition().longitude, 0);
		assertEquals(R.drawable.logo_qq, markers.get(1).getIcon().resourceId);
		// The centre comes from the first overlay, 39.9, not the second.
		assertEquals(39.9, bMap.getMapStatus().target.latitude, 0);
		assertEquals(16, bMap.getMapStatus().zoom, 0);
	}

	@Test
	public void mapWithoutOverlaysStaysEmptyAndOpen() {
		// JSON with no overlays key must neither add markers nor finish the activity.
		Activity activity = map("{\"center\":1}");
		assertTrue(((MapView) activity.findViewById(R.id.bmapsView)).getMap().getMarkers().isEmpty());
		assertFalse(activity.isFinishing());
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void tipsDialogShowsWordsCentredAndEachButtonCallsBack() {
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The arguments are the activity, 0, message, title, OK text, cancel text and listener, as
		// the following text checks show.
		Dialog dialog = BaseDialog.showTipsDialog(activity, 0, "确认退出？", "退出", "是", "否", listener);
		assertTrue(dialog.isShowing());
		assertEquals("退出", text(dialog, R.id.title));
		assertEquals("确认退出？", text(dialog, R.id.msg));
		assertEquals("是", text(dialog, R.id.ok_sure));
		assertEquals("否", text(dialog, R.id.ok_cancel));
		assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
		// Clicking OK dismisses the dialog and records ok.
		dialog.findViewById(R.id.ok_sure).performClick();
		assertFalse(dialog.isShowing());

		// A second dialog, this time closed through the cancel button.
		dialog = BaseDialog.showTipsDialog(activity, 0, "确认退出？", "退出", "是", "否", listener);
		dialog.findViewById(R.id.ok_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("[ok, cancel]", clicks.toString());
	}

	@Test
	public void tipsDialogKeepsLayoutWordsWhenNoneGiven() {
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// An empty OK text behaves like null, and the layout's default shows.
		Dialog dialog = BaseDialog.showTipsDialog(activity, 0, null, null, "", null, listener);
		assertEquals("提示", text(dialog, R.id.title));
		assertEquals("确定", text(dialog, R.id.ok_sure));
		assertEquals("取消", text(dialog, R.id.ok_cancel));
	}

	@Test
	public void initDialogSetsBottomThreeQuartersWide() {
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Dialog dialog = new Dialog(activity);
		BaseDialog.initDialog(activity, dialog);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		assertEquals(Gravity.BOTTOM, params.gravity);
		// Integer arithmetic, so a 480-pixel-wide display gives 360, and any fraction is dropped.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 3 / 4, params.width);
	}
}
