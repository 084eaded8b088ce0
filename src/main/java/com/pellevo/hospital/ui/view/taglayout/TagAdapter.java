/*
 * Holds the data for a TagFlowLayout and leaves creating each tag's view to getView, which
 * setAdapter calls once per position. The list constructor keeps the caller's list as given, while
 * the array constructor copies the array into a new ArrayList.
 */
package com.pellevo.hospital.ui.view.taglayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TagFlowLayout 的数据适配：getView 给每个标签建一个View。
 */
public abstract class TagAdapter<T> {

	protected List<T> mTagDatas;

	public TagAdapter(List<T> datas) {
		mTagDatas = datas;
	}

	public TagAdapter(T[] datas) {
		mTagDatas = new ArrayList<T>(Arrays.asList(datas));
	}

	public int getCount() {
		return mTagDatas == null ? 0 : mTagDatas.size();
	}

	public T getItem(int position) {
		return mTagDatas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);
}
