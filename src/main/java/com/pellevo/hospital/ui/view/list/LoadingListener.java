/*
 * Callback pair that LoadingRefreshLayout invokes when a pull-down refresh or a push-up load
 * starts.
 */
package com.pellevo.hospital.ui.view.list;

public interface LoadingListener {
	void onRefresh();
	void onLoadMore();
}
