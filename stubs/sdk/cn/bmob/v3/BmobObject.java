package cn.bmob.v3;

import java.io.Serializable;

/**
 * Stand-in for the Bmob SDK's BmobObject (cn.bmob.v3): a table row with its id and its creation
 * time ("yyyy-MM-dd HH:mm:ss"), filled from the server stand-in's JSON.
 */
public class BmobObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String objectId;
	private String createdAt;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
