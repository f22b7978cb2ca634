/*
 * Shows a full-screen promotional image with a five-second skip countdown, built from three
 * arguments set by newInstance: a link, a title and an image path. init reads the arguments, loads
 * the image with Glide and starts the countdown. When the countdown completes, MainActivity is
 * started and the host activity is finished. Tapping the skip area opens MainActivity at once,
 * while the go button routes by the link's text to a product detail, product search, shop page or
 * web page. Taps and onDestroyView unsubscribe the countdown so it cannot navigate a second time
 * or update a destroyed view.
 */
package com.dorrivel.yhwc.ui.fragment.n.start;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.ui.activity.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.ShopInfoActivity;
import com.dorrivel.yhwc.ui.activity.n.MainActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.CountDownUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class ActivityFragment extends BaseFragment {
    public final static String URL = "activity_url";
    public final static String NAME = "activity_name";
    public final static String IMG = "activity_img";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.count_down)
    TextView countDown;

    /**
     * Empty until getActivityInfo copies the arguments; an empty URL makes the go button open
     * MainActivity.
     */
    private String activityUrl = "";
    private String activityTitle = "";
    private String activityImg = "";
    private Subscription countDownSubscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_dialog;
    }

    public static ActivityFragment newInstance(String activityUrl, String activityTitle, String activityImg) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, activityUrl);
        bundle.putString(NAME, activityTitle);
        bundle.putString(IMG, activityImg);

        ActivityFragment f = new ActivityFragment();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void init() {
        getActivityInfo();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes away stops onNext from writing to countDown
        // afterwards.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.go, R.id.count_down_area})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.go:
                if (activityUrl.equals("")) {
                    intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                } else {
                    // Patterns are tested in this order, so a link containing detail/ goes to
                    // DetailActivity even if it also contains another pattern. Example: a link
                    // ending in detail/123 gives id 123; Integer.parseInt throws if the text after
                    // detail/ is not a plain integer.
                    if (activityUrl.contains("detail/")) {
                        String[] tmp1 = activityUrl.split("detail/");
                        intent = new Intent(getContext(), DetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.parseInt(tmp1[1]));
                        intent.putExtras(bundle);
                        // Each destination also receives a MainActivity intent under event_intent.
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));
                    } else if (activityUrl.contains("wechat_search_goods")) {
                        // split takes a regex, so the ? makes the final s optional and the literal
                        // ? stays at the front of the remainder. Example:
                        // ...wechat_search_goods?id=7&isParent=1 gives values [?id=7, isParent=1],
                        // search_id 7 and search_is_parent 1. The first two query pairs must be
                        // present or the indexing throws.
                        String[] tmp1 = activityUrl.split("wechat_search_goods?");
                        String[] values = tmp1[1].split("&");
                        String id = values[0].split("=")[1];
                        String isParent = values[1].split("=")[1];

                        intent = new Intent(getContext(), ProductListActivity.class);
                        intent.putExtra("search_type", 0);
                        intent.putExtra("search_id", id);
                        intent.putExtra("search_is_parent", isParent);
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));

                        // The bundle also carries the unsplit pairs, the first one keeping its
                        // leading ?.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", values[0]);
                        bundle.putString("isParent", values[1]);
                        bundle.putInt("type", 0);
                        intent.putExtras(bundle);
                    } else if (activityUrl.contains("GoToShopH5")) {
                        // Everything after GoToShopH5/ is passed on unparsed as the corporation id
                        // string.
                        String[] tmp1 = activityUrl.split("GoToShopH5/");
                        intent = new Intent(getContext(), ShopInfoActivity.class);
                        intent.putExtra("corporation_id", tmp1[1]);
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));
                    } else {
                        // Any other link opens in the web page activity together with the activity
                        // title.
                        intent = new Intent(getContext(), EventWebActivity.class);
                        intent.putExtra("event_name", activityTitle);
                        intent.putExtra("event_url", activityUrl);
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));
                    }

                    startActivity(intent);
                }
                break;
            case R.id.count_down_area:
                intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Stopping the countdown before finishing keeps onCompleted from starting MainActivity
        // again after this tap has already navigated.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        getActivity().finish();
    }

    /**
     * 获取活动信息
     */
    private void getActivityInfo() {
        activityUrl = getArguments().getString(URL);
        activityTitle = getArguments().getString(NAME);
        activityImg = getArguments().getString(IMG);

        // The image path argument is appended to APIConstants.IMG_URL and loaded into the back
        // view.
        Glide.with(getContext()).load(APIConstants.IMG_URL + activityImg).into(back);

        startCountDown();
    }

    @SuppressLint("DefaultLocale")
    private void startCountDown() {
        countDownSubscription = CountDownUtil.countdown(5)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the starting 5 as soon as the subscription begins, before onNext
                        // first runs.
                        countDown.setText(String.format("跳过\n%ds", 5));
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The countdown is unsubscribed on a tap and when the view is destroyed.
                        // This check skips navigation if the fragment is detached anyway.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer secondsLeft) {
                        // Each value emitted by CountDownUtil replaces the label with the seconds
                        // left.
                        countDown.setText(String.format("跳过\n%ds", secondsLeft));
                    }
                });
    }
}
