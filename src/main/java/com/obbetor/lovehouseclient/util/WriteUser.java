/*
 * Keeps the last login in a private preferences file named login and computes day differences
 * between today and date strings. Dates are parsed with a full date-time pattern first and a
 * date-only pattern second. Both sides are moved to midnight, so only calendar days count.
 */
package com.obbetor.lovehouseclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 记住登录账号，以及日期的天数计算
 */
public class WriteUser {

	/**
	 * 记住账号密码（LoginHouseActivity.init_login 读取）
	 */
	public static void write_user(Context context, String id, String pwd) {
		SharedPreferences.Editor editor = context.getSharedPreferences("login",
				Context.MODE_PRIVATE).edit();
		editor.putString("user_name", id);
		editor.putString("user_pw", pwd);
		// commit writes synchronously and returns once the values are saved.
		editor.commit();
	}

	/**
	 * 从今天到该日期相差的天数：以后为正，今天为0，以前为负；日期为空或无法解析时为0
	 */
	public static int getTime(String date) {
		Date d = parse(date);
		return d == null ? 0 : daysFromToday(d);
	}

	/**
	 * 提交时间的显示：今天、N天前；无法解析时原样显示
	 */
	public static String getAllTime(String date) {
		Date d = parse(date);
		if (d == null) {
			return date == null ? "" : date;
		}
		// The value is negated so past dates count up. A date two days back gives daysFromToday -2
		// and is shown as 2天前, while future dates fall through to the raw string.
		int days = -daysFromToday(d);
		if (days == 0) {
			return "今天";
		}
		return days > 0 ? days + "天前" : date;
	}

	private static Date parse(String date) {
		if (date == null) {
			return null;
		}
		String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern).parse(date.trim());
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}

	private static int daysFromToday(Date date) {
		Calendar target = Calendar.getInstance();
		target.setTime(date);
		// 两边都取当天零点再相减，四舍五入抵消夏令时的一小时
		return (int) Math.round((startOfDay(target) - startOfDay(Calendar.getInstance())) / 86400000.0);
	}

	/**
	 * Changes the calendar it is given and returns that day's midnight in milliseconds.
	 */
	private static long startOfDay(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
