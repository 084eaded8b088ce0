/*
 * Two-way result callback used by the dialogs: onConfirm carries a payload, and onCancel carries
 * null or a chosen item.
 */
package com.pellevo.hospital.ui.dialog.view;

public interface DialogInterface {
	/**事件返回**/
	abstract public void onConfirm(Object object);
	abstract public void onCancel(Object object);
}
