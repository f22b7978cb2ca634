/*
 * Binds one help menu entry, its icon and label, and decides where a tap goes. With no class name,
 * the tap opens the in-app web page with the entry's title and URL. For one specific external
 * activity class name, it first requests a URL from UserService and then launches either the login
 * screen or that class, passing a token taken from the URL. The request runs on an IO thread, and
 * its result is handled on the main thread.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.system.HelpMenu;
import com.dorrivel.yhwc.bean.model.response.user.ADSystemUrl;
import com.dorrivel.yhwc.dataService.n.UserService;
import com.dorrivel.yhwc.ui.activity.H5Activity;
import com.dorrivel.yhwc.ui.activity.LoginActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpMenuItem extends BaseRvAdapterItem<HelpMenu> {
    @BindView(R.id.help_icon)
    ImageView helpIcon;
    @BindView(R.id.help_text)
    TextView helpText;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_home_help;
    }

    @Override
    public void convert(final HelpMenu helpMenu, int position) {
        Glide.with(holder.itemView.getContext()).load(APIConstants.SYSTEM_IMG_URL + helpMenu.imgUrl).into(helpIcon);
        helpText.setText(helpMenu.font);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = view.getContext();
                Intent i = new Intent(context, H5Activity.class);
                // Any other non-empty class name falls through and opens H5Activity without the
                // title and URL extras.
                if (StringUtils.isEmpty(helpMenu.className)) {
                    i.putExtra(H5Activity.TITLE, helpMenu.font);
                    i.putExtra(H5Activity.WEB_URL, helpMenu.url);
                } else {
                    //  判断是不是外部应用的页面，是则获取链接后跳转
                    if (helpMenu.className.equals("com.zenvotix.xcross.app.DelegateActivity")) {
                        // The request is asynchronous, so the activity is started from the
                        // callbacks rather than from this method.
                        RetrofitUtil.get().create(UserService.class).getADSystemUrl()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new HttpSimpleResponseFlatMapFun1<ADSystemUrl>())
                                .subscribe(new Subscriber<ADSystemUrl>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    // On failure nothing opens and a short message is shown.
                                    @Override
                                    public void onError(Throwable throwable) {
                                        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(ADSystemUrl adSystemUrl) {
                                        Intent intent = new Intent();
                                        // An empty URL sends the user to the login screen instead
                                        // of the external page.
                                        if (StringUtils.isEmpty(adSystemUrl.url)) {
                                            intent.setClass(context, LoginActivity.class);
                                        } else {
                                            //从返回的链接中取出token
                                            intent.putExtra("TOKEN", adSystemUrl.url.split("token=")[1]);
                                            // setClassName launches the activity by its name
                                            // string, resolved in the package of the given
                                            // context.
                                            intent.setClassName(context, helpMenu.className);
                                        }
                                        context.startActivity(intent);
                                    }
                                });
                        // Returning here stops the H5Activity intent below from also being
                        // started.
                        return;
                    }
                }
                context.startActivity(i);
            }
        });
    }
}
