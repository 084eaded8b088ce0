package com.pellevo.hospital.net.source.push;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.HosAddres;

import java.util.List;

/**
 * 接口 数据模型类.
 */
public class PushData extends AbstractNetData {

    /**
     * 返回数据的模型类.
    */
    public List<HosAddres> data;
}
