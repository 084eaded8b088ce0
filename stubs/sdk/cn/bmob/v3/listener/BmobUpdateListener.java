package cn.bmob.v3.listener;

import cn.bmob.v3.update.UpdateResponse;

/**
 * Stand-in for the Bmob SDK's BmobUpdateListener (cn.bmob.v3.listener). updateStatus: 0 an update
 * (with its response), 1 no update, 3 the update was ignored (with its response), -1 the check failed.
 */
public interface BmobUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
