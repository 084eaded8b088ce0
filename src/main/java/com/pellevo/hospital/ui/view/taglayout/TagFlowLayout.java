/*
 * A FlowLayout whose children are built by a TagAdapter and toggled as selected on tap. setAdapter
 * rebuilds the children and clears selectedSet. It attaches a toggle handler to each tag that has
 * no click listener of its own, skipping the last tag when ignoreLast is set. toggle keeps
 * selectedSet and the views' selected state in step, and sends the listener a copy of the set in
 * selection order.
 */
package com.pellevo.hospital.ui.view.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 可选标签的流式布局：点击标签切换选中（View.setSelected），并把选中位置报给监听。
 */
public class TagFlowLayout extends FlowLayout {

	private int selectedMax = -1;// -1 不限
	private boolean ignoreLast;// 最后一个标签不参与选择
	private Set<Integer> selectedSet = new LinkedHashSet<Integer>();
	private OnSelectListener listener;

	public interface OnSelectListener {
		void onSelected(Set<Integer> selectPosSet);
	}

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 重建全部标签，清空选中 */
	public <T> void setAdapter(TagAdapter<T> adapter) {
		removeAllViews();
		// Clearing the selection here does not notify the listener.
		selectedSet.clear();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tag = adapter.getView(this, i, adapter.getItem(i));
			final int pos = i;
			// 自带点击的标签（如“+”）保留自己的点击
			if (!(ignoreLast && i == count - 1) && !tag.hasOnClickListeners()) {
				tag.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						toggle(pos, v);
					}
				});
			}
			addView(tag);
		}
	}

	private void toggle(int pos, View tag) {
		if (selectedSet.contains(pos)) {
			selectedSet.remove(pos);
			tag.setSelected(false);
		} else {
			// With a limit of 1, a new tap replaces the previous choice. A larger limit refuses
			// new selections once full, with no callback: with max 2 and positions 0 and 3 chosen,
			// tapping 5 changes nothing. Zero or a negative value sets no limit.
			if (selectedMax == 1) {// 单选：换掉原来选中的
				for (Integer p : selectedSet)
					getChildAt(p).setSelected(false);
				selectedSet.clear();
			} else if (selectedMax > 0 && selectedSet.size() >= selectedMax) {
				return;
			}
			selectedSet.add(pos);
			tag.setSelected(true);
		}
		if (listener != null)
			listener.onSelected(new LinkedHashSet<Integer>(selectedSet));
	}

	public void setSelectedMax(int max) {
		selectedMax = max;
	}

	/**
	 * This sets the same field as setSelectedMax.
	 */
	public void setMaxSelectCount(int max) {
		selectedMax = max;
	}

	public void setIgnoreLast(boolean ignoreLast) {
		this.ignoreLast = ignoreLast;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}
}
