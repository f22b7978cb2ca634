/*
 * Wraps a LoadingDialog in a DialogFragment so the fragment manager shows and removes it.
 * newInstance takes no arguments, and each onCreateDialog call builds a new dialog.
 */
package com.dorrivel.yhwc.ui.fragment.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.dorrivel.yhwc.ui.view.LoadingDialog;

/**
 * Progress dialog shown while a request runs (see the *LoadingTransformer classes).
 */
public class LoadingDialogFragment extends DialogFragment {

    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LoadingDialog(getActivity());
    }
}
