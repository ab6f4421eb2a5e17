/*
 * Uploads a local file as the raw body of an HTTP POST and reports the outcome through an Intent.
 * doLoading checks the file exists, calls filePost, then copies the status code, response body and
 * exception message into the result Intent as extras. Only status 200 yields OK. filePost applies
 * the headers set with addHeader and uses the client from setHttpClient or creates one. It unzips
 * gzip-encoded responses and shuts down the client's connection manager when done, so addHeader
 * and setHttpClient must come before doLoading.
 */
package com.torritor.android.tasks;

import android.content.Intent;

import com.torritor.android.http.HttpResponseContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 上传文件
 */
public class UploadFileTask implements TaskManager.AsyncTask.IAsyncTask {

  /**
   * Filled by doLoading with the StatusCode, Content and ExceptionMessage extras. getResultData
   * returns it as is.
   */
  private Intent result = new Intent();
  private String url;
  private File file;
  private String contentType;
  private DefaultHttpClient mHttpClient;
  /**
   * Each header name holds one value, so adding the same name twice keeps only the last value.
   */
  private HashMap<String, String> mHeaders = new  HashMap<String, String>(10,0.8f);
  
  
  public UploadFileTask(String url, File file, String contentType){
    this.url = url;
    this.file = file;
    this.contentType = contentType;
  }
  @Override
  public Object getExtraData() {
    return null;
  }
  @Override
  public Intent getResultData() {
    return result;
  }
  
  public void addHeader(String name, String value) {
    mHeaders.put(name, value);
  }
  
  
  /**
   * Whatever client is set here is shut down at the end of filePost, so it serves a single upload.
   */
  public void setHttpClient(DefaultHttpClient client) {
    mHttpClient = client; 
  }
  
  @Override
  public int doLoading() {
    
   // A null path, a missing file or a directory skips the request and leaves the result Intent
   // without extras.
   if (file != null && file.exists() && file.isFile()){
     HttpResponseContent response = filePost(url, file);
     result.putExtra("StatusCode", response.getStatusCode());
     result.putExtra("Content", response.getContent());
     result.putExtra("ExceptionMessage", response.getExceptionMsg());
     // Any other status, such as 201 or 500, still fills the extras but returns FAILED.
     if (response.getStatusCode()==HttpStatus.SC_OK){
       return TaskManager.AsyncTask.ResultCode.OK;
     }
   }
    return TaskManager.AsyncTask.ResultCode.FAILED;

  }
  
  private HttpResponseContent filePost(String url, File file) 
  {
    HttpPost post = new HttpPost(url);
    for (Map.Entry<String, String> header : mHeaders.entrySet()) {
      post.addHeader(header.getKey(), header.getValue());
    }
    HttpResponseContent responseContent = new HttpResponseContent();
    if(mHttpClient ==null){
      mHttpClient = new DefaultHttpClient();
    }
    try {
      // check the file exist , we will upload
      if (file!=null && file.isFile() && file.canRead()){
        // If the file cannot be read, the POST is still sent, just without a body.
        post.setEntity( new FileEntity(file, contentType));
      } 
      HttpResponse response = mHttpClient.execute(post);
      HttpEntity entity = response.getEntity();
      InputStream inputStream = entity.getContent();
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      // 读取响应的方式
      Header header = response.getFirstHeader("Content-Encoding");
      // This is a lowercase substring test, so both "GZIP" and "x-gzip" switch on decompression.
      if (header != null && header.getValue().toLowerCase().indexOf("gzip") > -1) {
        inputStream = new GZIPInputStream(inputStream);
      }
      byte[] sBuffer = new byte[512];
      int readBytes = 0;
      while ((readBytes = inputStream.read(sBuffer)) != -1) {
        content.write(sBuffer, 0, readBytes);
      }
      inputStream.close();
      responseContent.setStatusCode(response.getStatusLine().getStatusCode());
      // The bytes are decoded with the platform default charset.
      responseContent.setContent(new String(content.toByteArray()));
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // On any exception the message is recorded and the status code is not set by this method.
      responseContent.setExceptionMsg(e.getMessage());
    } catch (IOException e) {
      e.printStackTrace();
      responseContent.setExceptionMsg(e.getMessage());
    }catch (Exception e){
      e.printStackTrace();
      responseContent.setExceptionMsg(e.getMessage());
    }
    finally{
      // This runs on success and failure alike. A later call on this task keeps the same client
      // instance, since mHttpClient is no longer null.
      mHttpClient.getConnectionManager().shutdown();
    }
  
    return responseContent;
  }
}
