/*
 * Shows a promotional splash page whose target link, title and image path arrive as fragment
 * arguments; it loads the image into the background view and runs a countdown from 5 on the skip
 * label. Tapping the skip area or letting the countdown complete opens MainActivity. Tapping the
 * go button parses the link to open a product detail, a product search list, a shop page or a web
 * page. Any tap finishes the host activity afterwards.
 */
package com.dorrivel.yhwc.ui.fragment.start;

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
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.CountDownUtil;

import io.reactivex.subscribers.DisposableSubscriber;

public class ActivityFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in init.
     */
    public static final String URL = "activity_url";
    public static final String NAME = "activity_name";
    public static final String IMG = "activity_img";
    private String activityUrl = "";
    private String activityTitle = "";
    private String activityImg = "";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.count_down)
    TextView countDown;


    /**
     * Stores the three values under the keys above; init reads them from the arguments, so the
     * fragment gets its values by being created through this method.
     */
    public static ActivityFragment newInstance(String url, String name, String img) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(NAME, name);
        args.putString(IMG, img);
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activityUrl = getArguments().getString(URL);
        activityTitle = getArguments().getString(NAME);
        activityImg = getArguments().getString(IMG);
        // The stored image value is appended to the IMG_URL prefix, so it is used as a path
        // relative to that prefix.
        Glide.with(getContext()).load(APIConstants.IMG_URL + activityImg).into(back);
        startCountDown();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_activity;
    }

    @Override
    public void initEvent() {

    }


    /**
     * Both handled views end by finishing the host activity, so the start screen is not left
     * behind the screen that was opened.
     */
    @OnClick({R.id.count_down_area, R.id.go})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.count_down_area:
                intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                break;
            case R.id.go:
                // An empty link falls back to the main screen, the same as the skip area.
                if (activityUrl.equals("")) {
                    intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                } else {
                    // For a link such as .../detail/123 the split yields [".../", "123"], and 123
                    // goes into the intent both as product_id and, through a bundle, as id.
                    if (activityUrl.contains("detail/")) {
                        String[] strArr = activityUrl.split("detail/");

                        intent = new Intent(getContext(), DetailActivity.class);
                        intent.putExtra("product_id", Integer.parseInt(strArr[1]));
                        Bundle bundle = new Bundle();

                        bundle.putInt("id", Integer.parseInt(strArr[1]));

                        intent.putExtras(bundle);
                        // The detail, search and web targets each receive a MainActivity intent
                        // under event_intent; the shop branch does not.
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));
                    } else if (activityUrl.contains("wechat_search_goods")) {
                        // The text after the marker is split on &, and each of the first two
                        // pieces is split on =; for a tail ?id=5&parent=1 the first piece ?id=5
                        // gives search id 5 and the second piece gives 1.
                        String[] strArr = activityUrl.split("wechat_search_goods?")[1].split("&");
                        String searchId = strArr[0].split("=")[1];
                        String searchIsParent = strArr[1].split("=")[1];
                        intent = new Intent(getContext(), ProductListActivity.class);
                        intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                        intent.putExtra("search_id", searchId);
                        intent.putExtra("search_is_parent", searchIsParent);
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));
                    } else if (activityUrl.contains("GoToShopH5")) {
                        // The text after GoToShopH5/ is passed unchanged as the corporation id
                        // string.
                        String[] strArr = activityUrl.split("GoToShopH5/");
                        intent = new Intent(getContext(), ShopInfoActivity.class);
                        intent.putExtra("extra_corporation_id", strArr[1]);
                    } else {
                        intent = new Intent(getContext(), EventWebActivity.class);
                        intent.putExtra("event_name", activityTitle);
                        intent.putExtra("event_url", activityUrl);
                        intent.putExtra("event_intent", new Intent(getContext(), MainActivity.class));
                    }
                    startActivity(intent);
                }
                break;

        }
        getActivity().finish();
    }


    @SuppressLint("DefaultLocale")
    private void startCountDown() {

        // doOnSubscribe sets the label to the start value, so 5s shows before the first countdown
        // value arrives.
        int countDownCount = 5;

        CountDownUtil.countdown(countDownCount)
                .doOnSubscribe((subscription) -> {
                    countDown.setText(String.format("跳过\n%ds", countDownCount));
                })
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new DisposableSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Each emitted value replaces the label in the same skip-and-seconds
                        // format.
                        if (integer != null) {
                            countDown.setText(String.format("跳过\n%ds", integer));
                        }
                    }

                    // Errors are ignored, so after a failed countdown the screen stays until the
                    // user taps.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // The null check skips navigation when the fragment is no longer attached
                        // to an activity by the time the countdown completes.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
    }
}
