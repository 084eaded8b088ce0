/*
 * Base for JSON POST requests: subclasses supply the body object and the URL, and getRequest
 * serializes the body with one shared Jackson ObjectMapper into a UTF-8 entity.
 */
package com.common.net.impl;

import com.common.net.able.Request;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * POST 请求: 把 getData() 转成 JSON 发到 getUrl()
 */
public abstract class HttpPostRequest<T> implements Request<T> {

	private static final ObjectMapper mapper = new ObjectMapper();

	public abstract T getData();

	protected abstract String getUrl();

	@Override
	public HttpUriRequest getRequest() {
		try {
			String json = mapper.writeValueAsString(getData());
			HttpPost post = new HttpPost(getUrl());
			StringEntity entity = new StringEntity(json, "UTF-8");
			entity.setContentType("application/json;charset=UTF-8");
			post.setEntity(entity);
			return post;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
