/*
 * Switches behaviour on the app_type string resource: whether to show the start guide and how two
 * kinds of views are shown. Each method tests the known values one by one, and a value matching
 * none leaves the default.
 */
package com.pellevo.hospital.ui.utile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.hztywl.ddysys.R;

//返回true 打开启动引导页
public class ApkSelfdom {
	/**
	 * True only for ddys or ddys_htzx with no guide flag saved yet; ddys_krzx and any other value
	 * give false.
	 */
	public static boolean guide(Context context){
		boolean isStart = false;
		String contant = context.getString(R.string.app_type);
		String str = DataSave.readData(DataSave.SHAREDPREFERENCES_NAME);
		if(contant.equals("ddys")){
			isStart = TextUtils.isEmpty(str);
		}
		if(contant.equals("ddys_htzx")){
			isStart = TextUtils.isEmpty(str);
		}
		if(contant.equals("ddys_krzx")){
			isStart = false;
		}
		return isStart;
	}
	
	//按版本来源控制控件显示或隐藏
	public static void viewHideORdisplay(Context context,View view){
		if(view!=null){
			String contant = context.getString(R.string.app_type);
			if (!TextUtils.isEmpty(contant)) {
				if (contant.equals("ddys")) {
					view.setVisibility(View.VISIBLE);
				}
				if (contant.equals("ddys_htzx")) {
					view.setVisibility(View.GONE);
				}
				if (contant.equals("ddys_krzx")) {
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	//版本来源  控制协议内容是否展示
	public static void protocolHideORdisplay(Context context,View view){
		if(view!=null){
			String contant = context.getString(R.string.app_type);
			if (!TextUtils.isEmpty(contant)) {
				if (contant.equals("ddys")) {
					view.setVisibility(View.VISIBLE);
				}
				if (contant.equals("ddys_htzx")) {
					// INVISIBLE hides the protocol view but keeps its layout space, unlike the
					// GONE used in viewHideORdisplay.
					view.setVisibility(View.INVISIBLE);
				}
				if (contant.equals("ddys_krzx")) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
