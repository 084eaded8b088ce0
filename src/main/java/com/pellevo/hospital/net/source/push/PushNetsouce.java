/*
 * Sends a device's push identifier and token. getRequest places pushId and token into a new
 * PushReq. parseResp reads the reply as a plain BaseResult, so the returned PushData carries only
 * code, msg and succ, and its data list stays unset.
 */
package com.pellevo.hospital.net.source.push;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

/**
 * 消息推送.
 */
public class PushNetsouce extends AbstractNetSource<PushData, PushReq> {

    /**
     * 请求的模型参数-设备号.
     */
    public String pushId;

    /**
     * 请求的模型参数-设备令牌.
     */
    public String token;

    /**
     * 根据模型层需要设置请求参数的数值.
     */
    @Override
    protected PushReq getRequest() {
        PushReq req = new PushReq();
        req.bean.setPushId(pushId);
        req.bean.setToken(token);
        return req;
    }

    /**
     * 根据模型层的返回数据的模型来解析解析返回数据.
     */
    @Override
    protected PushData parseResp(byte[] bytes) {
        // Stays null, and is returned as null, when JsonUtile.json2Obj yields no BaseResult.
        PushData data = null;
        //将返回的数据转换为String类型
        String rs = new String(bytes);
        //将从「请求的接口 返回的字符串 放到 对应的bean类中」.
        BaseResult baseResult = JsonUtile.json2Obj(rs, BaseResult.class);
        //如果转换结果不为空
        if (baseResult != null) {
           //定义一个 自定义的数据模型类的实例（定义模型类对象）
            data = new PushData();
            data.code = baseResult.getCode();
            data.msg = baseResult.getMsg();
            data.succ = baseResult.isSucc();
        }
        return data;
    }

}
