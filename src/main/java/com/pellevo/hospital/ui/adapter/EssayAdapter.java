/*
 * Lists GhArticle items with title, time and read count, and updates the list in place as articles
 * are created, deleted or pinned elsewhere. setData, deleteData and topData each ignore null input
 * and end with a redraw. deleteData and topData match articles by ghArticleId compared as strings.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GhArticle;

/**
 * 随访随笔Adapter
 */
public class EssayAdapter extends AdapterBase<GhArticle> {
    private Context context;

    public EssayAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A new article goes to position 0, ahead of any pinned articles.
     */
    public void setData(GhArticle gh){
        if(gh != null){
            mList.add(0, gh);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first article with a matching id. A non-null argument always triggers a
     * redraw, even when nothing matched.
     */
    public void deleteData(GhArticle gh){
        if(gh != null){
            for(int i = 0; i < mList.size(); i++){
                GhArticle article = (GhArticle) mList.get(i);
                if(("" + article.getGhArticleId()).equals("" + gh.getGhArticleId())){
                    mList.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Removes any existing copy of the article, then adds it back: first if isTop is Y, and last
     * for any other value, so getIsTop must be non-null. For example, unpinning the first of five
     * articles makes it the fifth. If no copy existed, the article is still added.
     */
    public void topData(GhArticle gh){
        if(gh != null){
            for(int i = 0; i < mList.size(); i++){
                GhArticle article = (GhArticle) mList.get(i);
                if(("" + article.getGhArticleId()).equals("" + gh.getGhArticleId())){
                    mList.remove(i);
                    break;
                }
            }
            if(gh.getIsTop().equals("Y")){
                mList.add(0, gh);
            }else{
                mList.add(gh);
            }

            notifyDataSetChanged();
        }
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row carries its ViewHolder as its tag, so the three views are looked up only
        // when the row is first inflated.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.essay_listview_item, parent, false);
            viewHolder.essay_name_tv = (TextView) convertView.findViewById(R.id.essay_name_tv);
            viewHolder.essay_date_tv = (TextView) convertView.findViewById(R.id.essay_date_tv);
            viewHolder.look_times_tv = (TextView) convertView.findViewById(R.id.look_times_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.essay_name_tv.setText(((GhArticle) mList.get(position)).getGhArticleTitle());
        viewHolder.essay_date_tv.setText(((GhArticle) mList.get(position)).getGhArticleTime());
        // The read count gets the unit 次 appended; for example, 12 displays as 12次.
        viewHolder.look_times_tv.setText(((GhArticle) mList.get(position)).getGhArticleCount() + "次");
        return convertView;
    }

    class ViewHolder{
        TextView essay_name_tv;//标题
        TextView essay_date_tv;//时间
        TextView look_times_tv;//阅读次数
    }

    @Override
    protected void onReachBottom() {
    }
}
