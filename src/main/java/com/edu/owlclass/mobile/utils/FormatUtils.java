/*
 * Formats second-based timestamps and large counts for display, and decodes base64 text.
 */
package com.edu.owlclass.mobile.utils;

import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

	public static String formatTimestamp(long time) {
		time *= 1000;
		String res = "";
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		calendar.setTime(new Date(time));
		int publishYear = calendar.get(Calendar.YEAR);
		DateFormat formatOut;
		// Only earlier years show the full date; timestamps in the current or a later year show
		// month, day and time.
		if (nowYear - publishYear > 0) {
			formatOut = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		} else {
			formatOut = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		}
		res = formatOut.format(time);
		return res;
	}

	public static String formatCount(int count) {
		String res = "";
		if (count >= 10000) {
			BigDecimal tenThousand = new BigDecimal(10000);
			BigDecimal bigCount = new BigDecimal(count);
			// Dividing by 10000 always ends in a finite decimal, so divide needs no rounding mode;
			// FLOOR then truncates, e.g. 12345 gives 1.2345, then 1.2, shown as 1.2万.
			float value = bigCount.divide(tenThousand).setScale(1, RoundingMode.FLOOR).floatValue();
			res = String.format("%.1f万", value);
		} else {
			res = "" + count;
		}
		return res;
	}

	public static String formatCountWithWan(int count) {
		String res = "";
		// Exactly 10000 fails the strict lower bound and prints as "10000"; 98999 prints 9.8万, and
		// 99000 or more becomes the fixed "9.9+万".
		if (count > 10000 && count < 99000) {
			BigDecimal tenThousand = new BigDecimal(10000);
			BigDecimal bigCount = new BigDecimal(count);
			float value = bigCount.divide(tenThousand).setScale(1, RoundingMode.FLOOR).floatValue();
			res = String.format("%.1f万", value);
		} else if (count >= 99000) {
			res = "9.9+万";
		} else {
			res = "" + count;
		}
		return res;
	}

	/**
	 * 对base64编码后的数据进行解码.
	 * 
	 * @param src
	 *            base64编码后包含UTF-32字符的源
	 * @return 源字符串（解码后的），出错时返回原字符串
	 */
	public static String decodeBase64(String src) {
		// Any failure, such as input that is not valid base64, is ignored and the input is
		// returned unchanged.
		try {
			byte[] rawBytes = src.getBytes("utf-32");
			byte[] desBytes = Base64.decode(rawBytes, Base64.DEFAULT);
			src = new String(desBytes, "utf-32");
		} catch (Exception e) {
		}
		return src;
	}
}
