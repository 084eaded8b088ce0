/*
 * Static factories that build each dialog, pass it labels and a DialogInterface listener through
 * setData, and return it unshown, so the caller decides when to call show(). Overloads taking int
 * arguments resolve them as string resources through the given Context before handing them on.
 */
package com.pellevo.hospital.ui.utile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pellevo.hospital.net.parameters.in.GroupBean;

import java.util.List;

public class DialogUtils {

	public static Dialog createWaitingDialog(Activity Act) {
		CustomWaitingDialog dlg = new CustomWaitingDialog(Act);
		return dlg;
	}

	/**
	 * info goes straight to setWaitInfo; the one-argument overload skips that call.
	 */
	public static Dialog createWaitingDialog(Activity Act, int info) {
		CustomWaitingDialog dlg = new CustomWaitingDialog(Act);
		dlg.setWaitInfo(info);
		return dlg;
	}
	
	//确定取消dialog
	public static GroupingDialog GroupingDialog(Context context, 
			String title, String confirm, String cancel,DialogInterface dialogInterface){
		GroupingDialog dlg = new GroupingDialog(context );
		dlg.setData(title,confirm,cancel,dialogInterface);
		return dlg;
	}
	
	//确定取消dialog
		public static GroupingDialog GroupingDialog(Context context, 
				int title, int confirm, int cancel,DialogInterface dialogInterface){
			// Each int must be a valid string resource id, since context.getString resolves all
			// three before the dialog is built.
			GroupingDialog dlg = new GroupingDialog(context );
			dlg.setData(context.getString(title), context.getString(confirm), context.getString(cancel),dialogInterface);
			return dlg;
	}
	
	public static NormalDialog normalDialog(Context context,int  title,DialogInterface dialogInterface){
		NormalDialog dlg = new NormalDialog(context );
		dlg.setData(context.getString(title),dialogInterface);
		return dlg;
	}
	
	public static NormalDialog normalDialog(Context context,String title,DialogInterface dialogInterface){
		NormalDialog dlg = new NormalDialog(context );
		dlg.setData(title,dialogInterface);
		return dlg;
	}
	
	/**
	 * pos and oldtime go unchanged to SetTimeDialog, which echoes oldtime and appends pos to its
	 * confirm result.
	 */
	public static SetTimeDialog setTimeDialog(Context context,DialogInterface dialogInterface,int  pos,String oldtime){
		SetTimeDialog dlg = new SetTimeDialog(context);
		dlg.setData(dialogInterface,pos, oldtime);
		return dlg;
	}
	
	//转移分组
	public static MoveGroupingDialog GroupingDialog(Context context,DialogInterface dialogInterface,List<GroupBean> list){
		// Shares the GroupingDialog name with the two-button factories but returns the group list
		// dialog; the list only reaches its adapter when the dialog is created.
		MoveGroupingDialog dlg = new MoveGroupingDialog(context);
		dlg.setData(list,dialogInterface);
		return dlg;
	}

	//导入dialog
	public static DialogImport dialogImport(Context context,
											  String title, String confirm, String cancel, DialogInterface dialogInterface){
		DialogImport dlg = new DialogImport(context );
		dlg.setData(title, confirm,cancel,dialogInterface);
		return dlg;
	}
}
