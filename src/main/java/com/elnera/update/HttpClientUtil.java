/*
 * Sends a form-encoded POST with 10-second timeouts and returns the response body as UTF-8 text,
 * or an empty string on any exception or a status other than 200, so callers can't tell a failure
 * from an empty reply.
 */
package com.elnera.update;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

public final class HttpClientUtil {
	public static String request(String url, NameValuePair... params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				if (form.length() > 0)
					form.append('&');
				// Names and values are URL-encoded as UTF-8, and a null value is sent as empty: a
				// pair (a, null) becomes "a=".
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != 200)
				return "";
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			// read returns -1 at end of stream, which ends the loop.
			while ((n = in.read(buffer)) > 0)
				body.write(buffer, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
