/*
 * Runs one HTTP request on a worker thread and reads the body, decompressing it when the response
 * declares gzip. It then reports either the bytes or a status with a message to its
 * OnReslutListener.
 */
package com.common.net;

import com.common.net.able.Request;

import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

public class NetSourceTask<T extends Request<?>> implements Runnable {
	private OnReslutListener listener = null;
	private T req = null;
	private byte[] result = null;
	private static final String GZIP_ENCODING = "gzip";
	/**
	 * Defaults reported when no response is produced, e.g. when the request object is null: status
	 * -2 with the send-failed message.
	 */
	private int status = -2;
	private String msg = "发送请求失败";


	public interface OnReslutListener {
		void onSucess(byte[] result);

		void onFailed(int status, String msg);
	}

	public NetSourceTask(OnReslutListener listener, T req) {
		this.listener = listener;
		this.req = req;
	}

	private void postMethod() {

		HttpClient mHttpClient = HttpClientUtil.getHttpClient();
		HttpResponse mHttpResp;

		try {
			HttpUriRequest mPostRequest = req.getRequest();
			if (mPostRequest != null) {

				mHttpResp = mHttpClient.execute(mPostRequest);
				// Any non-200 status leaves result null, so run reports that status with the body
				// text as the message.
				status = mHttpResp.getStatusLine().getStatusCode();
				HttpEntity entity = mHttpResp.getEntity();

				if (status == HttpStatus.SC_OK) {
					boolean zip = false;
					Header enHeader = entity.getContentEncoding();
					if (enHeader != null) {
						String code = enHeader.getValue();
						if (code != null && code.contains(GZIP_ENCODING)) {
							zip = true;
						}
					}
					result = EntityUtils.toByteArray(entity);

					if (zip) {
						ByteArrayInputStream bai = new ByteArrayInputStream(result);
						GZIPInputStream gis = new GZIPInputStream(bai);
						// Twice the compressed size is only a starting capacity. The buffer grows
						// as decompressed chunks of up to 1024 bytes are appended.
						ByteArrayBuffer entityBuffer = new ByteArrayBuffer(result.length << 1);
						byte[] tmp = new byte[1024];
						int l = -1;
						while ((l = gis.read(tmp)) != -1) {
							entityBuffer.append(tmp, 0, l);
						}
						gis.close();
						result = entityBuffer.toByteArray();
					}
				} else {
					if (entity != null) {
						msg = EntityUtils.toString(entity, HTTP.UTF_8);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// status stays -2 if execute threw, and otherwise keeps the received code. The message
			// may be null.
			this.msg = e.getMessage();
		}

	}

	public void run() {

		// 获取Post请求数据
		postMethod();

		// The two checks are complementary, so each run calls exactly one of onSucess and
		// onFailed.
		if (result != null) {
			listener.onSucess(result);
		}

		if (result == null) {
			listener.onFailed(status, msg);
		}

	}

}
