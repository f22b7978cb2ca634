/*
 * Butter Knife binding for LetterSiteItem. The constructor finds the two views in the source view
 * by id and assigns them to the item's fields; the lookup fails if either view is missing or has
 * the wrong type. unbind clears both fields.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class LetterSiteItem_ViewBinding implements Unbinder {
	private LetterSiteItem target;

	@UiThread
	public LetterSiteItem_ViewBinding(LetterSiteItem target, View source) {
		this.target = target;

		target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
		target.letterItem = Utils.findRequiredViewAsType(source, R.id.letter_item, "field 'letterItem'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LetterSiteItem target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.letter = null;
		target.letterItem = null;
	}
}
