package com.quarador.co.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Text checks and the photo-to-Base64 step of uploads.
 */
public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Province character, letter, then 5 (6 for new-energy plates) letters or digits, the last may be 挂/学/警/港/澳. */
    private static final Pattern CAR = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Za-z][A-Za-z0-9]{4,5}[A-Za-z0-9挂学警港澳]$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Mainland mobile number. */
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    /** Mainland licence plate number, e.g. 豫A12345. */
    public static boolean isCar(String str) {
        return str != null && CAR.matcher(str).matches();
    }

    /** The file's bytes as Base64 text on one line; null when the file can't be read. */
    public static String File2Base64(String path) {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < buffer.length && (n = in.read(buffer, off, buffer.length - off)) > 0) {
                off += n;
            }
            return Base64.encodeToString(buffer, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
