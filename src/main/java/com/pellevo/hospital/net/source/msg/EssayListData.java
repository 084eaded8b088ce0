/*
 * Holds one page of GhArticle items in data, next to the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.GhArticle;

import java.util.List;

public class EssayListData extends AbstractNetData{
    public List<GhArticle> data;
}
