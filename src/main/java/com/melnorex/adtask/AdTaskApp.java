/*
 * Application subclass that gives the framework the config name adtask_config, maps its upload and
 * share event names to CustomUploadEvent and MyShareEvent, and keeps the application context in a
 * static field.
 */
package com.melnorex.adtask;

import android.content.Context;

import com.zenvotix.xcross.app.App;
import com.zenvotix.xcross.event.Event;
import com.zenvotix.xcross.event.EventNames;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化app相关配置
 */
public class AdTaskApp extends App {

    private static Context context;

    @Override
    public String setConfig() {
        return "adtask_config";
    }

    @Override
    public Map<String, Event> setEvents() {
        final Map<String, Event> EVENTS = new HashMap<>();
        EVENTS.put(EventNames.upload.getName(), new CustomUploadEvent());
        EVENTS.put(EventNames.share.getName(),new MyShareEvent());
        return EVENTS;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has stored the context.
     */
    public static Context getAppContext() {
        return context;
    }
}
