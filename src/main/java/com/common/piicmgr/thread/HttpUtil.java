/*
 * GET helper: a 200 response's stream goes to the parser and its result is returned; any other
 * status or exception gives null.
 */
package com.common.piicmgr.thread;

import com.common.piicmgr.parser.InputStreamParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	/**
	 * GET 下载 url, 成功(200)时交给 parser 读取并返回其结果, 否则返回 null
	 */
	public static <T> T get(String url, InputStreamParser<T> parser) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			try {
				// The stream and connection close once parser returns, so it must finish reading
				// before then.
				return parser.parser(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
