/*
 * Shows one help menu entry as an icon and a label, and on a tap routes by the entry's className.
 * An empty className opens the in-app web page screen with the entry's title and url. One specific
 * class name instead sends a request for a system URL. On success, a user who is not logged in is
 * sent to login; otherwise the user goes to that class with a token cut from the returned URL. Any
 * other className does nothing on a tap.
 */
package com.dorrivel.yhwc.adapter.item;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.system.HelpMenu;
import com.dorrivel.yhwc.data.model.response.user.ADSystemUrl;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.guide.H5Activity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;

public class HelpMenuItem extends BaseRvAdapterItem<HelpMenu> {

    @BindView(R.id.help_icon)
    ImageView helpIcon;
    @BindView(R.id.help_text)
    TextView helpText;

    @Override
    public void convert(final HelpMenu helpMenu, int position) {
        // The icon address is the system image base URL followed by the entry's imgUrl.
        Glide.with(holder.itemView.getContext())
                .load(APIConstants.SYSTEM_IMG_URL + helpMenu.imgUrl)
                .into(helpIcon);
        helpText.setText(helpMenu.font);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context=v.getContext();
                Intent intent=new Intent(context, H5Activity.class);
                // A null or empty className, as judged by StringUtils.isEmpty, takes the web page
                // path.
                if(StringUtils.isEmpty(helpMenu.className)){
                    intent.putExtra(H5Activity.TITLE,helpMenu.font);
                    intent.putExtra(H5Activity.WEB_URL,helpMenu.url);
                    context.startActivity(intent);
                }else {
                    // Only this exact class name is handled; any other name falls through with no
                    // action.
                    if(helpMenu.className.equals("com.zenvotix.xcross.app.DelegateActivity")){
                        // The current activity is cast to LifecycleOwner, and the subscription is
                        // bound to that activity's lifecycle.
                        RetrofitUtil.get().create(UserService.class)
                                .getADSystemUrl()
                                .compose(new HttpResultTransformer<>())
                                .as(RxLifecycleUtils.bindLifecycle((LifecycleOwner) ActivityManager.getInstance().currentActivity()))
                                .subscribe(new BaseSubscriber<ADSystemUrl>(context) {
                                    @Override
                                    public void success(ADSystemUrl systemUrl) {
                                        // Any exception while building or starting the intent is
                                        // caught and printed, so a failure here does not reach the
                                        // subscriber.
                                        try {
                                            Intent cIntent = null;
                                            // Login is checked only after the request succeeds,
                                            // not before it is sent.
                                            if(!UserInfoHelper.isLogin(HelpMenuItem.this.getContext())){
                                                cIntent=new Intent(context, LoginActivity.class);
                                            }else {
                                                if(!StringUtils.isEmpty(systemUrl.url)) {
                                                    // The token is the text after the first "token=" and
                                                    // before any second one, so "a?token=abc" gives
                                                    // "abc". A URL without "token=" makes index 1 out of
                                                    // range, and the catch below absorbs the exception.
                                                    cIntent = new Intent().putExtra("TOKEN", systemUrl.url.split("token=")[1]);
                                                    // setClassName with the context targets the class by
                                                    // name inside this app's package.
                                                    cIntent.setClassName(context, helpMenu.className);
                                                }
                                            }
                                            // cIntent stays null when the user is logged in but
                                            // the URL is empty, so nothing is started.
                                            if(cIntent!=null){
                                                context.startActivity(cIntent);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void error(RequestResultException e) {
                                        // A failed request only shows a short toast with the error
                                        // message.
                                        ToastUtil.showShortToast(context, e.getErrorMessage());
                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_home_help;
    }


}
