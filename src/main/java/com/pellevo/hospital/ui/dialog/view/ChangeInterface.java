/*
 * Callback that reports a selection change, with true meaning selected.
 */
package com.pellevo.hospital.ui.dialog.view;

public interface ChangeInterface {
	/**选中为true**/
	public void onChange(boolean chanage);
}
