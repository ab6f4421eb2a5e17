/*
 * Base activity that sends HTTP requests through the application's TaskManager and sends JSON
 * replies back to subclasses by request code. post form-encodes the parameter map with three
 * device fields added. get and getNoP put the map into a query string. All three wrap the request
 * in an HttpRequestProcessCookieTask using the HttpsManager client and queue it through onAddTask.
 * When the task ends, onTaskFinish hides the progress bar and parses the "Content" extra as JSON.
 * doResponseResult then calls the parseData hook or shows an error toast, and failures go to
 * parseError.
 */
package com.torritor.cube.activity;

import android.content.Intent;
import android.os.Build;

import com.torritor.android.http.ExtendNameValuePair;
import com.torritor.android.tasks.TaskManager;
import com.torritor.android.util.UrlUtils;
import com.torritor.cube.application.MyApplication;
import com.torritor.newproject.network.HttpRequestProcessCookieTask;
import com.torritor.newproject.network.HttpsManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncTaskActivity extends BaseActivity implements TaskManager.TaskFinishListener {

	public HashMap<String, Object> paramMap;
	public String result = null;

	@Override
	public void onContentChanged() {
        super.onContentChanged();
	}
	/**
	 * Shows the overlay progress bar first; onTaskFinish, or onAddTask when offline, is what hides
	 * it again.
	 */
	public void post(int reqestCode,HashMap<String, Object> paramMap,String Url) {
		showProgressBar();
		// getNameValuePairs writes appVersion, osType and osVersion into the caller's own map, so
		// a map reused for a later call still carries them.
		List<NameValuePair> anPairs = getNameValuePairs(paramMap);
		HttpEntity requestHttpEntity = null;
		// UTF-8 is always supported by Java, so this catch is not expected to run.
		try {
			requestHttpEntity = new UrlEncodedFormEntity(anPairs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		HttpPost httpPost = new HttpPost(Url);
		httpPost.setEntity(requestHttpEntity);
		System.out.println("post url :" + httpPost.getURI());
		HttpRequestProcessCookieTask mTask = new HttpRequestProcessCookieTask(this, httpPost);
		mTask.setHttpClient(HttpsManager.getHttpsClient());

		onAddTask(reqestCode, mTask, this);
	}

	/**
	 * Unlike post, no device fields are added here; only the caller's entries go into the query
	 * string.
	 */
	public void get(int reqestCode,HashMap<String, Object> paramMap,String Url) {
		showProgressBar();
		ExtendNameValuePair[] mArgs = new GetHttpParam(paramMap).invoke().getPairs();

		// The '?' is appended unconditionally, so Url must not already contain a query part.
		Url += "?" + UrlUtils.encodeParameters(mArgs);
		System.out.println(" ** get url ** : " + Url);
		HttpGet httpGet = new HttpGet(Url);

		HttpRequestProcessCookieTask mTask = new HttpRequestProcessCookieTask(
				this, httpGet);
		mTask.setHttpClient(HttpsManager.getHttpsClient());

		onAddTask(reqestCode, mTask, this);
	}
	/**
	 * Identical to get except that no progress bar is shown; onTaskFinish still calls
	 * hideProgressBar, which creates the bar hidden if none exists yet.
	 */
	public void getNoP(int reqestCode,HashMap<String, Object> paramMap,String Url) {
		ExtendNameValuePair[] mArgs = new GetHttpParam(paramMap).invoke().getPairs();

		Url += "?" + UrlUtils.encodeParameters(mArgs);
		System.out.println(" ** get url ** : " + Url);
		HttpGet httpGet = new HttpGet(Url);

		HttpRequestProcessCookieTask mTask = new HttpRequestProcessCookieTask(
				this, httpGet);
		mTask.setHttpClient(HttpsManager.getHttpsClient());

		onAddTask(reqestCode, mTask, this);
	}
	/**
	 * Turns the parameter map into an ExtendNameValuePair array. invoke must be called before
	 * getPairs, otherwise getPairs returns null.
	 */
	private class GetHttpParam {
		private HashMap<String, Object> paramMap;
		private ExtendNameValuePair[] pairs;

		public GetHttpParam(HashMap<String, Object> paramMap) {
			this.paramMap = paramMap;
		}

		public ExtendNameValuePair[] getPairs() {
			return pairs;
		}

		public GetHttpParam invoke() {
			pairs = new ExtendNameValuePair[paramMap.size()];
			Iterator<Map.Entry<String, Object>> iter = paramMap.entrySet()
					.iterator();
			int count = 0;
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = iter.next();
				String key = entry.getKey().toString();
				Object val = entry.getValue();

				// Values are turned into strings with "" + val, so a null value is sent as the
				// text "null".
				pairs[count++] = new ExtendNameValuePair(key, "" + val);
			}
			return this;
		}
	}
	
	/**
	 * Empty hook that subclasses override to handle a successful reply, branching on the request
	 * code they passed to post or get.
	 */
	public void parseData(int reqestCode, JSONObject result) {
		
	}
	
	
	/**
	 * Builds BasicNameValuePair entries after adding the three device fields. osVersion is the
	 * integer SDK level, turned into text like every other value.
	 */
	private List<NameValuePair> getNameValuePairs(HashMap<String, Object> paramMap) {
		paramMap.put("appVersion", Utils.getAppVersionName(this));// 应用版本
		paramMap.put("osType", "android");// 操作系统类型
		paramMap.put("osVersion", Build.VERSION.SDK_INT);// 手机操作系统版本
		
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		Iterator<Map.Entry<String, Object>> iter = paramMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			String key = entry.getKey().toString();
			Object val = entry.getValue();
			
			list.add(new BasicNameValuePair(key, "" + val));
		}
		return list;
	}
	
	/**
	 * The task is queued with this activity as its finish listener only when the connectivity
	 * check passes. Otherwise onTaskFinish will never run, so the bar shown by post or get is
	 * hidden here and a network-error toast is shown.
	 */
	private void onAddTask(int reqestCode, TaskManager.AsyncTask.IAsyncTask asyncTask, TaskManager.TaskFinishListener taskfinishlistener) {
		if (Utils.toastIsNetworkConnected(this)) {
			MyApplication.getTaskManager().addTask(reqestCode, asyncTask,
					taskfinishlistener);
		} else {
			hideProgressBar();
			MyApplication.showToast(this, "网络连接异常");
		}
	}

	@Override
	public void onTaskFinish(int reqestCode, int resultCode, Intent data,
			Object task) {
		hideProgressBar();
		// Any result code other than OK skips parsing and goes straight to parseError.
		if (resultCode == TaskManager.AsyncTask.ResultCode.OK) {
			String result = data.getStringExtra("Content");
			
			System.out.println("result : " + result);
			
			JSONObject resultJSONObject;
			try {
				// A body that is not a JSON object is treated like a failed request and handed to
				// parseError.
				resultJSONObject = new JSONObject(result);
				doResponseResult(reqestCode, result, resultJSONObject);

			} catch (JSONException e) {
				e.printStackTrace();
				parseError(reqestCode, resultCode, data, task);
			}
		} else {
			parseError(reqestCode, resultCode, data,task);
		}
	}
	
	/**
	 * Shows the raw "Content" text as a toast when it is present and non-empty; subclasses may
	 * override this to react per request code.
	 */
	public void parseError(int reqestCode,int resultCode, Intent data,Object task) {
		String result = data.getStringExtra("Content");
		if (result != null && !result.equals("")) {
			MyApplication.showToast(this, result);
		}
		
	}

	/**
	 * getBoolean throws when "success" is missing or not a boolean, and the catch then calls
	 * parseData anyway. For example, {"data":1} reaches parseData, while
	 * {"success":false,"error_description":"x"} only shows the toast "x".
	 */
	private void doResponseResult(int reqestCode, String result, JSONObject resultJSONObject) {
		try {
			boolean status = resultJSONObject.getBoolean("success");
			if (status) {
				parseData(reqestCode, resultJSONObject);
			} else {
				MyApplication.showToast(this, resultJSONObject.optString("error_description"));
			}
		} catch (JSONException e) {
			//兼容
			parseData(reqestCode, resultJSONObject);
			
			e.printStackTrace();
		}
	}
}
