/*
 * Splash screen. init goes full screen and shows StartFragment. getActivity fetches home data of
 * type "APPACTIVITY": if the list has entries, the last entry's link, title and image replace the
 * start fragment with an ActivityFragment. A null or empty list, or any error, opens MainActivity
 * and closes the splash. The subscription is kept so that onDestroy can stop a request that is
 * still running.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.content.Intent;
import android.view.WindowManager;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpListResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.product.HomeParams;
import com.dorrivel.yhwc.bean.model.response.product.HomeResponse;
import com.dorrivel.yhwc.dataService.n.ProductService;
import com.dorrivel.yhwc.ui.fragment.n.start.ActivityFragment;
import com.dorrivel.yhwc.ui.fragment.n.start.StartFragment;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开屏页
 */
public class OpenActivity extends BaseActivity {

    private Subscription activitySubscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_open_n;
    }

    @Override
    protected void init() {
        // Hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), StartFragment.newInstance());
    }


    @Override
    protected void initEvent() {
    }

    public void getActivity() {
        ProductService productService = RetrofitUtil.get().create(ProductService.class);
        // The body is HomeParams for "APPACTIVITY" as JSON; the request runs on the io scheduler
        // and callbacks arrive on the main thread.
        activitySubscription = productService.getHomeData(GsonUtil.toJson(new HomeParams("APPACTIVITY"))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpListResponseFlatMapFun1())
                .subscribe(new Subscriber<List<HomeResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the app moves on to the main screen, so a failed request
                        // does not leave the user on the splash.
                        Intent intent = new Intent(OpenActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNext(List<HomeResponse> responses) {
                        if (responses != null) {
                            int size = responses.size();
                            if (size > 0) {
                                // Only the last entry is shown, e.g. with three entries, index 2.
                                // An empty url is passed on as empty.
                                FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(),
                                        ActivityFragment.newInstance(responses.get(size - 1).url.equals("") ? "" : responses.get(size - 1).url, responses.get(size - 1).title, responses.get(size - 1).imgUrl));
                            } else {
                                Intent intent = new Intent(OpenActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(OpenActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops callbacks from reaching this destroyed activity; the field stays null if
        // getActivity never ran.
        if (activitySubscription != null) {
            activitySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
