/*
 * Receives a result code, a payload and optional error text from a request.
 */
package com.common.net;

public interface NetSourceListener<T> {
	void sendMessage(int what, T s);
	void sendMessage(int what, T s,String msg);
}
