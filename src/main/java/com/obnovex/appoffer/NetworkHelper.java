/*
 * Static HTTP helpers for the SDK: a charge request that reads one integer line, a JSON PUT that
 * returns the whole response body, and a beacon GET that reports HTTP 200. Each opens its own
 * HttpURLConnection with a 15-second connect timeout, catches failures itself and returns a
 * default (0, an empty string or false) instead of throwing. Streams are closed and the connection
 * disconnected at the end. isEmulator gates only the charge request.
 */
package com.obnovex.appoffer;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class NetworkHelper {

	/**
	 * Returns the integer on the first response line, or 0 when on an emulator, when the body is
	 * empty, when the line is not a number, or on any network error.
	 */
	protected static int requestCharge(final String url) {
		HttpURLConnection connection = null;
		InputStream inputStream=null;
		BufferedReader reader=null;
		String payResult = "0";
		try {
			// On an emulator no connection is made and control falls through to return 0.
			if (!isEmulator()) {
				connection= (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				connection.connect();
				inputStream= connection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(inputStream));
				payResult = reader.readLine();
				if (payResult != null) {
					// A non-numeric line such as "ok" throws NumberFormatException here, which the
					// catch below turns into a result of 0.
					int intPR=Integer.parseInt(payResult);
					Log.d("Zkmm Offer SDK 2.1", "Charge result->" + intPR);
					return intPR;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (reader!= null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return 0;
	}

	/**
	 * Sends data as the PUT body and returns the response decoded as UTF-8, or an empty string
	 * when any of the caught exceptions occurs.
	 */
	protected static String pushServerPut(String url, final String data) {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		ByteArrayOutputStream baoStream = null;
		String n_response = "";
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("PUT");
			connection.setRequestProperty("Content-Type", "application/json");
			// Content-Length is the byte count of data in the platform default charset, the same
			// bytes that are written below.
			connection.setRequestProperty("Content-Length",
					Integer.toString(data.getBytes().length));

			OutputStream os = connection.getOutputStream();
			os.write(data.getBytes());

			inputStream = connection.getInputStream();
			baoStream = new ByteArrayOutputStream();
			int ch;
			// The response is buffered in full before decoding, so multi-byte UTF-8 characters are
			// never split.
			while ((ch = inputStream.read()) != -1) {
				baoStream.write(ch);
			}
			n_response = new String(baoStream.toByteArray(), "utf-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(inputStream);
			closeQuietly(baoStream);
			if (connection != null) {
				connection.disconnect();
			}
		}
		// An empty body means the request failed; a body under 10 characters is logged as too many
		// check-ins, but either way it is still returned to the caller.
		if (n_response.length() == 0) {
			Log.e("Zkmm Offer SDK 2.1", "Server Error or Network Error!!!");
		} else if (n_response.length() < 10) {
			Log.e("Zkmm Offer SDK 2.1", "Too many checkins!!!");
		}
		return n_response;
	}

	private static void closeQuietly(final Closeable closable) {
		if (closable != null) {
			try {
				closable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * True when Build.MODEL is null or contains the lowercase substring "sdk", e.g. "google_sdk";
	 * the match is case-sensitive, so "SDK" does not count.
	 */
	protected static boolean isEmulator() {
		String model = Build.MODEL;
		return (model != null && model.indexOf("sdk") >= 0) || (model == null);
	}

	/**
	 * Returns true only when the beacon answers HTTP 200; connect errors or any other status give
	 * false.
	 */
	protected static boolean pingBeacon(String url) {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		boolean success = false;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(15000);
			connection.connect();
			inputStream = connection.getInputStream();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				Log.v("ZKMM Appoffer", "Connect successfully to beacon: " + url);
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleanup runs after the try/catch rather than in finally; since every exception is
		// caught, it is always reached.
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				;
			}
		}
		if (connection != null) {
			connection.disconnect();
		}
		return success;
	}
}
