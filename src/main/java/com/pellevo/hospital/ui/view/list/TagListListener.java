/*
 * Contract for a grouped list: two boolean callbacks, plus lookups from a list index to a group
 * index and from a group index to a group id.
 */
package com.pellevo.hospital.ui.view.list;

/**
 * 
 * 标签列表接口
 *
 */
public interface TagListListener {
	boolean tagListener(int groupIndex);
	boolean tagTopListener(int firstVisibleIten);
	int getTagGroupIndex(int index);//获取传入的正常列表索引所对应的分组索引
	int getTagGroupId(int groupIndex);//获取分组所对应的id
}
