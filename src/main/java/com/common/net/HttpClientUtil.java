/*
 * Hands out one lazily created, pooled Apache HttpClient shared by every caller; the synchronized
 * getter keeps two threads from building two clients.
 */
package com.common.net;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientUtil {

	private static HttpClient httpClient;

	/**
	 * 共用一个带连接池的客户端, 可多线程同时使用。
	 * 用 DefaultHttpClient: HttpClients.custom() 会用到 android 自带的旧 org.apache.http.conn.ssl 类而出错
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			// Up to 20 pooled connections in all and 10 per route; beyond that a request waits for
			// one to free.
			manager.setMaxTotal(20);
			manager.setDefaultMaxPerRoute(10);
			DefaultHttpClient client = new DefaultHttpClient(manager);
			HttpParams params = client.getParams();
			// 15 s to connect, and 30 s of socket silence before a read fails.
			HttpConnectionParams.setConnectionTimeout(params, 15000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			httpClient = client;
		}
		return httpClient;
	}
}
