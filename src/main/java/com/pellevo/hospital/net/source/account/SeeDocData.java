/*
 * Result holder carrying a single LoingUserBean payload next to the inherited status fields.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;

public class SeeDocData extends AbstractNetData {
    public LoingUserBean data;
}
