/*
 * Request for service appdocPatPostInfo naming one post by postId.
 */
package com.pellevo.hospital.net.parameters.request;

public class PatientFriendsListDetailBean extends BaseRequest {

    public String service = "appdocPatPostInfo";

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }


    /**
     * Primitive long, so an unset postId reads as 0.
     */
    public long postId;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
