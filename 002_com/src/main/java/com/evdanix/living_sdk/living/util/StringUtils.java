/*
 * Static string helpers for blank checks, removing the text "null", comparing several values
 * without regard to case, and building styled text. isEquals relies on isEmpty, so a value reading
 * "null" counts as empty there as well.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 
 * @ClassName: StringUtils
 * @Description: 本组件为android平台封装的基础工具类
 * 
 */
public class StringUtils {

	/**
	 * 判断给定字符串是否空白串。 空白串是指由空格、制表符、回车符、换行符组成的字符串 若输入字符串为null、空字符串或"null"，返回true
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isEmpty(String str) {
		// Both checks trim first, so "  NULL " returns true just as null, "" or a string of only
		// spaces and tabs does.
		return null == str || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 截取数字类型的字符串，如"100" ==100，为null时返回-1
	 */
	public static int subIntNull(Object o) {
		if (o == null) {
			return -1;
		}
		// Any non-null object is turned into text and parsed, so "100" or Integer 100 gives 100,
		// while "1.5" or " 7" throws NumberFormatException.
		return Integer.parseInt(String.valueOf(o));
	}

	/**
	 * 截取字符串，去掉null
	 * 
	 * @return
	 */
	public static String subStrNull(String str) {
		// Every occurrence is removed, even inside words: "nullable" becomes "able". Null or ""
		// gives "".
		return TextUtils.isEmpty(str) ? "" : str.contains("null") ? str.replace("null", "") : str;
	}

	/**
	 * 比较字符串是否相同
	 * 
	 * @return
	 */
	public static boolean isEquals(String... str) {
		String lastStr = null;
		// With no arguments the loop is skipped and true is returned, and a single non-blank
		// argument is also true. Each value is compared only with the one before it, ignoring
		// case, so ("A", "a") is true.
		for (String s : str) {
			// 如果字段为空
			if (isEmpty(s)) {
				return false;
			}
			// 后面的字段与前一个比对
			if (lastStr != null && !s.equalsIgnoreCase(lastStr)) {
				return false;
			}
			lastStr = s;
		}
		// 所有字段比对结束后返回true
		return true;
	}

	/**
	 * 返回加亮的字符串
	 * 
	 * @param str
	 *            被加亮的字符串
	 * @param color
	 *            被加亮的字符串的颜色
	 * @param startIndex
	 *            字符串开始加亮的位置
	 * @param lastIndex
	 *            字符串结束加亮的位置
	 * @return
	 */
	public static CharSequence getHighLightText(String str, int color, int startIndex, int lastIndex) {
		if (TextUtils.isEmpty(str))
			return "";
		// Only the lower end of startIndex and the upper end of lastIndex are clamped. For
		// example, "hello" with 2 and 99 becomes span 2..5 and colours "llo".
		startIndex = startIndex < 0 ? 0 : startIndex;
		lastIndex = lastIndex > str.length() ? str.length() : lastIndex;
		SpannableString msp = new SpannableString(str);
		msp.setSpan(new ForegroundColorSpan(color), startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	public static Spanned getHtmlStyleString(int stringResId, Context context) {
		StringBuilder sb = new StringBuilder();
		// Puts the resource text plus a trailing space in bold inside an anchor with an empty
		// href, then parses the markup into styled text.
		sb.append("<a href=\"\">");
		sb.append("<ClassLvingShareBean>");
		sb.append("<b>");
		sb.append(context.getResources().getString(stringResId));
		sb.append(" ");
		sb.append("</b>");
		sb.append("</ClassLvingShareBean>");
		sb.append("</a>");
		return Html.fromHtml(sb.toString());
	}

	/**
	 * 判断是否都为空
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isSpace(String s) {
		// Unlike isEmpty, the text "null" is not treated as blank here.
		return (s == null || s.trim().length() == 0);
	}

}
