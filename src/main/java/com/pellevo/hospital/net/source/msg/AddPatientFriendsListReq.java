/*
 * Request object whose bean is created eagerly so the net source can fill it directly; getData
 * hands back that same bean, and getUrl posts to Constants.SEARVICE.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.constants.Constants;
import com.common.net.impl.HttpPostRequest;
import com.pellevo.hospital.net.parameters.request.AddPatientFriendsListBean;

public class AddPatientFriendsListReq extends
        HttpPostRequest<AddPatientFriendsListBean> {
    AddPatientFriendsListBean bean = new AddPatientFriendsListBean();

    @Override
    public AddPatientFriendsListBean getData() {
        return bean;
    }

    @Override
    protected String getUrl() {
        return Constants.SEARVICE;
    }

}
