/*
 * Gets the request code and intent after XDelegate handles a photo result.
 */
package com.zenvotix.xcross.delegate.callback;

import android.content.Intent;

/**
 * webview -> h5 选择图片返回后的回调
 */

public interface IResultCallback {

   void onResult(int requestCode, Intent data);
}
