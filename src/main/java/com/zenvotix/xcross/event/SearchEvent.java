/*
 * Handles the search event by showing the raw params in a short toast.
 */
package com.zenvotix.xcross.event;

import android.widget.Toast;

public class SearchEvent extends Event {

  @Override
  public String execute(final String params) {
    Toast.makeText(getContext(), params, Toast.LENGTH_SHORT).show();
    return null;
  }

}
