package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.CloudCodeListener;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the Bmob SDK's AsyncCustomEndpoints (cn.bmob.v3): a cloud function NAME is the
 * service "bmob" + name in lower case (fetchContent: "bmobfetchcontent") of the hospital server
 * stand-in, with the params beside "service". Its reply {"code":"0","result":...} gives
 * onSuccess the result, as text.
 */
public class AsyncCustomEndpoints {

	public void callEndpoint(Context context, String cloudCodeName, JSONObject params,
			final CloudCodeListener listener) {
		JSONObject body = new JSONObject();
		try {
			if (params != null) {
				Iterator<String> keys = params.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					body.put(key, params.get(key));
				}
			}
			body.put("service", "bmob" + cloudCodeName.toLowerCase());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BmobServer.post(body, new BmobServer.Callback() {
			@Override
			public void onReply(JsonNode root) {
				JsonNode result = root.path("result");
				listener.onSuccess(result.isTextual() ? result.asText() : result.toString());
			}

			@Override
			public void onError(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}
}
