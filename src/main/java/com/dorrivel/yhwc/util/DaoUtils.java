package com.dorrivel.yhwc.util;

import android.content.Context;

import com.dorrivel.yhwc.gen.DaoMaster;
import com.dorrivel.yhwc.gen.DaoSession;

/**
 * The app's greenDAO session (local guest cart). The Application calls init once at start.
 */
public class DaoUtils {

    private static final String DB_NAME = "yhwc.db";

    private static DaoSession daoSession;

    private DaoUtils() {
    }

    /**
     * Opens (and creates on first use) the local database.
     */
    public static synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public static DaoSession getDaoInstance() {
        if (daoSession == null) {
            throw new IllegalStateException("DaoUtils.init(Context) has not been called");
        }
        return daoSession;
    }
}
