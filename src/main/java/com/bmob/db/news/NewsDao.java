/*
 * Fetches rows of the List table through the Bmob SDK in three ways: a paged query with the newest
 * rows first, a BQL query ranked by playScore, and a call to the fetchContent cloud function. Each
 * call brackets its async work with start() and reports through end(what, msg, data) from
 * DBHandler. In end, what is 1 on success, 2 on error, 3 when there is no network and 4 when the
 * request parameters cannot be built.
 */
package com.bmob.db.news;

import android.content.Context;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SQLQueryListener;

import com.bmob.db.base.DBHandler;
import com.bmob.db.base.OnBmobBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDao extends DBHandler {

	/**
	 * Offset of the next page for getList. Nothing here advances it, so callers move it (e.g. 0,
	 * 30, 60) with setSkip.
	 */
	private int skip=0;

	public NewsDao(OnBmobBack back) {
		super(back);
	}

	public int getSkip() {
		return skip;
	}
	public void setSkip(int skip) {
		this.skip=skip;
	}
	public void getList(final Context context){
		// List here is this package's table class, not java.util.List, which is why results are
		// typed java.util.List<List>.
		BmobQuery<List> BmobQuery = new BmobQuery<List>();
		BmobQuery.order("-createdAt");
		BmobQuery.setLimit(30);
		BmobQuery.setSkip(skip);
		start();
		BmobQuery.findObjects(context, new FindListener<List>() {
		@Override
		public void onSuccess(java.util.List<List> results) {
			 end(1, "", results);
		}
		@Override
		public void onError(int errorCode, String errorMsg) {
				int what=2;
				String msg=errorMsg;
				// Only the network-unavailable text changes the code to 3. A missing table gets
				// its own message but keeps code 2.
				if(msg.contains("The network is not available,please check your network")) {
					msg="网络错误,请检查网络";	
					what=3;
				}
				if(msg.contains("object not found for")) {
					msg="无此表";	
				}
				end(what, msg, "");
		}
		});
	}

	public void getListBQL(Context context, final String tle) {
		String bql = "select * from List " + " limit 0,50" + " order by playScore desc";
		start();
		BmobQuery<List> query = new BmobQuery<List>();
		query.setLimit(30);
		query.doSQLQuery(context, bql, new SQLQueryListener<List>() {

			@Override
			public void done(BmobQueryResult<List> bqlResult, BmobException e) {
				if (e == null) {
					java.util.List<List> lists = bqlResult.getResults();
					end(1, "", lists);
				} else {
					int what=2;
					String msg="数据获取失败";
					if(e.getMessage().contains("The network is not available,please check your network")) {
						msg="网络错误,请检查网络";	
						what=3;
					}
					end(what, msg, "");
				}
			}
		});
	}

	public void getContent(Context context, String objectId) {
		AsyncCustomEndpoints cep = new AsyncCustomEndpoints();
		JSONObject params = new JSONObject();
		try {
			params.put("objectId", objectId);
			// start() runs only after the parameters are built, so the JSONException path calls
			// end(4, ...) with no start() before it.
			start();
			cep.callEndpoint(context, "fetchContent", params, new CloudCodeListener() {

				@Override
				public void onSuccess(Object object) {
					end(1, "", object);
				}

				@Override
				public void onFailure(int code, String msg) {
					// 9016: network unavailable
					if (code == 9016) {
						end(3, "The network is not available,please check your network", "");
					}else{
						end(2, "访问云端usertest方法失败:" + msg, "");
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			end(4, "JSON加载失败", "");
		}
	}
}
