/*
 * Result holder for the permit call, reusing CaptchaUserBean as its parsed payload.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.CaptchaUserBean;

public class PermitData extends AbstractNetData {
    public CaptchaUserBean data;
}
