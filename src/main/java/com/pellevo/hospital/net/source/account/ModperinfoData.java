/*
 * Result holder for the profile update, carrying the returned LoingUserBean.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;

public class ModperinfoData extends AbstractNetData {
    public LoingUserBean data;
}
