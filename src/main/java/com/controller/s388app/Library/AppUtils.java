/*
 * Deletes the app's cache directory and everything under it through Commons IO, which throws
 * nothing when a deletion fails.
 */
package com.controller.s388app.Library;

import android.content.Context;

import org.apache.commons.io.FileUtils;

/**
 * Clears the app's cache folder (web player and image leftovers) between fights.
 */
public class AppUtils {

    public static void deleteCache(Context context) {
        FileUtils.deleteQuietly(context.getCacheDir());
    }
}
