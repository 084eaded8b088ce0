package com.pellevo.hospital.net.source.call;

import com.common.net.AbstractNetData;

/**
 * 拨打电话返回值
 */

public class CallPhoneData extends AbstractNetData {

}
