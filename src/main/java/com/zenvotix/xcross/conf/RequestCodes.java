/*
 * Photo request codes for take, crop and pick; getCode returns each number.
 */
package com.zenvotix.xcross.conf;

public enum RequestCodes {
  TAKE_PHOTO(4),
  CROP_PHOTO(6),
  PICK_PHOTO(5);

  int mCode;

  RequestCodes(int code) {
    this.mCode = code;
  }

  public int getCode() {
    return mCode;
  }
}
