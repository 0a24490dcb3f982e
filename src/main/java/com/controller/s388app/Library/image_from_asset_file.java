/*
 * Reads files bundled in the app's assets, either as an open stream or as the whole file decoded
 * to a UTF-8 string. loadContentFromFile builds on loadInputStreamFromAssetFile and closes the
 * stream it gets.
 */
package com.controller.s388app.Library;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.base.Charsets;

import java.io.IOException;
import java.io.InputStream;

public class image_from_asset_file {
    /**
     * Returns null when the asset cannot be opened; otherwise the caller owns the stream and must
     * close it.
     */
    public static InputStream loadInputStreamFromAssetFile(Context context, String fileName){
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return is;
        }
        return is;
    }

    public static String loadContentFromFile(Context context, String fileName){
        try{
            InputStream is = loadInputStreamFromAssetFile(context, fileName);
            // The buffer is sized from available() and filled with a single read, taking the whole
            // asset in one pass.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
