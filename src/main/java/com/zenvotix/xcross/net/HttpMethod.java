/*
 * Enumerates the request kinds, including DOWNLOAD and UPLOAD alongside the plain HTTP verbs.
 */
package com.zenvotix.xcross.net;

/**
 * HTTP Method。
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public enum HttpMethod {
  GET,
  POST,
  PUT,
  DELETE,
  DOWNLOAD,
  UPLOAD
}
