/*
 * Carries the article object returned after adding, plus the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.GhArticle;

public class EssayAddData extends AbstractNetData {
    public GhArticle obj;
}
