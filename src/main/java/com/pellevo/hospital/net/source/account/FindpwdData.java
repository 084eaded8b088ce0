/*
 * Result holder for password recovery and reset, whose payload is a plain string.
 */
package com.pellevo.hospital.net.source.account;

import com.common.net.AbstractNetData;

public class FindpwdData extends AbstractNetData {
    public String data;
}
