/*
 * Shared HTTP helpers for the OAuth code: a random URL-safe state token, and connections that use
 * the app's own SSL socket factory.
 */
package com.obledor.android.core.utils.oauth.authorizationService;

import android.net.Uri;
import android.util.Base64;

import com.obledor.android.core.utils.SSLSocketUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;

public class ServiceUtils {

	public static String generateRandomState() {
		SecureRandom secureRandom = new SecureRandom();
		// The 16 random bytes encode to a 22-character token in URL-safe Base64 with no padding or
		// line breaks.
		byte[] stateBytes = new byte[16];
		secureRandom.nextBytes(stateBytes);
		return Base64.encodeToString(stateBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	public static HttpURLConnection getOpenConnection(Uri uri) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
		// Plain HTTP connections are returned unchanged; only HTTPS connections get the socket
		// factory.
		if (conn instanceof HttpsURLConnection) {
			SSLSocketUtils.SSLSocketInfo sslSocket = SSLSocketUtils.getInstance().getSSLSocket(true);
			((HttpsURLConnection) conn).setSSLSocketFactory(sslSocket.getSslSocketFactory());
		}
		return conn;
	}

}
