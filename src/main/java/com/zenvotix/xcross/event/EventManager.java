/*
 * Keeps a registry that maps each event name to one Event handler. initEvents() fills the registry
 * and createEvent() looks handlers up in it. initEvents() must run before any lookup, or every
 * name falls back to an UndefinedEvent. The application's setEvents() map is added last, so a
 * client entry with a built-in name replaces the built-in one.
 */
package com.zenvotix.xcross.event;

import com.zenvotix.xcross.app.App;
import com.zenvotix.xcross.util.reflect.Reflector;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件管理器
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class EventManager {

  // Static and shared, so createEvent() hands out the same handler object for a name on every call
  // instead of creating one per call.
  private static final Map<String, Event> mEvents = new HashMap<>();

  private EventManager() {
  }

  public static EventManager getManager() {
    return EventManagerHolder.INSTANCE;
  }

  public void initEvents() {
    mEvents.put(EventNames.hideLoader.getName(), new HideLoaderEvent());
    mEvents.put(EventNames.onHtmlEnd.getName(), new OnHtmlEndEvent());
    mEvents.put(EventNames.page.getName(), new PageEvent());
    mEvents.put(EventNames.qrCode.getName(), new QrCodeEvent());
    mEvents.put(EventNames.search.getName(), new SearchEvent());
    mEvents.put(EventNames.share.getName(), new ShareEvent());
    mEvents.put(EventNames.upload.getName(), new UploadEvent());
    // Created from its class name through Reflector rather than by a direct constructor call.
    mEvents.put(EventNames.wxlogin.getName(),
            (Event) Reflector.getInstance("com.zenvotix.xcross.wechat.WxloginEvent", null));
    mEvents.put(EventNames.wxLoginSuccess.getName(), new WxLoginSuccessEvent());
    mEvents.put(EventNames.back.getName(), new BackEvent());
    // Application可重写setEvents()方法添加自定义事件
    final Map<String, Event> clientEvents = App.getApp().setEvents();
    if (clientEvents != null) {
      mEvents.putAll(clientEvents);
    }
  }

  public Event createEvent(final String name) {
    final Event event = mEvents.get(name);
    if (event == null) {
      // An unknown or unregistered name gets a fresh UndefinedEvent, which only logs the params.
      return new UndefinedEvent();
    }
    return event;
  }

  private static class EventManagerHolder {
    private static final EventManager INSTANCE = new EventManager();
  }

}
