/*
 * Drives one shared GroupingDialog through add, rename and delete modes. It records the open mode
 * in type, so the listener given to dialogInit can call getType and getBean to learn what a button
 * press refers to. dialogInit must run before any mode method, because each one uses the dialog it
 * creates. Each mode method calls show() first, because the dialog's views exist only after its
 * first onCreate.
 */
package com.pellevo.hospital.ui.dialog.manager;

import android.content.Context;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.GroupingDialog;

public class GroupingDialogManager {
	/** 增加 0 修改 1 删除 2 **/
	private int type = 0;
	private GroupingDialog groupingDialog;
	private static GroupingDialogManager maneger;
	private GroupBean groupBean;

	/**
	 * Creates the instance lazily on the first call, and later calls return the same object, so
	 * type and groupBean carry over between uses.
	 */
	public static GroupingDialogManager getInstance() {
		if (maneger == null) {
			maneger = new GroupingDialogManager();
		}
		return maneger;
	}

	public void dialogInit(Context contex, DialogInterface dialogInterface) {
		groupingDialog = new GroupingDialog(contex);
		groupingDialog.setListener(dialogInterface);
	}

	/** 增加分组 **/
	public void addGrouping() {
		type = 0;
		groupingDialog.show();
		groupingDialog.setTitle(R.string.grouping_dlg_input_name);
		groupingDialog.setEditextTxte("");
		groupingDialog.setBtns(new String[] { "取消", "确定" }, new int[] {
				0xff777777, 0xff43c144 });
	}

	/** 删除分组 **/
	public void deleteGrouping(GroupBean groupBean) {
		type = 2;
		this.groupBean = groupBean;
		groupingDialog.show();
		// The title embeds the group's name, so a null groupBean throws here.
		groupingDialog.setTitle("确定删除[" + groupBean.getGroupName() + "]分组?");
		groupingDialog.setMsg(R.string.grouping_dlg_delet_hint);
		// Labels and colours pair by index. The left button reads delete, but GroupingDialog still
		// reports it through onCancel, and it reports the right button through onConfirm.
		groupingDialog.setBtns(new String[] { "删除", "取消" }, new int[] {
				0xffdf0c0c, 0xff777777 });
	}
	
	/**
	 * Leaves groupBean as the last group call set it, so getBean afterwards returns that earlier
	 * group, or null.
	 */
	public void deleteEssay() {
		type = 2;
		groupingDialog.show();
		groupingDialog.setTitle("删除文章");
		groupingDialog.setMsg(R.string.essay_detail_tishi);
		groupingDialog.setBtns(new String[] { "删除", "取消" }, new int[] {
				0xffdf0c0c, 0xff777777 });
	}


	/** 修改分组名称 **/
	public void udataNameGrouping(GroupBean groupBean) {
		this.groupBean = groupBean;
		type = 1;
		groupingDialog.show();
		groupingDialog.setTitle(R.string.grouping_dlg_updata_name);
		// Passes the current name as the hint rather than the text, so the field starts without
		// text and onConfirm gets only what the user types.
		groupingDialog.setEditextTxte(groupBean.getGroupName());
		groupingDialog.setBtns(new String[] { "取消", "确定" }, new int[] {
				0xff777777, 0xff43c144 });
	}

	public int getType() {
		return type;
	}

	public GroupBean getBean() {
		return groupBean;
	}

	public void dismiss() {
		groupingDialog.dismiss();
	}

}
