/*
 * Result holder for the app-register call, carrying a LoingUserBean as its payload.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;

public class AppregisterData extends AbstractNetData {
    public LoingUserBean data;
}
