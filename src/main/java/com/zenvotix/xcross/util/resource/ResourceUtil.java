package com.zenvotix.xcross.util.resource;

import com.zenvotix.xcross.app.App;

/**
 * 根据名称查找资源id
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    public static int getMipmapIdByName(String name) {
        return getIdByName(name, "mipmap");
    }

    public static int getRawIdByName(String name) {
        return getIdByName(name, "raw");
    }

    /**
     * Returns 0 when the application has no resource of that name and type.
     */
    private static int getIdByName(String name, String type) {
        final App app = App.getApp();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
