/*
 * Runs one prepared request as a TaskManager task. doLoading attaches the store shared by all
 * instances to the client given through setHttpClient, which must be called first. It then
 * executes the request and copies the status, the UTF-8 body and any IOException message into the
 * result Intent's StatusCode, Content and ExceptionMessage extras.
 */
package com.torritor.newproject.network;

import android.content.Context;
import android.content.Intent;

import com.torritor.android.http.HttpResponseContent;
import com.torritor.android.tasks.TaskManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Executes a GET or POST; cookies that a response sets go with the app's later requests.
 */
public class HttpRequestProcessCookieTask implements TaskManager.AsyncTask.IAsyncTask {

  /**
   * Static, so cookies set by one task's response go with every later task's request in the same
   * process.
   */
  private static final CookieStore COOKIES = new BasicCookieStore();
  private Intent result = new Intent();
  private HttpUriRequest request;
  private DefaultHttpClient mHttpClient;

  public HttpRequestProcessCookieTask(Context context, HttpUriRequest request) {
    this.request = request;
  }

  public void setHttpClient(DefaultHttpClient client) {
    mHttpClient = client;
  }

  @Override
  public Object getExtraData() {
    return null;
  }

  @Override
  public Intent getResultData() {
    return result;
  }

  @Override
  public int doLoading() {
    HttpResponseContent response = new HttpResponseContent();
    // Replaces the client's own store with the shared one before each request.
    mHttpClient.setCookieStore(COOKIES);
    try {
      HttpResponse httpResponse = mHttpClient.execute(request);
      response.setStatusCode(httpResponse.getStatusLine().getStatusCode());
      response.setContent(EntityUtils.toString(httpResponse.getEntity(), "UTF-8"));
    } catch (IOException e) {
      e.printStackTrace();
      response.setExceptionMsg(e.getMessage());
    } finally {
      // Shuts down the client's connection manager on every path, including after an IOException.
      mHttpClient.getConnectionManager().shutdown();
    }
    // The extras are written on every path. If execute throws, StatusCode is 0 and Content is
    // null. If only reading the body throws, the real status is kept.
    result.putExtra("StatusCode", response.getStatusCode());
    result.putExtra("Content", response.getContent());
    result.putExtra("ExceptionMessage", response.getExceptionMsg());
    // Only 200 counts as OK. 201, 404 and the 0 left by a failed execute all give FAILED, while a
    // 200 whose body read failed still gives OK.
    return response.getStatusCode() == HttpStatus.SC_OK ? TaskManager.AsyncTask.ResultCode.OK
        : TaskManager.AsyncTask.ResultCode.FAILED;
  }
}
