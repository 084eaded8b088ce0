/*
 * Pages through a doctor's articles with one EssayListNetsouce. setData stores the doctor id but
 * leaves the page counter alone. resetPage returns to page 1 and nextPage advances by one, and
 * each of them requests at once. isNextPage and isFirstPage read the source's flags.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.net.source.msg.EssayListNetsouce;

/**
 * 论文列表 请求
 */
public class EssayDataManager extends AbstractDataManager<EssayListData> {

    private EssayListNetsouce netSource = null;

    public EssayDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new EssayListNetsouce();
        netSource.setListener(listener);
    }


    public void doRequest() {
        netSource.doRequest();
    }

    private AbstractDataManager<EssayListData>.DataManagerListener listener = new AbstractDataManager<EssayListData>.DataManagerListener() {

    };
    public void setData(Long ghDocinfoId){
        netSource.ghDocinfoId = ghDocinfoId;
    }
    public boolean isNextPage(){
        return netSource.isNexPage;
    }
    public boolean isFirstPage(){
        return netSource.firstPage;
    }
    public void nextPage() {
        // Starting from page 1, two calls request page 2 and then page 3.
        netSource.page++;
        doRequest();
    }
    public void resetPage() {
        netSource.page=1;
        doRequest();
    }
}
