/*
 * Runnable that sends one file to the server in a single POST and reports the outcome to a
 * listener. run builds the address from the service, the type, the doctor token and the file name,
 * then posts the raw bytes. On success it passes on the reply text. path is never used to read the
 * file; it only comes back in both callbacks, so the caller can tell which upload finished.
 */
package com.pellevo.hospital.net.uploading;

import com.common.constants.Constants;
import com.common.net.HttpClientUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.net.URLEncoder;

/**
 * 上传一个图片或语音文件: POST 文件内容到 Constants.SEARVICE_API,
 * service、type、token、fileName 放在地址参数里; 返回的 JSON(code、msg、filePath)原样交给回调
 */
public class UploadingTask implements Runnable {

	public static final String UPLODING_7N_IMAGE = "uploadimage";
	public static final String UPLODING_7N_VOIC = "uploadvoice";

	private String path;
	private File file;
	private String type;
	private String service;
	private OnReslutListener listener;

	public interface OnReslutListener {
		void onSucess(String direc, String data);

		void onFailed(String direc);
	}

	public UploadingTask(String path, File file, String type, String service, OnReslutListener listener) {
		this.path = path;
		this.file = file;
		this.type = type;
		this.service = service;
		this.listener = listener;
	}

	@Override
	public void run() {
		// data stays null on any exception or on a status other than 200, which routes the call to
		// onFailed.
		String data = null;
		try {
			// Each query value is URL-encoded as UTF-8, so a file name with spaces or Chinese
			// characters still forms a valid address. The file itself travels as an octet-stream
			// body.
			String url = Constants.SEARVICE_API + "?service=" + URLEncoder.encode(service, "UTF-8")
					+ "&type=" + URLEncoder.encode(type, "UTF-8")
					+ "&token=" + URLEncoder.encode(Constants.getTOKEN_DOC(), "UTF-8")
					+ "&fileName=" + URLEncoder.encode(file.getName(), "UTF-8");
			HttpPost post = new HttpPost(url);
			post.setEntity(new FileEntity(file, ContentType.APPLICATION_OCTET_STREAM));
			HttpResponse resp = HttpClientUtil.getHttpClient().execute(post);
			// The body is read before the status check, so an error response's entity is consumed
			// too.
			String body = EntityUtils.toString(resp.getEntity(), "UTF-8");
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				data = body;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exactly one callback fires, on whatever thread runs this task.
		if (data != null) {
			listener.onSucess(path, data);
		} else {
			listener.onFailed(path);
		}
	}
}
