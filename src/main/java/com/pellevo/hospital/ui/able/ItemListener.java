/*
 * Callback contract between a drag-and-drop list view and its host: swaps, hiding the drop area,
 * highlight, slide progress and completion, touch view id and refresh.
 */
package com.pellevo.hospital.ui.able;

public interface ItemListener {
	 //交换位置  
    abstract public void itemExchange(int startPosition, int endPosition);  
   
	// 隐藏投放区
	abstract public void itemHide(int position);

	// 高亮
	abstract public void itemHight(int position);

	// 调用childview中onInterceptTouchEnent 时需要
	abstract public int getTouchViewId();
	// 滑动通知
	abstract public void itemSlideFlag(int position);

	// 刷新表
	abstract public void notifyDataSetChanged();

	// 滑动完成
	abstract public void itemSlideComplete();

}
