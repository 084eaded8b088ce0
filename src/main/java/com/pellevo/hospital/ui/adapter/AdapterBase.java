/*
 * Shared base for list adapters. It owns the row list, and every mutator changes mList and then
 * calls notifyDataSetChanged so the list view redraws.
 */
package com.pellevo.hospital.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mList. Subclasses draw a row in getExView; onReachBottom is called when the
 * last row is drawn.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

	public List<T> mList = new ArrayList<T>();

	/**
	 * Replaces the rows; null leaves the list empty.
	 */
	public void setList(List<T> list) {
		// The list is cleared and refilled rather than replaced, so subclasses that hold the mList
		// reference still see the new rows.
		mList.clear();
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void appendToList(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void appentToList(T t) {
		mList.add(t);
		notifyDataSetChanged();
	}

	public void appentToTopList(T t) {
		mList.add(0, t);
		notifyDataSetChanged();
	}

	public void clearItme(int position) {
		// An out-of-range position is ignored, but the view is still told to refresh.
		if (position >= 0 && position < mList.size()) {
			mList.remove(position);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when rows are inserted or removed
		// above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 5 rows, drawing position 4 fires onReachBottom. It fires again each time that last
		// row is redrawn.
		if (position == getCount() - 1) {
			onReachBottom();
		}
		return getExView(position, convertView, parent);
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent);

	protected abstract void onReachBottom();

}
