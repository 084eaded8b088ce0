/*
 * Bmob data object holding a row's title and source strings; fields such as objectId come from
 * BmobObject.
 */
package com.bmob.db.news;

import cn.bmob.v3.BmobObject;

/**
 * Bmob 表 List 的一条新闻(正文由云函数 fetchContent 按 objectId 取)
 */
public class List extends BmobObject {

	private static final long serialVersionUID = 1L;

	private String title;
	private String source;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
