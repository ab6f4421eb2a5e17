/*
 * Two static helpers over a Context: one reads the app's version name from the package manager,
 * the other reports whether the active network is connected.
 */
package com.torritor.cube.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup yields an empty string instead of an exception.
			return "";
		}
	}

	public static boolean toastIsNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as not connected.
		return info != null && info.isConnected();
	}
}
