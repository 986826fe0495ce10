/*
 * Adapter for the nested reply list inside one comment row. Each KnowledgeReplyEntity becomes a
 * row showing its author, an optional 回复 line naming the replied-to author, and the message. It
 * uses a single layout and holder type, so every view type maps to ZhuiPingHolder.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing;

import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeReplyEntity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;


public class ZhiShiXiangQingItemFuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<KnowledgeReplyEntity> items;

    public ZhiShiXiangQingItemFuAdapter(Context context, List<KnowledgeReplyEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context without attaching, since RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zhishi_xiangqing_pinglun_item_ping, parent, false);
        RecyclerView.ViewHolder holder = new ZhuiPingHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgeReplyEntity zh = items.get(position);
        // Always true here, because onCreateViewHolder only ever returns ZhuiPingHolder.
        if (holder instanceof ZhuiPingHolder) {
            ((ZhuiPingHolder) holder).ping.setText(zh.getAuthor());
            // A null repauthor leaves beiping's text untouched; a non-null one such as abc gives
            // "回复 abc".
            if (zh.getRepauthor() != null) {
                ((ZhuiPingHolder) holder).beiping.setText("回复 " + zh.getRepauthor());
            }
            ((ZhuiPingHolder) holder).neirong.setText(zh.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // items is used as given; ZhiShiXiangQingAdapter creates this adapter only for a non-null,
        // non-empty reference list.
        return items.size();
    }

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
