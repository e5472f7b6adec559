package com.quarador.co.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of taken photos.
 */
public class FileUtils {

    /** The app's external directory name, made if needed; null when storage can't be used. */
    public static String getDir(String name, Context context) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** A file name from the current time, e.g. 20180501103000123.jpg. */
    public static String dateformaterfilename() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
    }

    public static boolean writeFile(byte[] data, String path, boolean append) {
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
