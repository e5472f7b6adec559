/*
 * Converts dp to pixels with the display density and reads or writes whole text files as UTF-8;
 * read and write both release their stream through close in a finally block, and neither reports a
 * failure by exception.
 */
package com.quarador.android.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen units and small text files.
 */
public class Util {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The file's text in UTF-8, or null when it can't be read.
     */
    public static String read(String path, Context context) {
        InputStream in = null;
        // A missing file throws FileNotFoundException, which is an IOException, so it also yields
        // null.
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the text in UTF-8, making the folders it needs.
     */
    public static void write(String path, String data, Context context) {
        if (data == null) {
            return;
        }
        OutputStream out = null;
        try {
            File parent = new File(path).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // FileOutputStream replaces any existing content; on failure the stack trace is
            // printed and the caller gets no signal.
            out = new FileOutputStream(path);
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        // The null check lets the finally blocks run when the stream was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
