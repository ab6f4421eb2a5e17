/*
 * Holds one name and value, passed unchanged to BasicNameValuePair's constructor.
 */
package com.torritor.android.http;

import org.apache.http.message.BasicNameValuePair;

public class ExtendNameValuePair extends BasicNameValuePair {

  public ExtendNameValuePair(String name, String value) {
    super(name, value);
  }
}
