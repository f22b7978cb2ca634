/*
 * Builds a configurable bottom navigation bar inside a hosting XDelegate and swaps web pages in a
 * child fragment container when its items are tapped. initBottomBar runs only when ConfigParser
 * reports a bottom bar for this identifier; it inflates the web container stub, adds a WebDelegate
 * for the host's current URL, then inflates the bar and fills one child per configured item. Items
 * flagged as web get their own WebDelegate, stored in a static map keyed by href, which is shared
 * by every BottomManager instance. onClick reads the bottom type set during initialisation, so
 * initBottomBar must run before any click. It hides every added delegate in the map and adds or
 * shows the tapped one in a single transaction. The manager then registers as the delegate's
 * callback so the activity toolbar is reset for that delegate's identifier.
 */
package com.zenvotix.xcross.widget.bottombar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.R;
import com.zenvotix.xcross.app.BaseActivity;
import com.zenvotix.xcross.app.route.RouteKeys;
import com.zenvotix.xcross.conf.BottomType;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.delegate.DelegateManager;
import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.delegate.callback.DelegateCallback;
import com.zenvotix.xcross.delegate.web.WebDelegate;
import com.zenvotix.xcross.util.font.IconTextViewCompat;
import com.zenvotix.xcross.util.resource.ResourceUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 底部栏：根据配置生成底部各项，点击时切换对应的delegate并设置toolbar
 */
public final class BottomManager implements View.OnClickListener, DelegateCallback {
    //在静态map中去拿到delegate
    private static final Map<String, XDelegate> delegateMap = new HashMap<>();

    /**
     * Host whose view holds the stubs and whose child fragment manager receives the web delegates.
     */
    private XDelegate mDelegate = null;
    private FragmentManager mFragmentManager = null;
    private LinearLayoutCompat mBottomBar = null;
    /**
     * Identifier of the host page; the item whose configured identifier equals it starts
     * highlighted.
     */
    private String mIdentifier = null;
    /**
     * Assigned inside initEachItem and read later by resetColor and onClick to decide how items
     * are recoloured.
     */
    private BottomType mBottomType = null;
    /**
     * Scratch state for the item being built: inflateItem sets item and itemJson, and the init
     * helpers plus the web check at the end of each loop pass read them.
     */
    private RelativeLayout item = null;
    private JSONObject itemJson = null;


    /**
     * Only stores the arguments; nothing is inflated until initBottomBar is called.
     */
    public BottomManager(XDelegate delegate, String identifier) {
        this.mDelegate = delegate;
        this.mIdentifier = identifier;
    }

    /**
     * Needs the host's view to exist, so it must run after the delegate's view is created; when
     * getView returns null only a log line is written.
     */
    public void initBottomBar() {
        if (ConfigParser.hasBottomBar(mIdentifier)) {
            mFragmentManager = mDelegate.getChildFragmentManager();
            if (mDelegate != null) {
                Log.d("BottomManager", "BottomManager中delegate不是null");
            } else {
                Log.d("BottomManager", "Delegate null");
            }

            View view = mDelegate.getView();

            if (view != null) {
                ((ViewStubCompat) view.findViewById(R.id.web_container_stub)).inflate();
                WebDelegate webDelegate = DelegateManager.createWebDelegate();
                Bundle args = new Bundle();
                // The first web page reuses the host delegate's own URL, passed under the
                // RouteKeys.URL name.
                args.putString(RouteKeys.URL.name(), mDelegate.getCurrentUrl());// 取的是当前delegate的url
                webDelegate.setArguments(args);
                // identifier关系到之后加载网页时toolbar的入参，以及一些widget的显示
                webDelegate.setIdentifier(mDelegate.getIdentifier());
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.add(R.id.delegate_container, webDelegate);
                transaction.commit();

                mBottomBar = (LinearLayoutCompat) ((ViewStubCompat) view.findViewById(R.id.bottom_stub)).inflate();
                String bc = ConfigParser.getBottomBackgroundColor();    //背景色
                if (bc != null) {
                    // Color.parseColor accepts forms such as #RRGGBB and throws
                    // IllegalArgumentException on an unparsable string; a null config value leaves
                    // the layout's own background.
                    mBottomBar.setBackgroundColor(Color.parseColor(bc));
                }
                // Items are built only after the bar exists, because each helper attaches to or
                // reads children of mBottomBar.
                initEachItem();
            } else {
                Log.d("BottomManager", "View是空");
            }
        }
    }

    /**
     * Pairs child i of the bar with config entry i, so the bar's children must line up one-to-one
     * with the configured items. The tag starts as the item's identifier and may later be replaced
     * by its href.
     */
    private void inflateItem(int i) {
        item = (RelativeLayout) mBottomBar.getChildAt(i);
        itemJson = ConfigParser.getBottomItems().getJSONObject(i);
        item.setTag(itemJson.getString("identifier"));
        item.setOnClickListener(this);
    }

    //贴标签
    @SuppressLint("SetTextI18n")
    private void initIconTextItem() {
        IconTextViewCompat icon;
        AppCompatTextView text;

        //icon
        icon = (IconTextViewCompat) item.getChildAt(0);
        icon.setTextColor(Color.parseColor(ConfigParser.getNormalColor()));
        // The config's iconfont name is wrapped in braces before display, for example "home"
        // becomes "{home}".
        icon.setText("{" + itemJson.getString("iconfont") + "}");
        //text
        text = (AppCompatTextView) item.getChildAt(1);
        text.setTextColor(Color.parseColor(ConfigParser.getNormalColor()));
        text.setText(itemJson.getString("text"));
        // The tag here is still the identifier set in inflateItem, so the comparison is against
        // the config identifier, not the href.
        if (item.getTag().equals(mIdentifier)) {
            icon.setTextColor(Color.parseColor(ConfigParser.getClickedColor()));
            text.setTextColor(Color.parseColor(ConfigParser.getClickedColor()));
        }
    }

    //贴图标
    private void initImageItem() {
        AppCompatImageView appCompatImageView = (AppCompatImageView) item.getChildAt(0);
        // The image is looked up by mipmap resource name taken from the item's "image" field.
        appCompatImageView.setImageResource(ResourceUtil.getMipmapIdByName(itemJson.getString("image")));
    }

    /**
     * TEXT and IMAGE_TEXT inflate nothing and reuse children already in the bar, while
     * ICON_FONT_TEXT and IMAGE append one layout per item before binding it.
     */
    private void initEachItem() {
        int childC = ConfigParser.getBottomItems().size();
        Logger.t("initEachItem").d(childC);
        for (int i = 0; i < childC; i++) {
            // Read on every pass; the value left after the loop is the one onClick and resetColor
            // use.
            mBottomType = ConfigParser.checkBottomBarType();
            switch (mBottomType) {
                case TEXT:
                    inflateItem(i);
                    break;
                case ICON_FONT_TEXT:    //布局只起占位作用，iconfont的填充才是真正的填充
                    LayoutInflater.from(mDelegate.getContext())
                            .inflate(R.layout.bottom_item_iconfont_text_layout, mBottomBar);
                    inflateItem(i);
                    initIconTextItem();
                    break;
                case IMAGE:
                    LayoutInflater.from(mDelegate.getContext())
                            .inflate(R.layout.bottom_item_iconimg_layout, mBottomBar);
                    inflateItem(i);
                    initImageItem();
                    break;
                case IMAGE_TEXT:
                    inflateItem(i);
                    break;
                default:
                    break;
            }

            //如果是web，创建WebDelegate，以href为key存入map
            if ("true".equals(itemJson.getString("web")) || "web".equals(itemJson.getString("web"))) {
                String tag = itemJson.getString("href");
                item.setTag(tag);
                WebDelegate delegate = DelegateManager.createWebDelegate();
                delegate.setIdentifier(itemJson.getString("identifier"));
                Bundle args = new Bundle();
                args.putString(RouteKeys.URL.name(), tag);
                delegate.setArguments(args);
                delegateMap.put(tag, delegate);
            }

        }
    }

    //点击item后，先把已add的delegate都hide掉
    private void hideDelegate(FragmentTransaction transaction) {
        // Iterates the whole static map, so delegates registered by other BottomManager instances
        // are also hidden when they are added.
        Set<String> keySet = delegateMap.keySet();
        for (String key : keySet) {
            XDelegate delegate = delegateMap.get(key);
            if (delegate != null) {
                if (delegate.isAdded()) {
                    transaction.hide(delegate);
                }
            }
        }
    }

    //重置颜色，因为有些字体是iconfont
    private void resetColor() {
        // Only ICON_FONT_TEXT items are recoloured; other types keep whatever colours they have.
        int c = mBottomBar.getChildCount();
        for (int i = 0; i < c; i++) {
            RelativeLayout each = (RelativeLayout) mBottomBar.getChildAt(i);
            switch (mBottomType) {
                case TEXT:
                    break;
                case ICON_FONT_TEXT:
                    IconTextViewCompat icon = (IconTextViewCompat) each.getChildAt(0);
                    icon.setTextColor(Color.parseColor(ConfigParser.getNormalColor()));

                    AppCompatTextView text = (AppCompatTextView) each.getChildAt(1);
                    text.setTextColor(Color.parseColor(ConfigParser.getNormalColor()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        RelativeLayout item = (RelativeLayout) view;
        // A tag with no map entry, such as a non-web item still tagged with its identifier, ends
        // the click before any transaction begins.
        if (delegateMap.get(view.getTag().toString()) == null) {
            return;
        }

        // One transaction holds all the hides and the final add or show, so the switch is
        // committed as a single change.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        resetColor();
        hideDelegate(transaction);

        switch (mBottomType) {
            case TEXT:
                break;
            case ICON_FONT_TEXT:
                IconTextViewCompat icon = (IconTextViewCompat) item.getChildAt(0);
                icon.setTextColor(Color.parseColor(ConfigParser.getClickedColor()));
                AppCompatTextView text = (AppCompatTextView) item.getChildAt(1);
                text.setTextColor(Color.parseColor(ConfigParser.getClickedColor()));
                break;
            default:
                break;
        }

        // For web items this tag is the href, the same key under which initEachItem stored the
        // delegate.
        String identifier = view.getTag().toString();//点击标签,tag先拿出来
        XDelegate deleg = delegateMap.get(identifier);//拿到Tag，再从hashMap中取delegate
        // The first tap adds the delegate to the container; later taps only show it, so its page
        // state is kept between switches.
        if (!deleg.isAdded()) {
            transaction.add(R.id.delegate_container, deleg);
        } else {
            transaction.show(deleg);
        }
        transaction.commit();
        // The callback is attached after commit, so the toolbar hooks below fire for this delegate
        // from then on.
        deleg.setDelegateCallback(this);
    }

    @Override
    public void onDelegateCreatedListener(XDelegate delegate) {
        // Assumes the hosting activity is a BaseActivity; the toolbar is reset to the defaults for
        // the delegate's identifier only when the activity has a toolbar.
        BaseActivity mActivity = (BaseActivity) delegate.getActivity();
        if (mActivity.getToolbar()!=null) {
            mActivity.getTitleBarManager().setDefaultToolbar(
                    mActivity.getToolbar(),
                    delegate.getIdentifier()
            );
        }
    }

    @Override
    public void onDelegateResumeListener(XDelegate delegate) {
        // Same toolbar reset as on creation, so returning to a delegate restores its own toolbar.
        BaseActivity mActivity = (BaseActivity) delegate.getActivity();
        if (mActivity.getToolbar()!=null) {
            mActivity.getTitleBarManager().setDefaultToolbar(
                    mActivity.getToolbar(),
                    delegate.getIdentifier()
            );
        }
    }

    @Override
    public void onDelegateAdded(XDelegate delegate) {
        //恢复toolbar
        BaseActivity mActivity = (BaseActivity) delegate.getActivity();
        // Same toolbar reset, applied when the delegate reports it has been added.
        if (mActivity.getToolbar()!= null) {
            mActivity.getTitleBarManager().setDefaultToolbar(
                    mActivity.getToolbar(),
                    delegate.getIdentifier()
            );
        }
    }
}
