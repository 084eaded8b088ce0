package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetData;

/**
 * 
 * 设置患者星标返回值
 */

public class StarData extends AbstractNetData {

}
