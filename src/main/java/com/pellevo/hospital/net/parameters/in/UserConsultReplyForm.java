package com.pellevo.hospital.net.parameters.in;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown keys are skipped on read and null fields are omitted on write. The count key is always
 * written, because getCount never returns null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserConsultReplyForm implements Serializable {
	
    private String replyFaceUrl;

    public String getReplyFaceUrl() {
        return replyFaceUrl;
    }

    public void setReplyFaceUrl(String replyFaceUrl) {
        this.replyFaceUrl = replyFaceUrl;
    }


	/**
	 * This field is primitive, so it starts at 0 and is never null.
	 */
	private int count;
	
	/**
	 * This returns the decimal text of count, so 12 becomes "12". Jackson therefore writes the key
	 * as a string, while setCount still takes an int.
	 */
	public String getCount()
	{
		return new StringBuilder(String.valueOf(count)).toString();
	}

	public void setCount(int count)
	{
		this.count=count;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	//回复图片路径
	private String imageUri;
	
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	private String sex;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Long is signed, so ids stored as unsigned bigint above 9223372036854775807 do not fit in
	 * these Long fields.
	 */
	private Long replyId;// * unsigned bigint not null,
	private Long consultId;// `consultId` * unsigned bigint unsigned not null,
	// 得用字符串
	private Long patId;// `patId` * unsigned bigint unsigned default null,
	// 得用字符串
	private String hosId;// `hosId` * char(10) default null,
	// 得用字符串
	private Long did;// `did` * unsigned bigint default null,
	// 得用字符串
	private Integer docId;// `docId` * int unsigned default null,
	// 得用字符串
	private String replyContent;// `replyContent` * varchar(255) not null,
	/**
	 * By default Jackson writes this as epoch milliseconds. Date text it does not recognise fails
	 * binding.
	 */
	private Date replyTime;// `replyTime` * datetime default null,
	// 得用字符串
	private String mStatus;// `mStatus` * char(2) default null,
	// 得用字符串
	private String cStatus;// `cStatus`
	// char(2) default null,
	// 得用字符串
	private String replyType;// `replyType` * char(2) default null,
	// 得用字符串
	private String replyName;// `replyName` * varchar(20) default null,

	/**
	 * @return the replyId
	 */
	public Long getReplyId() {
		return replyId;
	}

	/**
	 * @param replyId
	 *            the replyId to set
	 */
	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	/**
	 * @return the consultId
	 */
	public Long getConsultId() {
		return consultId;
	}

	/**
	 * @param consultId
	 *            the consultId to set
	 */
	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}

	/**
	 * @return the patId
	 */
	public Long getPatId() {
		return patId;
	}

	/**
	 * @param patId
	 *            the patId to set
	 */
	public void setPatId(Long patId) {
		this.patId = patId;
	}

	/**
	 * @return the hosId
	 */
	public String getHosId() {
		return hosId;
	}

	/**
	 * @param hosId
	 *            the hosId to set
	 */
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	/**
	 * @return the did
	 */
	public Long getDid() {
		return did;
	}

	/**
	 * @param did
	 *            the did to set
	 */
	public void setDid(Long did) {
		this.did = did;
	}

	/**
	 * @return the docId
	 */
	public Integer getDocId() {
		return docId;
	}

	/**
	 * @param docId
	 *            the docId to set
	 */
	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	/**
	 * @return the replyContent
	 */
	public String getReplyContent() {
		return replyContent;
	}

	/**
	 * @param replyContent
	 *            the replyContent to set
	 */
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	/**
	 * @return the replyTime
	 */
	public Date getReplyTime() {
		return replyTime;
	}

	/**
	 * @param replyTime
	 *            the replyTime to set
	 */
	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * @return the mStatus
	 */
	public String getmStatus() {
		return mStatus;
	}

	/**
	 * @param mStatus
	 *            the mStatus to set
	 */
	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * @return the cStatus
	 */
	public String getcStatus() {
		return cStatus;
	}

	/**
	 * @param cStatus
	 *            the cStatus to set
	 */
	public void setcStatus(String cStatus) {
		this.cStatus = cStatus;
	}

	/**
	 * @return the replyType
	 */
	public String getReplyType() {
		return replyType;
	}

	/**
	 * @param replyType
	 *            the replyType to set
	 */
	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}

	/**
	 * @return the replyName
	 */
	public String getReplyName() {
		return replyName;
	}

	/**
	 * @param replyName
	 *            the replyName to set
	 */
	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

}
