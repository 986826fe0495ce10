/*
 * Binds search entries into a RecyclerView, one row per SearchEntity, each showing an icon and the
 * entry's name. A tap on the name is passed on to the OnTagClickListener as that name. The public
 * bindCount grows by one on each bind: the first three binds get one icon with no padding, and all
 * later binds get another icon with side padding. getItemViewType returns each entity's type, but
 * onCreateViewHolder inflates adapter_search for every type.
 */
package com.ixnemex.yanghuadaquan.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.search.entity.SearchEntity;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchEntity> entities;
    private Context context;
    /**
     * Starts at 1, so binds 1, 2 and 3 take the first icon branch and the fourth bind onward takes
     * the second; being public, it can be reset from outside.
     */
    public int bindCount = 1;
    private OnTagClickListener listener;

    public SearchAdapter(Context context, List<SearchEntity> entities) {
        this.entities = entities;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchEntity entity = entities.get(position);
        if (holder instanceof SearchViewHolder) {
            // The counter rises on every bind, including rebinding a recycled holder after
            // scrolling, so the chosen icon follows bind order rather than the item's position.
            if (bindCount < 4) {
                ((SearchViewHolder) holder).icon.setImageResource(R.drawable.search_tag_icon1);
                ((SearchViewHolder) holder).icon.setPadding(0, 0, 0, 0);
            } else {
                ((SearchViewHolder) holder).icon.setImageResource(R.drawable.search_tag_icon);
                ((SearchViewHolder) holder).icon.setPadding(4, 0, 6, 0);
            }
            ((SearchViewHolder) holder).text.setText(entity.getName());
            ((SearchViewHolder) holder).text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so one set after binding still receives
                    // taps; taps made before any setListener call are dropped.
                    if (listener != null)
                        listener.onTagClick(entity.getName());
                }
            });
            bindCount++;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return entities.get(position).getType();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;

        public SearchViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String name);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
