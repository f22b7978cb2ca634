/*
 * Shows the QR code screen by adding a new QR delegate fragment into the current Activity's
 * delegate container.
 */
package com.zenvotix.xcross.event;

import android.support.annotation.Keep;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zenvotix.xcross.R;
import com.zenvotix.xcross.delegate.DelegateManager;
import com.zenvotix.xcross.delegate.qrcode.QrCodeDelegateImpl;

/**
 * 二维码
 */
@Keep
public class QrCodeEvent extends Event {

  @Override
  public String execute(final String params) {
    // The context must be an AppCompatActivity; any other context makes this cast throw
    // ClassCastException.
    final AppCompatActivity activity = (AppCompatActivity) getContext();
    final FragmentManager manager = activity.getSupportFragmentManager();
    final FragmentTransaction transaction = manager.beginTransaction();
    final QrCodeDelegateImpl delegate = DelegateManager.createQrDelegate();
    transaction.add(R.id.delegate_container, delegate);
    // commit() is asynchronous, so the fragment is attached after execute() has already returned
    // null.
    transaction.commit();
    return null;
  }

}
