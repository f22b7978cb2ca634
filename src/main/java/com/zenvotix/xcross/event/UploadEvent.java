/*
 * Handles the upload event by asking the delegate to open its camera. The success callback this
 * class implements does nothing.
 */
package com.zenvotix.xcross.event;

import com.zenvotix.xcross.net.ISuccessCallback;

public class UploadEvent extends Event implements ISuccessCallback {

  @Override
  public String execute(final String params) {
    getDelegate().openCameraInDelegate();
    return null;
  }

  @Override
  public void onSuccess(final String response) {
  }
}
