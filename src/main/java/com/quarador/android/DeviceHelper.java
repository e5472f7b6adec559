/*
 * Wraps a Context to check SIM readiness, start a phone call and send SMS text. Each action first
 * passes the number through validatePhoneNumber, which accepts only all-digit strings after
 * trimming. Each action silently does nothing on a null context, bad input or any exception. After
 * OnDestroy nulls the context, every method becomes a no-op.
 */
package com.quarador.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备辅助类,处理打电话和发短信
 *
 */
public class DeviceHelper {

	private Context context = null;

	public DeviceHelper(Context context) {
		this.context = context;
	}

	/**
	 * 释放上下文
	 */
	public void OnDestroy() {
		// After this, hasSimCard returns false, and callPhone and sendMessage return at their
		// first check.
		context = null;
	}

	/**
	 * 判断设备是否有Sim卡
	 *
	 * @return true:有卡,false:没卡
	 */
	public boolean hasSimCard() {
		boolean ret = false;
		if (null == context) {
			return ret;
		}
		try {
			TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tel != null) {// 先判断对象是否为NULL
				// Only SIM_STATE_READY counts; absent, locked or otherwise unready SIM states give
				// false, as does any exception from the telephony lookup.
				if (TelephonyManager.SIM_STATE_READY == tel.getSimState()) {
					ret = true;// 有Sim卡
				}
			}
		} catch (Exception ex) {
			ret = false;
		}
		return ret;
	}

	/**
	 * 打开拨号器，并开始拨号
	 *
	 * @param phonenum
	 */
	public void callPhone(String phonenum) {
		if (null == context || null == phonenum || "".equals(phonenum)) {
			return;
		}
		try {
			String _phonenum = validatePhoneNumber(phonenum);
			if (null == _phonenum) {
				return;
			}
			// 号码格式正确.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + _phonenum));
			if (null == intent) {
				return;
			}
			context.startActivity(intent);
			intent = null;
		} catch (Exception ex) {
		}
	}

	/**
	 * 发送短信消息
	 *
	 * @param phoneNum
	 * @param txt
	 * @param getSendType
	 *            :true 发送短信带状态报告,false 发送短信不带状态报告
	 */
	public void sendMessage(String phoneNum, String txt, boolean getSendType) {
		if (null == context || null == phoneNum || "".equals(phoneNum) || null == txt || "".equals(txt)) {
			return;
		}
		try {
			if (getSendType) {// 发送短信带状态报告.
				String _phonenumf = validatePhoneNumber(phoneNum);
				if (null == _phonenumf) {
					return;
				}
				// Both PendingIntents broadcast fixed actions with request code 0, so a receiver
				// registered for those actions gets the sent and delivered results.
				PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("com.quarador.sms.send"), 0);
				PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent("com.quarador.sms.delivered"), 0);
				if (null == sentPI || null == deliveredPI) {
					return;
				}
				// default SmsManager
				SmsManager sm = SmsManager.getDefault();
				if (null == sm) {
					return;
				}
				// All parts from divideMessage go out together in one sendMultipartTextMessage
				// call.
				if (70 < txt.length()) {// 如果大于70个字符,系统会把短信拆开
					ArrayList<String> texts = sm.divideMessage(txt);
					if (null == texts) {
						return;
					}
					// One entry per part keeps both lists the same size as texts, with every part
					// reporting through the same pair of intents.
					ArrayList<PendingIntent> sentPIs = new ArrayList<PendingIntent>();
					ArrayList<PendingIntent> deliveredPIs = new ArrayList<PendingIntent>();
					for (int i = 0; i < texts.size(); i++) {// 每一段使用相同的状态报告
						sentPIs.add(sentPI);
						deliveredPIs.add(deliveredPI);
					}
					sm.sendMultipartTextMessage(_phonenumf, null, texts, sentPIs, deliveredPIs);
				} else {// 如果不大于70个字符
					// 发送TEXT短信.
					sm.sendTextMessage(_phonenumf, null, txt, sentPI, deliveredPI);
				}
			} else {// 发送短信不带状态报告.
				// Same send path as above, but it passes null intents, so no sent or delivered
				// broadcasts are requested.
				String _phonenums = validatePhoneNumber(phoneNum);
				if (null == _phonenums) {
					return;
				}
				// default SmsManager
				SmsManager sms = SmsManager.getDefault();
				if (null == sms) {
					return;
				}
				if (70 < txt.length()) {// 如果大于70个字符,系统会把短信拆开
					ArrayList<String> texts = sms.divideMessage(txt);
					if (null == texts) {
						return;
					}
					// 作为一条长短信整体发送
					sms.sendMultipartTextMessage(_phonenums, null, texts, null, null);
				} else {// 如果不大于70个字符
					// 发送TEXT短信.
					sms.sendTextMessage(_phonenums, null, txt, null, null);
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 验证手机号是否符合规则
	 *
	 * @param phonenum
	 *            : 待验证的手机号
	 * @return null 验证失败, 手机号 验证成功
	 */
	private String validatePhoneNumber(String phonenum) {
		if (null == phonenum || "".equals(phonenum)) {
			return null;
		}
		String ret = null;
		try {
			String p1 = phonenum.trim();// 去掉首尾空白
			// Since matches() must cover the whole trimmed string, "12345" passes, while "+12345",
			// "123-45" or a string that is blank after trimming return null.
			Pattern p = Pattern.compile("\\d+?");// 全部为数字
			if (null == p) {
				return null;
			}
			Matcher mat = p.matcher(p1);
			if (null == mat) {
				return null;
			}
			// 是十进制数
			if (mat.matches()) {
				// 验证通过且合法
				ret = p1;
			}
			p = null;
			mat = null;
		} catch (Exception ex) {

		}
		return ret;
	}

}
