/*
 * Builds one tag view per SearchEntity for a FlowLayout through the TagAdapter base, which is
 * handed the entity list. Each tag shows the entity's name, and a tap reports the tag's position,
 * not the entity, to the OnItemClickListener.
 */
package com.ixnemex.yanghuadaquan.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.search.entity.SearchEntity;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.FlowLayout;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter extends TagAdapter<SearchEntity> {
    private Context context;
    private OnItemClickListener listener;

    public SearchTagAdapter(Context context, List<SearchEntity> entities) {
        super(entities);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, SearchEntity searchEntity) {
        // attachToRoot is false, so the view is returned for the caller to add, while flowLayout
        // still supplies its layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_tag, flowLayout, false);
        TextView tv_tag_name = (TextView) view.findViewById(R.id.tv_tag_name);
        tv_tag_name.setText(searchEntity.getName());
        tv_tag_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so a listener set after the tags are built still gets taps;
                // with none set, taps are ignored.
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
