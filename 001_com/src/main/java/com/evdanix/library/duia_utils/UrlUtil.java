/*
 * Declares one static method that takes a URL string and has an empty body.
 */
package com.evdanix.library.duia_utils;

public class UrlUtil {
	public static void checkDuiaFileUrl(String url) {
	}
}
