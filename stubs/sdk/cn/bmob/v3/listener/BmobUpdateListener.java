package cn.bmob.v3.listener;

import cn.bmob.v3.update.UpdateResponse;

/**
 * Stand-in for the Bmob SDK's BmobUpdateListener (cn.bmob.v3.listener). updateStatus 1 means no
 * update.
 */
public interface BmobUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
