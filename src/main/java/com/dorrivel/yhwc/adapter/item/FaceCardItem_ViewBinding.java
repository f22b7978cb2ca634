/*
 * Wires FaceCardItem to an inflated card row: seven views are looked up by id with a type check,
 * and the two format strings are read from the row's resources. The strings have to be loaded here
 * because convert formats its text with them. unbind clears only the view fields and then refuses
 * a second call.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class FaceCardItem_ViewBinding implements Unbinder {
  private FaceCardItem target;

  @UiThread
  public FaceCardItem_ViewBinding(FaceCardItem target, View source) {
    this.target = target;

    target.storedCardsName = Utils.findRequiredViewAsType(source, R.id.stored_cards_name, "field 'storedCardsName'", TextView.class);
    target.storedCardsBalanceM = Utils.findRequiredViewAsType(source, R.id.stored_cards_balance_m, "field 'storedCardsBalanceM'", TextView.class);
    target.storedCardsCountdown = Utils.findRequiredViewAsType(source, R.id.stored_cards_countdown, "field 'storedCardsCountdown'", TextView.class);
    target.storedCardsValidity = Utils.findRequiredViewAsType(source, R.id.stored_cards_validity, "field 'storedCardsValidity'", TextView.class);
    target.storedCards = Utils.findRequiredViewAsType(source, R.id.stored_cards, "field 'storedCards'", LinearLayout.class);
    target.cardItemHander = Utils.findRequiredViewAsType(source, R.id.card_item_hander, "field 'cardItemHander'", LinearLayout.class);
    target.cardClickUse = Utils.findRequiredViewAsType(source, R.id.card_click_use, "field 'cardClickUse'", TextView.class);
    // The string fields come from the context of the row view, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cardIsValid = res.getString(R.string.card_is_valid);
    target.cardTimeRemaining = res.getString(R.string.card_time_remaining);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceCardItem target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two string fields are not view references and are left as they are.
    target.storedCardsName = null;
    target.storedCardsBalanceM = null;
    target.storedCardsCountdown = null;
    target.storedCardsValidity = null;
    target.storedCards = null;
    target.cardItemHander = null;
    target.cardClickUse = null;
  }
}
