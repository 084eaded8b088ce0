/*
 * Runs an app update check through the Bmob update SDK, choosing the check style by a type code,
 * and reports some results by toast.
 */
package com.pellevo.hospital.ui.utile;

import android.app.Activity;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.listener.BmobUpdateListener;
import cn.bmob.v3.update.BmobUpdateAgent;
import cn.bmob.v3.update.UpdateResponse;

public class BmobUtile {
	/**
	 * The listener is registered before the check starts; type 1 checks on Wi-Fi only, 2 forces a
	 * check, 3 updates silently on Wi-Fi only, and any other value only initializes.
	 */
	public static void apkUpdate(Activity context,int type){
		Bmob.initialize(context, "YOUR_BMOB_APP_ID");
		BmobUpdateAgent.setUpdateListener(new UpdateListener(type));
		switch (type) {
		case 1:
			BmobUpdateAgent.setUpdateOnlyWifi(true);  
			BmobUpdateAgent.update(context); 
			break;
		case 2:
			BmobUpdateAgent.forceUpdate(context);
			break; 
		case 3:
			BmobUpdateAgent.setUpdateOnlyWifi(true);  
			BmobUpdateAgent.silentUpdate(context); 
			break; 
		default:
			break;
		}
	}
	static class UpdateListener implements BmobUpdateListener {
		private int type;
		public UpdateListener(int type){
			this.type = type;
		}
        @Override  
        public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {  
            DLog.e("onUpdateReturned更新", "updateStatus:"+updateStatus);  
            // Only type 2 shows toasts: status -1, 1 and 3 give fetch-failed, already-latest and
            // ignored-version messages, the last with the response's version code.
            if(type==2){
            	  switch (updateStatus) {
    			case -1:
    				ToastUtils.showToast("版本获取失败");
    				break;
    			case 1:
    				ToastUtils.showToast("已是最新版本");
    				break;
    			case 3:
    				Integer verCode = updateResponse.version_i;
    				ToastUtils.showToast("v"+verCode + ":版本已被忽略");
    				break;
    			default:
    				break;
    			}
            }
        }  
    } 
}
