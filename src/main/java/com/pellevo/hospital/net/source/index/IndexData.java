/*
 * Home-page reply for a doctor: one YyghYyysVo, a DocSchedule list and a UserMessageVo list,
 * filled by IndexNetsouce from an IndexResult.
 */
package com.pellevo.hospital.net.source.index;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;

import java.util.List;

public class IndexData extends AbstractNetData {

	public YyghYyysVo yyys;
	public List<DocSchedule> dsList;
	public List<UserMessageVo> umList;

}
