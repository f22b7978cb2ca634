/*
 * Configures a Toolbar for one page from the JSON config and routes its clicks. setDefaultToolbar
 * stores the page identifier, binds the title view, applies default styling and registers this
 * object as the menu and navigation listener. It then lets initTitleByConfig override the title,
 * colours, icons and menu items from config. Both click callbacks hand the stored identifier to
 * TitleBarAction, so setDefaultToolbar must run before any click or any setTitle call.
 */
package com.zenvotix.xcross.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.R;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.util.resource.ResourceUtil;
import com.orhanobut.logger.Logger;

/**
 * @Description:标题栏管理器
 * @ClassName:       TitleBarManager
 */

public final class TitleBarManager implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    private Context mContext = null;

    /**
     * Bound by setDefaultToolbar; setTitle relies on that having run first.
     */
    private AppCompatTextView mTitleTextView = null;

    private String mIdentifier = null;

    public TitleBarManager(Context context) {
        this.mContext = context;
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * 配置 Toolbar
     *
     * @return ToolBar
     */
    public Toolbar setDefaultToolbar(Toolbar toolbar, String identifier) {
        this.mIdentifier = identifier;
        String title = ConfigParser.getTitleByIdentifier(identifier);
        mTitleTextView = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);
        // An empty or missing config title leaves the layout's own text in place; a sub page title
        // set later in initTitleByConfig replaces this one.
        if (title != null && !title.equals("")) {
            mTitleTextView.setText(title);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setPopupTheme(R.style.ToolBarMenu);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(16);
        MenuBuilder menu = (MenuBuilder) toolbar.getMenu();
        menu.setOptionalIconsVisible(true);

        // The listeners are set before the config pass because that pass may clear the navigation
        // listener again.
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(this);
        initTitleByConfig(toolbar, identifier);
        return toolbar;
    }

    /**
     * 根据 JSON 配置文件设置导航栏
     */
    private void initTitleByConfig(Toolbar toolbar, String identifier) {

        String titleBackgroundColor = ConfigParser.getCustomTitleBackgroundColor();
        if (titleBackgroundColor != null && !titleBackgroundColor.equals("")) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as an unknown colour name.
            toolbar.setBackgroundColor(Color.parseColor(titleBackgroundColor));
        }
        if (ConfigParser.isTitleBarSubPage(identifier)) {
            String title = ConfigParser.getCurrentSubPageTitle(identifier);
            mTitleTextView.setText(title);

            String icon = ConfigParser.getCurrentSubPageOverflowIcon(identifier);
            if (icon != null) {
                toolbar.setOverflowIcon(mContext.getResources().getDrawable(ResourceUtil.getMipmapIdByName(icon)));
            }
        }
        JSONArray array = ConfigParser.getCurrentSubPageRight(identifier);
        MenuBuilder menu = (MenuBuilder) toolbar.getMenu();

        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject rightObject = array.getJSONObject(i);
                String text = rightObject.getString("text");
                String menuShow = rightObject.getString("show");
                MenuItem item;
                // Only the exact string true pins an item to the toolbar as an action; any other
                // value, or none, adds it to the overflow popup.
                if (menuShow != null && menuShow.equals("true")) {
                    item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, text);
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }else {
                    item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, text);
                }
                item.setIcon(ResourceUtil.getMipmapIdByName(rightObject.getString("icon")));
                // A lone entry clears the overflow icon; with two or more entries, the icon from
                // the sub page config or the theme stays.
                if (array.size() == 1) {
                    toolbar.setOverflowIcon(null);
                }
            }
        }

        JSONObject leftObject = ConfigParser.getCurrentSubPageLeft(identifier);

        if (leftObject != null) {
            String leftIcon = leftObject.getString("icon");
            Logger.t("leftIcon").d(leftIcon);

            // For the left icon, none hides the icon but keeps the click handler, and any other
            // non-empty value names a mipmap. A missing or empty value removes both the icon and
            // the handler. With no left entry at all, the default back icon and its handler stay,
            // and a click finishes the screen.
            if (leftIcon != null && !leftIcon.equals("")) {
                if (leftIcon.equals("none") || leftIcon.equals("")) {
                    toolbar.setNavigationIcon(null);
                } else {
                    toolbar.setNavigationIcon(mContext.getResources().getDrawable(ResourceUtil.getMipmapIdByName(leftIcon)));
                }
            }else {
                Logger.t("leftIcon").d("空");
                toolbar.setNavigationIcon(null);
                toolbar.setNavigationOnClickListener(null);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TitleBarAction.defaultMenuAction(mContext, menuItem, mIdentifier);
        return true;
    }

    @Override
    public void onClick(View v) {
        TitleBarAction.defaultNavigationAction(mContext, mIdentifier);
    }
}
