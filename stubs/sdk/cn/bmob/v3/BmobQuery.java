package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SQLQueryListener;

import org.codehaus.jackson.JsonNode;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Bmob SDK's BmobQuery (cn.bmob.v3). Queries read the news table ("List") of
 * the hospital server stand-in, service "bmobnews", whose reply is {"code":"0","results":[...]},
 * every row of the table; order, skip and limit are applied here. The row class is the type
 * argument of the listener.
 */
public class BmobQuery<T> {

	private String order;
	private int limit = 10;
	private int skip;

	public void order(String order) {
		this.order = order;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}

	public void findObjects(Context context, final FindListener<T> listener) {
		BmobServer.post(body(), new BmobServer.Callback() {
			@Override
			public void onReply(JsonNode root) throws Exception {
				listener.onSuccess(rows(root, listener, order, skip, limit));
			}

			@Override
			public void onError(int code, String msg) {
				listener.onError(code, msg);
			}
		});
	}

	/** Honours the "order by FIELD [desc]" and "limit SKIP,COUNT" parts of bql. */
	public void doSQLQuery(Context context, String bql, final SQLQueryListener<T> listener) {
		Matcher o = Pattern.compile("order by (\\w+)( desc)?", Pattern.CASE_INSENSITIVE).matcher(bql);
		Matcher l = Pattern.compile("limit (\\d+)\\s*,\\s*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(bql);
		final String sqlOrder = o.find() ? (o.group(2) != null ? "-" : "") + o.group(1) : order;
		boolean hasLimit = l.find();
		final int sqlSkip = hasLimit ? Integer.parseInt(l.group(1)) : skip;
		final int sqlLimit = hasLimit ? Integer.parseInt(l.group(2)) : limit;
		BmobServer.post(body(), new BmobServer.Callback() {
			@Override
			public void onReply(JsonNode root) throws Exception {
				listener.done(new BmobQueryResult<T>(rows(root, listener, sqlOrder, sqlSkip, sqlLimit)), null);
			}

			@Override
			public void onError(int code, String msg) {
				listener.done(null, new BmobException(msg));
			}
		});
	}

	private static JSONObject body() {
		JSONObject body = new JSONObject();
		try {
			body.put("service", "bmobnews");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return body;
	}

	@SuppressWarnings("unchecked")
	private List<T> rows(JsonNode root, Object listener, String order, int skip, int limit)
			throws Exception {
		Class<T> cls = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		List<JsonNode> nodes = new ArrayList<JsonNode>();
		for (JsonNode node : root.path("results")) {
			nodes.add(node);
		}
		if (order != null && order.length() > 0) {
			final boolean desc = order.startsWith("-");
			final String field = desc ? order.substring(1) : order;
			Collections.sort(nodes, new Comparator<JsonNode>() {
				@Override
				public int compare(JsonNode a, JsonNode b) {
					JsonNode x = a.path(field), y = b.path(field);
					int c = x.isNumber() && y.isNumber() ? Double.compare(x.asDouble(), y.asDouble())
							: x.asText().compareTo(y.asText());
					return desc ? -c : c;
				}
			});
		}
		List<T> list = new ArrayList<T>();
		for (int i = skip; i < nodes.size() && list.size() < limit; i++) {
			list.add(BmobServer.mapper.readValue(nodes.get(i), cls));
		}
		return list;
	}
}
