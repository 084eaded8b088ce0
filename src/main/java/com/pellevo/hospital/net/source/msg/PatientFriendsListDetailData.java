/*
 * Holds the parsed post-detail reply: the base code and msg, plus the list and info taken from the
 * result.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;

import java.util.List;

public class PatientFriendsListDetailData extends AbstractNetData{

	public List<DocPatPostVo> list;//帖子
	public DocPatPostVo info;//帖子详情
	
}
