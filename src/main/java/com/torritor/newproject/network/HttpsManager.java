package com.torritor.newproject.network;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpsManager {

  /** A client for http and https; https trusts only what the platform's trust store trusts. */
  public static DefaultHttpClient getHttpsClient() {
    // Returns a new client per call, because tasks shut down their client after one request.
    return new DefaultHttpClient();
  }
}
