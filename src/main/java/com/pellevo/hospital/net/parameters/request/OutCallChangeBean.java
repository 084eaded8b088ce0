/*
 * Holder for six String values, docId, hosId, zzAmpm, zzWeek, zzType and zzPrice, each reachable
 * only through its getter and setter. It does not extend BaseRequest and has no service field,
 * unlike the other request beans shown.
 */
package com.pellevo.hospital.net.parameters.request;

public class OutCallChangeBean {
    private String docId;
    private String hosId;
    private String zzAmpm;
    private String zzWeek;
    private String zzType;
    /**
     * Kept as text; no numeric parsing or formatting of the price happens in this class.
     */
    private String zzPrice;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getZzAmpm() {
        return zzAmpm;
    }

    public void setZzAmpm(String zzAmpm) {
        this.zzAmpm = zzAmpm;
    }

    public String getZzWeek() {
        return zzWeek;
    }

    public void setZzWeek(String zzWeek) {
        this.zzWeek = zzWeek;
    }

    public String getZzType() {
        return zzType;
    }

    public void setZzType(String zzType) {
        this.zzType = zzType;
    }

    public String getZzPrice() {
        return zzPrice;
    }

    public void setZzPrice(String zzPrice) {
        this.zzPrice = zzPrice;
    }
}
