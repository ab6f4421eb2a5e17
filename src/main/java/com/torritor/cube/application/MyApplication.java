/*
 * At start-up it creates the single TaskManager that the static getter shares, and it initialises
 * the universal image loader with default settings. It also offers a short-toast helper.
 */
package com.torritor.cube.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torritor.android.tasks.TaskManager;

public class MyApplication extends Application {
	private static TaskManager taskManager;

	@Override
	public void onCreate() {
		super.onCreate();
		taskManager = new TaskManager();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static TaskManager getTaskManager() {
		// Null until onCreate has run.
		return taskManager;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
