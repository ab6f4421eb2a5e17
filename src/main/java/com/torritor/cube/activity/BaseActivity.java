/*
 * Shared base for the app's activities. It records every created instance in a static list so
 * exit() can finish them all. It keeps a static context that points to the most recently created
 * activity and opens the "config" preferences. It offers two progress indicators: mProgressView,
 * which showProgress and hideProgress toggle unless progress is handled externally, and an overlay
 * progressBar, inflated lazily into the content frame by showProgressBar and hideProgressBar on
 * the UI thread. It also provides header setup and toast helpers.
 */
package com.torritor.cube.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.atongmuteacher.R;
import com.torritor.cube.application.MyApplication;

import java.util.ArrayList;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Set to each activity as it is created. onDestroy swaps it to the application context only if
	 * it still points to the activity being destroyed, so a newer activity's value is kept.
	 */
	public static Context context;
	protected static String sdkUrl;
	/**
	 * Added to in onCreate and removed from in onDestroy, so it holds the activities created and
	 * not yet destroyed.
	 */
	protected static ArrayList<Activity> ActivityManager = new ArrayList<Activity>();
	/**
	 * Never assigned in this class; a subclass must set it before showProgress, hideProgress or
	 * createUiThread run.
	 */
	public View mProgressView;
	public boolean mHandleProgressExternal = false;
	public Handler mHandler = new Handler();
	public SharedPreferences share;
	/**
	 * btn_back and title must be assigned by the subclass before initHeadBar is called.
	 */
	public ImageButton btn_back;
	public TextView title;
	public LinearLayout progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.add(this);
		context = this;
		share = getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.remove(this);
		if (context == this) {
			context = getApplicationContext();
		}
	}

	/**
	 * Only View.VISIBLE has an effect: any other value leaves the button or title untouched
	 * instead of hiding it.
	 */
	public void initHeadBar(int backBtnShow, int titleShow, String setTitle) {

		if (backBtnShow == View.VISIBLE) {
			btn_back.setOnClickListener(this);
			btn_back.setVisibility(backBtnShow);
		}

		if (titleShow == View.VISIBLE) {
			title.setText(setTitle);
			title.setVisibility(titleShow);
		}
	}
	public void showToastOnUiThread(final int resId) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MyApplication.showToast(BaseActivity.this, getString(resId));
			}
		});
	}
	public float[] getViewSize(View view){
		return null ;
	}
	public void showToastOnUiThread(final String s) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MyApplication.showToast(BaseActivity.this, s);
			}
		});
	}

	/**
	 * 退出程序
	 */
	protected void exit() {
		for (Activity ativity : ActivityManager) {
			ativity.finish();
		}
	}

	/**
	 * Shows the toast and then hides mProgressView, both posted to the UI thread, so it can be
	 * called from a worker thread.
	 */
	public void createUiThread(String msg) {
		showToastOnUiThread(msg);
		hideThisProgress();
	}

	public void hideThisProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();
			}
		});
	}

	public void hideProgress() {
		// When mHandleProgressExternal is true, the subclass controls the indicator itself and
		// these calls do nothing.
		if (!mHandleProgressExternal) {
			mProgressView.setVisibility(View.GONE);
		}
	}

	public void showProgress() {
		if (!mHandleProgressExternal) {
			mProgressView.setVisibility(View.VISIBLE);
		}
	}

	public boolean handleProgressExternal() {
		return mHandleProgressExternal;
	}

	public void setHandleProgressExternal(boolean handleExternal) {
		this.mHandleProgressExternal = handleExternal;
	}

	protected void updateToNewVersion() {
	}

	@Override
	public void onClick(View v) {

	}
	/**
	 * Inflates R.layout.pb using the static context, centres its R.id.result child, and adds the
	 * whole inflated view to the activity's android.R.id.content frame.
	 */
	public LinearLayout createProgressBar(Activity activity,
            Drawable customIndeterminateDrawable) {
    	FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.CENTER;
        View v= LayoutInflater.from(context).inflate(R.layout.pb, null);
        progressBar = (LinearLayout) v.findViewById(R.id.result);
        progressBar.setLayoutParams(params);
        content.addView(v);
        return progressBar;
        
    }
    
    public void showProgressBar() {
        
        runOnUiThread(new Runnable() {
            public void run() {
            	// The bar is created on first use and reused after that, so the layout is added to
            	// the content frame only once.
            	if(progressBar == null){
                    progressBar = createProgressBar(BaseActivity.this, null);
                }
            	progressBar.setVisibility(View.VISIBLE);
            }
        });
    }


	public void hideProgressBar() {
		runOnUiThread(new Runnable() {
			public void run() {
				 // Creating the bar here too means hiding before any show still works; the bar is
				 // then added and immediately set to GONE.
				 if(progressBar == null){
	                    progressBar = createProgressBar(BaseActivity.this, null);
	                }
				progressBar.setVisibility(View.GONE);
			}
		});
	}
	


	/**
	 * 广播接收者
	 * 监听home键或者最近都键
	 */
	class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {

		static final String SYSTEM_HOME_KEY = "homekey";
		static final String SYSTEM_REASON = "reason";
		static final String SYSTEM_RECENT_APPS = "recentapps";

		/**
		 * Reacts only to ACTION_CLOSE_SYSTEM_DIALOGS and tells home-key presses from recent-apps
		 * presses by the "reason" extra; neither branch does anything yet.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if (reason != null) {
					if (reason.equals(SYSTEM_HOME_KEY)) {
						//表示按了“home”键,
					} else if (reason.equals(SYSTEM_RECENT_APPS)) {
						//表示长按“home”键,显示最近使用的程序列表
					}
				}
			}
		}
	}


}
