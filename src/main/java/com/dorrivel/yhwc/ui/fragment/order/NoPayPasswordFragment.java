/*
 * Asks the user to set a pay password before paying. It inflates the shared message layout and
 * fills in the title, message and positive text. A click on either button optionally opens
 * ForgotPwActivity with type "type_pay", then dismisses.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;

/**
 * Shown before a payment when the user has no pay password yet: "set" opens the pay password
 * screen, "cancel" closes the dialog. Uses the message dialog's layout.
 */
public class NoPayPasswordFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_positive)
    TextView tvPositive;

    public static NoPayPasswordFragment newInstance() {
        // The arguments bundle is empty; every text is fixed in onCreateView.
        Bundle args = new Bundle();
        NoPayPasswordFragment fragment = new NoPayPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the content is added, as Android requires. The
        // transparent background lets only the layout's own frame show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText("设置支付密码");
        tvMessage.setText("您还没有设置支付密码,请先设置");
        tvPositive.setText("去设置");
        return view;
    }

    @OnClick({R.id.tv_positive, R.id.tv_negative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                Intent intent = new Intent(getContext(), ForgotPwActivity.class);
                intent.putExtra("type", "type_pay");
                startActivity(intent);
                break;
            case R.id.tv_negative:
                break;
        }
        // Both buttons dismiss, the positive one after startActivity, so the dialog never stays
        // open after a click.
        dismiss();
    }
}
