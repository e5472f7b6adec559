/*
 * Bitmap and text helpers. It compresses bitmaps to JPEG bytes, either raw or passed through
 * JSONSerializer, and reports a bitmap's memory size using the best API the device offers. It also
 * holds shared date formatters and validates mobile or landline number strings.
 */
package com.quarador.co.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import com.quarador.LEAP.Base.IO.JSONSerializer;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"SimpleDateFormat", "SdCardPath",
		"DefaultLocale", "HandlerLeak",
		"WorldWriteableFiles" })
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class PublicUtils {

	/** 日志格式化打印器 */
	public static SimpleDateFormat log_SimpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

	// Compresses at JPEG quality 100, unlike BitmaptoBytes at 80. The returned string is whatever
	// JSONSerializer produces for the byte array.
	public static String Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		return JSONSerializer.getInstance().Serialize(b);
	}

	/**
	 * @Description:获取图片占内存空间的大小,单位为字节
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// On API 19+ the allocation size can exceed the pixel byte count when a bitmap's memory is
		// reused.
		if (Build.VERSION.SDK_INT >= 19) { // API 19
			return bitmap.getAllocationByteCount();
		}
		if (Build.VERSION.SDK_INT >= 12) {// API 12
			return bitmap.getByteCount();
		}
		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	public static byte[] BitmaptoBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte b[] = baos.toByteArray();
		return b;
	}

	/** 日期数据格式化 */
	public static SimpleDateFormat dateSimple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// The "E" field prints the day of the week in the default locale.
	public static SimpleDateFormat dateSimple2 = new SimpleDateFormat("yyyy年MM月dd日  E");
	public static SimpleDateFormat dateSimple3 = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * @Description:当前时间 格式为"yyyy-MM-dd HH:mm:ss"
	 */
	public static String getNowTime() {
		String s_nowtime = null;
		try {
			// If formatting throws, the exception is swallowed and null is returned.
			s_nowtime = dateSimple.format(new Date()) + "";
		} catch (Exception e) {
		}
		return s_nowtime;
	}

	/**
	 * 验证输入的固定电话号码与手机号码是否合法有效
	 * 11位手机号码||带区号的电话
	 * **/
	public static boolean checkPhone(String str) {
		boolean TellFlag = false;
		try {
			// The first pattern takes an optional leading 0 followed by exactly 11 digits, so
			// "13800000000" and "013800000000" both pass. The second takes 7 or 8 digits with an
			// optional 3- or 4-digit prefix that ends in "-" or ")" and may start with "(", so
			// "0371-1234567" and "(0371)12345678" pass. A null str throws inside the try and
			// yields false.
			if (str.matches("^0?\\d{11}$")) {//验证11位手机号码
				TellFlag = true;
			} else if (str.matches("^(\\(?\\d{3,4}[-\\)])?\\d{7,8}$")) {//验证带区号的电话
				TellFlag = true;
			}
		} catch (Exception e) {

		}
		return TellFlag;
	}

}
