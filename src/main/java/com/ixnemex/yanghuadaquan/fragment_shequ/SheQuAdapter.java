/*
 * Shows forum posts as rows built in code, with one head-row type that holds the sticky posts and
 * two tabs. getItemViewType returns 1 for an item whose type is SheQuItem.LIEBIAOTOP and 0
 * otherwise. onCreateViewHolder builds the matching layout and onBindViewHolder fills it by child
 * index, so the two must keep the same child order. Clicks go out through two listeners:
 * LieBiaoTopListener for the tabs, and SheQuClickListener for likes, follows, shares and opening a
 * post.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子列表；类型为 LIEBIAOTOP 的一行是置顶帖和“最新/精华”切换
 */
public class SheQuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SheQuItem> items;
    /**
     * Starts as an empty list, so the head row can bind before setZhiDingData is called.
     */
    private List<SheQuTopZhiDingItem> zdItems = new ArrayList<>();
    private SheQuClickListener clickListener;
    private LieBiaoTopListener topListener;

    public interface SheQuClickListener {
        void onZanClick(View view, int position);

        void onGuanZhuClick(View view, int position);

        void onFenXiangClick(View view, int position);

        void goToDetails(String tid);
    }

    public interface LieBiaoTopListener {
        void onQieHuanClick(View view, int type);
    }

    public SheQuAdapter(Context context, List<SheQuItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListene(SheQuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTopListener(LieBiaoTopListener topListener) {
        this.topListener = topListener;
    }

    public void setZhiDingData(List<SheQuTopZhiDingItem> zdItems) {
        // Replaces the list without notifying the adapter. The head row picks it up the next time
        // it is bound, because each bind builds a new SheQuTopZhiDingAdapter.
        this.zdItems = zdItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item whose type is 100 becomes the head row; for example, an item given
        // setType(SheQuItem.LIEBIAOTOP) at position 0 shows the sticky block there.
        return items.get(position).getType() == SheQuItem.LIEBIAOTOP ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Head row children: child 0 is the sticky list and child 1 is the tab strip.
        if (viewType == 1) {
            RecyclerView zhiding = new RecyclerView(context);
            zhiding.setLayoutManager(new LinearLayoutManager(context));
            layout.addView(zhiding);
            LinearLayout tabs = new LinearLayout(context);
            // Tab clicks pass 1 for 最新 and 2 for 精华; topListener has to be set before a tab is
            // tapped.
            addText(tabs, "最新").setOnClickListener(v -> topListener.onQieHuanClick(v, 1));
            addText(tabs, "精华").setOnClickListener(v -> topListener.onQieHuanClick(v, 2));
            layout.addView(tabs);
        } else {
            // Post row children: 0 is the author, 1 is the subject, and 2 is the button row of
            // like, follow and share. onBindViewHolder relies on this order.
            addText(layout, "");
            addText(layout, "");
            LinearLayout buttons = new LinearLayout(context);
            addText(buttons, "");
            addText(buttons, "关注");
            addText(buttons, "分享");
            layout.addView(buttons);
        }
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(24, 16, 24, 16);
        parent.addView(tv);
        return tv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        // The head row does not read its own SheQuItem; it only rebinds the sticky list.
        if (getItemViewType(position) == 1) {
            ((RecyclerView) layout.getChildAt(0)).setAdapter(new SheQuTopZhiDingAdapter(context, zdItems));
            return;
        }
        final SheQuItem item = items.get(position);
        // buttons is child 2, and its first text shows "赞 " plus the count; for example,
        // like_count 12 gives 赞 12.
        LinearLayout buttons = (LinearLayout) layout.getChildAt(2);
        ((TextView) layout.getChildAt(0)).setText(item.getAuthor());
        ((TextView) layout.getChildAt(1)).setText(item.getSubject());
        ((TextView) buttons.getChildAt(0)).setText("赞 " + item.getLike_count());
        // The lambda captures the item, so a tap on the row opens the post whose tid was bound
        // here. The three buttons report the position passed to this bind.
        layout.setOnClickListener(v -> clickListener.goToDetails(item.getTid()));
        buttons.getChildAt(0).setOnClickListener(v -> clickListener.onZanClick(v, position));
        buttons.getChildAt(1).setOnClickListener(v -> clickListener.onGuanZhuClick(v, position));
        buttons.getChildAt(2).setOnClickListener(v -> clickListener.onFenXiangClick(v, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
