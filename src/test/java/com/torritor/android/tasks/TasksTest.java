/*
 * Each test gets a fresh TestServer in start, which stop shuts down. Upload tests submit an
 * UploadFileTask through the application's TaskManager. The listener stores the Intent and result
 * code in fields, and upload waits for them with waitFor. Request tests build a RequestActivity
 * through Robolectric and call get, post or getNoP. They then wait for parseData to store the
 * parsed JSON or for a toast to appear, and finally check what the server recorded.
 */
package com.torritor.android.tasks;

import static com.torritor.cube.TestServer.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.torritor.cube.TestServer;
import com.torritor.cube.activity.AsyncTaskActivity;
import com.torritor.cube.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Uploads through MyApplication's TaskManager, and an activity's GET and POST, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
  private TestServer server;
  private Intent data;
  /**
   * Neither OK (0) nor FAILED (1), so a listener that never ran cannot pass for either.
   */
  private int resultCode = -100;

  /**
   * Keeps the JSONObject handed to parseData, so tests can wait for it to become non-null.
   */
  public static class RequestActivity extends AsyncTaskActivity {
    JSONObject parsed;

    @Override
    public void parseData(int reqestCode, JSONObject result) {
      parsed = result;
    }
  }

  @Before
  public void start() throws Exception {
    server = new TestServer();
  }

  @After
  public void stop() {
    // A delay of 0 closes the server at once without waiting for open exchanges.
    server.server.stop(0);
  }

  private void upload(UploadFileTask task) throws Exception {
    // Request code 5 and the task object must come back unchanged. The listener runs on the main
    // looper, which waitFor idles.
    MyApplication.getTaskManager().addTask(5, task, (requestCode, code, intent, t) -> {
      assertEquals(5, requestCode);
      assertSame(task, t);
      data = intent;
      resultCode = code;
    });
    // Returns once the listener has stored an Intent. A caller that uploads again must first reset
    // data, or this passes at once.
    waitFor(() -> data != null);
  }

  private File file(String text) throws Exception {
    // Each call writes the text as UTF-8 to a new temp file.
    File file = File.createTempFile("upload", ".txt");
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  @Test
  public void uploadPostsFileWithHeadersAndReportsOk() throws Exception {
    server.body = "stored".getBytes();
    UploadFileTask task = new UploadFileTask(server.url("/upload"), file("hello"), "text/plain");
    task.addHeader("X-Token", "t1");
    upload(task);
    assertEquals(TaskManager.AsyncTask.ResultCode.OK, resultCode);
    assertEquals(200, data.getIntExtra("StatusCode", 0));
    assertEquals("stored", data.getStringExtra("Content"));
    assertEquals("POST", server.method);
    assertEquals("hello", server.requestBody);
    assertEquals("text/plain", server.requestHeaders.getFirst("Content-Type"));
    assertEquals("t1", server.requestHeaders.getFirst("X-Token"));
  }

  @Test
  public void uploadFailsWithoutFileAndOnOtherStatus() throws Exception {
    // A missing file fails before any request is sent, so there is no StatusCode extra and the
    // server records no method.
    upload(new UploadFileTask(server.url("/upload"), new File("/no/such/file"), "text/plain"));
    assertEquals(TaskManager.AsyncTask.ResultCode.FAILED, resultCode);
    assertFalse(data.hasExtra("StatusCode"));
    assertNull(server.method);

    // Reset so the next waitFor waits for this upload's Intent and not the previous one.
    data = null;
    // The temp file's parent is a directory, which also yields FAILED.
    upload(new UploadFileTask(server.url("/upload"), file("x").getParentFile(), "text/plain"));
    assertEquals(TaskManager.AsyncTask.ResultCode.FAILED, resultCode);

    data = null;
    // A 500 reply still delivers an Intent carrying StatusCode 500, yet the result is FAILED.
    server.status = 500;
    upload(new UploadFileTask(server.url("/upload"), file("x"), "text/plain"));
    assertEquals(TaskManager.AsyncTask.ResultCode.FAILED, resultCode);
    assertEquals(500, data.getIntExtra("StatusCode", 0));
  }

  @Test
  public void uploadUnzipsGzipBody() throws Exception {
    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
      gzip.write("unzipped".getBytes());
    }
    server.body = zipped.toByteArray();
    // The encoding is named in upper case, and the body must still come back unzipped.
    server.replyHeaders.add("Content-Encoding", "GZIP");
    upload(new UploadFileTask(server.url("/upload"), file("x"), "text/plain"));
    assertEquals("unzipped", data.getStringExtra("Content"));
  }

  @Test
  public void getSendsQueryIntactAndParsesSuccess() throws Exception {
    RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
    server.body = "{\"success\":true,\"name\":\"班级\"}".getBytes("UTF-8");
    HashMap<String, Object> params = new HashMap<String, Object>();
    // A space, an ampersand and Chinese characters in one value must survive encoding.
    params.put("q", "a b&中文");
    activity.get(1, params, server.url("/list"));
    // Visible right after get returns, before waitFor has let the reply arrive.
    assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    waitFor(() -> activity.parsed != null);
    assertEquals("班级", activity.parsed.optString("name"));
    assertEquals("GET", server.method);
    // Parsing the raw query yields the single pair q=a b&中文, so the & was escaped rather than
    // splitting the value.
    assertEquals("[q=a b&中文]", URLEncodedUtils.parse(server.query, UTF_8).toString());
    // Hidden again once the reply has been handed to parseData.
    assertEquals(View.GONE, activity.progressBar.getVisibility());
  }

  @Test
  public void postSendsUtf8FormWithAppFieldsAndParsesBodyWithoutSuccess() throws Exception {
    RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
    // A body with no success key still reaches parseData.
    server.body = "{\"id\":3}".getBytes();
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("name", "张三");
    activity.post(2, params, server.url("/save"));
    waitFor(() -> activity.parsed != null);
    assertEquals(3, activity.parsed.optInt("id"));
    assertEquals("POST", server.method);
    List<NameValuePair> form = URLEncodedUtils.parse(server.requestBody, UTF_8);
    // Besides the caller's field, the form carries app version, OS type and OS version fields,
    // each checked as a substring of the parsed pairs.
    for (String field : new String[] {"name=张三", "appVersion=1.0", "osType=android", "osVersion=35"}) {
      assertTrue(field, form.toString().contains(field));
    }
  }

  @Test
  public void failuresShowToasts() throws Exception {
    RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
    // success false with an error_description shows that description as a toast.
    server.body = "{\"success\":false,\"error_description\":\"密码错误\"}".getBytes("UTF-8");
    activity.getNoP(3, new HashMap<String, Object>(), server.url("/login"));
    waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

    // A 404 shows its raw body as the toast.
    server.status = 404;
    server.body = "not here".getBytes();
    activity.getNoP(3, new HashMap<String, Object>(), server.url("/login"));
    waitFor(() -> "not here".equals(ShadowToast.getTextOfLatestToast()));
    // Neither failure called parseData.
    assertNull(activity.parsed);

    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, get shows the network-error toast and sends nothing.
    shadowOf(cm).setActiveNetworkInfo(null);
    // Cleared so that the final assertNull proves no request reached the server.
    server.method = null;
    activity.get(3, new HashMap<String, Object>(), server.url("/login"));
    // Runs pending main-looper work once; no reply is awaited here.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, activity.progressBar.getVisibility());
    assertNull(server.method);
  }

  @Test
  public void cookieSetByOneResponseGoesWithNextRequest() throws Exception {
    RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
    // Every reply from now on sets the cookie, starting with /login.
    server.replyHeaders.add("Set-Cookie", "sid=abc; Path=/");
    activity.getNoP(4, new HashMap<String, Object>(), server.url("/login"));
    waitFor(() -> activity.parsed != null);
    // Reset so the second waitFor waits for the /me reply.
    activity.parsed = null;
    activity.getNoP(4, new HashMap<String, Object>(), server.url("/me"));
    waitFor(() -> activity.parsed != null);
    // The cookie from the /login reply went with the /me request.
    assertEquals("sid=abc", server.requestHeaders.getFirst("Cookie"));
  }
}
