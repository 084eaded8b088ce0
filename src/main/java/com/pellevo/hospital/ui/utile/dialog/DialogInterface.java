/*
 * Callback pair the dialogs use to report confirm or cancel, with an optional payload.
 */
package com.pellevo.hospital.ui.utile.dialog;

public interface DialogInterface {
    void onConfirm(Object obj);
    void onCancel(Object obj);
}
