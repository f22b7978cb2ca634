/*
 * Base Application that exposes itself through a static getter. In onCreate it registers the
 * Android log adapter, the custom and FontAwesome icon fonts, and the app's events. Subclasses
 * supply the config string and the event map.
 */
package com.zenvotix.xcross.app;

import android.app.Application;

import com.zenvotix.xcross.event.Event;
import com.zenvotix.xcross.event.EventManager;
import com.zenvotix.xcross.util.font.FontCustomModule;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.Map;

public abstract class App extends Application {
    /**
     * Null until onCreate runs, so getApp returns null before then.
     */
    private static App INSTANCE = null;

    public static App getApp() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        Iconify.with(new FontCustomModule())
                .with(new FontAwesomeModule());
        //初始化事件
        EventManager.getManager().initEvents();
    }

    public abstract String setConfig();

    public abstract Map<String, Event> setEvents();
}
