/*
 * Lists follow-up comments as plain text rows. Each row shows the author, an optional "reply to"
 * name and the message of one CommunityDetailEntity. Every position uses the same layout and
 * ZhuiPingHolder, with no header, so positions map straight to list indices and the count is the
 * list size.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

//社区，点击条目进入详情

public class SheQuXiangQingItemZhuiPingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CommunityDetailEntity> items;
    private Context context;

    public SheQuXiangQingItemZhuiPingAdapter(Context context, List<CommunityDetailEntity> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params apply, but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhishi_xiangqing_pinglun_item_ping, parent, false);
        ZhuiPingHolder holder = new ZhuiPingHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityDetailEntity zh = items.get(position);

        if (holder instanceof ZhuiPingHolder) {
            ((ZhuiPingHolder) holder).ping.setText(zh.getAuthor());
            // The reply-target line is written only when the entity names a reply author, prefixed
            // with the Chinese word for "reply" and a space.
            if(zh.getRepauthor()!=null){
                ((ZhuiPingHolder) holder).beiping.setText("回复 "+zh.getRepauthor());
            }
            ((ZhuiPingHolder) holder).neirong.setText(zh.getMessage());

        }

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three text views once per created row. The rows are then rebound with new entities
     * as they recycle.
     */
    class ZhuiPingHolder extends RecyclerView.ViewHolder {
        TextView ping;
        TextView beiping;
        TextView neirong;

        public ZhuiPingHolder(View itemView) {
            super(itemView);
            ping = (TextView) itemView.findViewById(R.id.shequ_xiangqing_ping_ping_name);
            beiping = (TextView) itemView.findViewById(R.id.shequ_xiangqing_ping_ping_beiping);
            neirong = (TextView) itemView.findViewById(R.id.shequ_xiangqing_ping_ping_neirong);


        }
    }

}
