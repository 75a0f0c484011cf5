/*
 * Delegates hostname verification to the platform's default HttpsURLConnection verifier and
 * returns its verdict for each hostname and session unchanged.
 */
package com.evdanix.push.alliance.network.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * @descri https认证 使用系统默认的主机名校验
 */
public class TrustAllHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
