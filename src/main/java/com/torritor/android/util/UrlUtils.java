package com.torritor.android.util;

import com.torritor.android.http.ExtendNameValuePair;

import java.util.Arrays;

import org.apache.http.client.utils.URLEncodedUtils;

public class UrlUtils {

  /** The pairs as a URL-encoded UTF-8 query: name=value joined by &amp;. */
  public static String encodeParameters(ExtendNameValuePair[] pairs) {
    // Spaces become + and reserved characters are escaped. For example, q = "a b&c" gives
    // q=a+b%26c.
    return URLEncodedUtils.format(Arrays.asList(pairs), "UTF-8");
  }
}
