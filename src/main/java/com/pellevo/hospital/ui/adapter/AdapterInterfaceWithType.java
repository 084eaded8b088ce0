/*
 * Callback for a row click that passes a type code along with the row index.
 */
package com.pellevo.hospital.ui.adapter;

/**
 *adapter的点击事件接口
 *
 */

public interface AdapterInterfaceWithType {
    void OnClick(int index, int Type);
}
