package com.dorrivel.yhwc.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions of the screens. They allow state loss, since many run from request
 * callbacks.
 */
public class FragmentUtils {

    /**
     * Puts the fragment in the container, replacing what is there.
     */
    public static void replaceFragmentToActivity(@IdRes int containerId, FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces like the three-argument form and adds the step to the back stack under tag, so
     * Back returns to the fragment it replaced.
     */
    public static void replaceFragmentToActivity(@IdRes int containerId, FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Pops the top back stack entry; false when the back stack is empty.
     */
    public static boolean popBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
