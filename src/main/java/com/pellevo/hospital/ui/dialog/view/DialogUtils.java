/*
 * Static factories that construct a dialog, hand its data setter the arguments and return it
 * without calling show(). The dialogs apply their stored data in onCreate, so these calls are
 * where titles, labels and listeners must go in, and the caller shows the dialog afterwards. The
 * overloads taking int look strings up through context.getString, so those ints must be string
 * resource ids.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pellevo.hospital.net.parameters.result.GroupBean;

import java.util.List;

public class DialogUtils {
	/**
	 * 加载等待框
	 * @param Act
	 * @return
	 */
	  public static Dialog createWaitingDialog(Activity Act) {
		  	CustomWaitingDialog dlg = new CustomWaitingDialog(Act);
		  	return dlg;
	   }
	  /**
	   * 加载等待框
	   * @param Act
	   * @param waitInfo
	   * @return
	   */
	  public static Dialog createWaitingDialog(Activity Act,int waitInfo){
		  CustomWaitingDialog dlg = new CustomWaitingDialog(Act);
		  dlg.setWaitInfo(waitInfo);
		  return dlg;
	  }
	  
	  /**
	   * 文章详情对话框
	   * @param Act
	   * @return
	   */
	  public static Dialog EssayDialog(Activity Act){
		  EssayDialog dlg = new EssayDialog(Act);
		  return dlg;
	  }
	  
	  /**
	   * 分组对话框
	   * @param context
	   * @param title
	   * @param confirm
	   * @param cancel
	   * @param dialogInterface
	   * @return
	   */
	  public static GroupingDialog GroupingDialog(Context context ,String title,String confirm,String cancel,DialogInterface dialogInterface){
		  // GroupingDialog applies each value only when it is non-null, so a null argument keeps
		  // the layout's text.
		  GroupingDialog dlg = new GroupingDialog(context);
		  dlg.setData(title, confirm, cancel, dialogInterface);
		  return dlg;
	  }
	  
	  /**
	   * 分组对话框
	   * @param context
	   * @param title
	   * @param confirm
	   * @param cancel
	   * @param dialogInterface
	   * @return
	   */
	  public static GroupingDialog GroupingDialog(Context context ,int title,int confirm,int cancel,DialogInterface dialogInterface){
		  GroupingDialog dlg = new GroupingDialog(context);
		  // Each int is resolved with getString, which throws if it is not a valid string resource
		  // id.
		  dlg.setData(context.getString(title),context.getString(confirm), context.getString(cancel), dialogInterface);
		  return dlg;
	  }
	  
	  /**
	   * 通用对话框
	   * @param context
	   * @param title
	   * @param dialogInterface
	   * @return
	   */
	  public static NormalDialog normalDialog(Context context,int title,DialogInterface dialogInterface){
		  NormalDialog dlg=new NormalDialog(context);
		  dlg.setData(context.getString(title), dialogInterface);
		  return dlg;
	  }
	  
	  public static NormalDialog normalDialog(Context context,String title,DialogInterface dialogInterface){
		  NormalDialog dlg=new NormalDialog(context);
		  dlg.setData(title, dialogInterface);
		  return dlg;
	  }
	  
	  public static NormalDialog normalDialog(Context context,DialogInterface dialogInterface){
		  NormalDialog dlg=new NormalDialog(context);
		  // Passes "" so that onCreate sets an empty title instead of a null one.
		  dlg.setData("", dialogInterface);
		  return dlg;
	  }
	  
	  /**
	   * 获取随访时间对话框
	   * @return
	   */
	  public static SetTimeDialog setTimeDialog(Context context,DialogInterface dialogInterface,int pos,String oldtime){
		  // SetTimeDialog echoes pos back after the slash in the confirmed value, and a non-empty
		  // oldtime prefills the number and the unit.
		  SetTimeDialog dlg=new SetTimeDialog(context);
		  dlg.setData(dialogInterface,pos,oldtime);
		  return dlg;
	  }
	  
	  /**
	   * 移动分组
	   * @param context
	   * @return
	   */
	  public static MoveGroupingDialog GroupingDialog(Context context ,DialogInterface dialogInterface,List<GroupBean> list){
		  MoveGroupingDialog dlg = new MoveGroupingDialog(context);
		  // The list is stored and handed to the adapter in onCreate, so it must be filled before
		  // the first show().
		  dlg.setData(list, dialogInterface);
		  return dlg;
	  }
	  /**
	   * 输入框对话框
	   * @param context
	   * @param title
	   * @param confirm
	   * @param cancel
	   * @param dialogInterface
	   * @return
	   */
	  public static DialogImport dialogImport(Context context ,String title,String confirm,String cancel,DialogInterface dialogInterface){
		  DialogImport dlg = new DialogImport(context);
		  dlg.setData(title,confirm,cancel, dialogInterface);
		  return dlg;
	  }
}
