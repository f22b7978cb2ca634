/*
 * Runs the click handlers for toolbar menu items and the navigation button. It looks up the page's
 * entries in the config by identifier and turns each entry's event object into an Event, whose
 * action name picks the handler.
 */
package com.zenvotix.xcross.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.event.Event;
import com.zenvotix.xcross.event.EventManager;

/**
 * @Description:标题栏动作
 * @ClassName:       TitleBarAction
 */

public final class TitleBarAction {

    /**
     * 默认的 Menu 点击动作
     *
     * @param identifier
     */
    public static void defaultMenuAction(Context context, MenuItem item, String identifier) {
        JSONArray array = ConfigParser.getCurrentSubPageRight(identifier);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject rightObject = array.getJSONObject(i);
                String text = rightObject.getString("text");
                // Every entry whose text matches the title fires, not only the first one, because
                // the loop does not stop on a match.
                if (text.equals(item.getTitle())) {
                    JSONObject event = rightObject.getJSONObject("event");
                    String action = event.getString("action");
                    Event bean = EventManager.getManager().createEvent(action);
                    if (bean != null) {
                        bean.setContext(context);
                        // The handler gets the whole event object as a JSON string, with the
                        // action field included.
                        bean.execute(event.toJSONString());
                    }
                }
            }
        }
    }

    /**
     * 默认的标题栏左侧点击动作
     *
     * @param identifier
     */
    public static void defaultNavigationAction(Context context, String identifier) {
        JSONObject object = ConfigParser.getCurrentSubPageLeft(identifier);
        // With no left entry the click finishes the screen, so the context must be an Activity.
        if (object != null) {
            JSONObject event = object.getJSONObject("event");
            String action = event.getString("action");
            // When createEvent yields null, the click is ignored.
            Event bean = EventManager.getManager().createEvent(action);
            if (bean != null) {
                bean.setContext(context);
                bean.execute(event.toJSONString());
            }
        }else {
            ((Activity)context).finish();
        }
    }

}
