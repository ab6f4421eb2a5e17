/*
 * Holds the outcome of one HTTP request (status code, body text and exception message), each
 * written and read through plain setters and getters.
 */
package com.torritor.android.http;

public class HttpResponseContent {

  /**
   * Stays 0 when no response arrived, as after an IOException in HttpRequestProcessCookieTask.
   */
  private int statusCode;
  private String content;
  private String exceptionMsg;

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getExceptionMsg() {
    return exceptionMsg;
  }

  public void setExceptionMsg(String exceptionMsg) {
    this.exceptionMsg = exceptionMsg;
  }
}
