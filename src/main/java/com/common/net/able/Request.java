/*
 * Each request builds the Apache HttpUriRequest to execute.
 */
package com.common.net.able;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 一次网络请求, T 为请求体
 */
public interface Request<T> {

	HttpUriRequest getRequest();
}
