/*
 * Shows a full-width, untitled dialog with an image from its arguments and a five-second skip
 * countdown. newInstance stores the url, name and image in the arguments. onCreateView binds the
 * views, creates the handler and calls init, which reads those arguments, loads the image and
 * starts a background thread. That thread posts a message each second, which the handler turns
 * into label text on the main thread, and then posts a final message that dismisses the dialog.
 * Tapping either button closes the dialog at once, and onDestroyView stops the thread and drops
 * any queued messages.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class ActivityFragment extends DialogFragment {
    public static final String NAME = "activity_name";
    public static final String URL = "activity_url";
    public static final String IMG = "activity_img";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.go)
    TextView go;
    /**
     * Seconds left. The counting thread decrements it while the handler reads it on the main
     * thread to build the label.
     */
    private int timeCounts = 5;
    private String activityUrl = "";
    private String activityTitle = "";
    private String activityImg = "";
    /**
     * Cleared by onDestroyView so the counting thread leaves its loop and sends no closing
     * message. It is volatile so that thread sees the change.
     */
    private volatile boolean isRunning;
    private ActivityDialogHandler handler;

    public static ActivityFragment newInstance(String url, String name, String img) {

        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(NAME, name);
        args.putString(IMG, img);

        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_dialog, container, false);
        ButterKnife.bind(this, rootView);
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before the dialog's content is set, which is why this
        // runs in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Created here on the main thread, so its messages run on the main looper and may touch
        // views. It must exist before init starts the countdown.
        handler = new ActivityDialogHandler(this);
        init();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Only the width is changed, to the display width in pixels; the height is left as the
        // layout sets it.
        params.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        isRunning = false;
        if (handler != null) {
            // Removes pending label and dismiss messages so none reaches the handler after the
            // view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.go, R.id.count_down})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                Logger.i("activityUrl" + activityUrl);
                // Expects a url containing /goods/detail/ followed by an integer. For example,
                // ".../goods/detail/42" splits so that the second piece is "42", and productId
                // becomes 42.
                String[] id = activityUrl.split("\\/goods\\/detail\\/");
                int productId = Integer.parseInt(id[1]);
                Intent intent = new Intent(getContext(), DetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", productId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.count_down:
                break;
            default:
                break;
        }
        // Runs for both buttons, so the skip label just closes the dialog, while go closes it
        // after starting DetailActivity.
        dismiss();
    }

    private void init() {
        getActivityInfo();
    }

    private void getActivityInfo() {
        activityUrl = getArguments().getString(URL);
        activityTitle = getArguments().getString(NAME);
        activityImg = getArguments().getString(IMG);
        Logger.i("activityUrl" + activityUrl);

        Glide.with(getContext())
                .load(APIConstants.getImageUrl(activityImg))
                .into(back);
        startCountDown();
    }

    @SuppressLint("DefaultLocale")
    private void startCountDown() {
        isRunning = true;
        Thread countThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 5, this sends five running messages about one second apart,
                // showing 5s, 4s and so on down to 1s, as read when each message is handled. It
                // stops early once isRunning is cleared.
                for (; timeCounts > 0 && isRunning; timeCounts--) {
                    if (handler != null) {
                        handler.sendEmptyMessage(ActivityDialogHandler.TIME_RUNNING);
                    }
                    if (timeCounts <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Dismisses only when the count ran out. After onDestroyView, isRunning is false
                // and nothing is sent.
                if (handler != null && isRunning) {
                    handler.sendEmptyMessage(ActivityDialogHandler.TIME_NORMAL);
                    isRunning = true;
                }
            }
        });
        countThread.start();
    }

    private static class ActivityDialogHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a closed fragment in memory.
         */
        private WeakReference<ActivityFragment> mFragment;
        public static final int TIME_RUNNING = 100;
        public static final int TIME_NORMAL = 101;

        public ActivityDialogHandler(ActivityFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActivityFragment activityFragment = mFragment.get();
            // Skips messages that arrive after the fragment is collected or detached, when its
            // views can no longer be updated.
            if (activityFragment == null || !activityFragment.isAdded()) {
                return;
            }
            if (msg.what == TIME_RUNNING) {
                activityFragment.countDown.setText(String.format("跳过\n%ds", activityFragment.timeCounts));
            } else if (msg.what == TIME_NORMAL) {
                activityFragment.dismissAllowingStateLoss();
            }
        }
    }
}
