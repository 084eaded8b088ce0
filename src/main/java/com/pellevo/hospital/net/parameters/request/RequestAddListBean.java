/*
 * Paged request for service apphosAddresList, built on BasePager, carrying did, patId, pStatus and
 * its own page number.
 */
package com.pellevo.hospital.net.parameters.request;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 * 
 *需求列表
 */
public class RequestAddListBean extends BasePager{
	private static final long serialVersionUID = 1L;
	
	public String service = "apphosAddresList";
	public String did;// 是	String	医生ID(登录才传)
	public String patId;// 病人ID
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
    /**
     * This field, together with the overriding getPage and setPage, sends every page read and
     * write here, including calls made through BasePager; an unset page reads 0.
     */
    public int page;

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }
    public String getPatId() {
		return patId;
	}
	public void setPatId(String patId) {
		this.patId = patId;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	
	/**
	 * A String with no default, so it stays null until set.
	 */
	public String pStatus;
	public String getpStatus() {
		return pStatus;
	}
	public void setpStatus(String pStatus) {
		this.pStatus = pStatus;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
