/*
 * Lists the subjects of pinned posts. Tapping a title opens CommunityDetailActivity with that
 * post's tid under the "data" extra.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;

import java.util.List;

public class SheQuTopZhiDingAdapter extends RecyclerView.Adapter<SheQuTopZhiDingAdapter.ZhiDingHolder> {

    private Context context;
    /**
     * Held as passed in, so the caller can change it and then notify this adapter.
     */
    private List<SheQuTopZhiDingItem> items;

    public SheQuTopZhiDingAdapter(Context context, List<SheQuTopZhiDingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ZhiDingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_zhiding, parent, false);
        ZhiDingHolder holder = new ZhiDingHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ZhiDingHolder holder, final int position) {
        holder.zhidingTitle.setText(items.get(position).getSubject());
        // Only the title view takes clicks. The position captured at bind time picks the tid when
        // it is tapped.
        holder.zhidingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentN = new Intent(context, CommunityDetailActivity.class);
                intentN.putExtra("data",items.get(position).getTid());
                // Started with plain startActivity, so no result comes back, unlike the list
                // screen's detail launch with request code 901.
                context.startActivity(intentN);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class ZhiDingHolder extends RecyclerView.ViewHolder {
        TextView zhidingTitle;

        public ZhiDingHolder(View itemView) {
            super(itemView);
            zhidingTitle = (TextView) itemView.findViewById(R.id.shequ_zhiding_title);
        }
    }

}
