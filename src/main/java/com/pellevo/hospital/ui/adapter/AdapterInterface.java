/*
 * Callback that a list adapter uses to report a click on the row at an index.
 */
package com.pellevo.hospital.ui.adapter;

/**
 *adapter的点击事件接口
 *
 */

public interface AdapterInterface {
    public void  OnClick(int index);
}
