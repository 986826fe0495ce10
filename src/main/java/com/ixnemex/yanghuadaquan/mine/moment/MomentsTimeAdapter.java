/*
 * Renders a timeline of date groups. Each row shows an optional year heading, a month and day
 * label, and a nested RecyclerView holding that date's items. The adapter-wide type, set through
 * setType, picks which inner adapter each holder builds when it is created and how rows are laid
 * out when they are bound. So it has to be set before the list first creates holders. isMine
 * switches the inner adapters between the signed-in user's own mode (0) and another user's mode
 * (1).
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.RewardAdapter;
import com.ixnemex.yanghuadaquan.mine.entity.MomentsTimeEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.ArrayList;
import java.util.List;

public class MomentsTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MomentsTimeEntity> entities;
    /**
     * True when the timeline belongs to the signed-in user; maps to sendType or mode 0 in the
     * inner adapters, and to 1 otherwise.
     */
    private boolean isMine;
    /**
     * Display mode. 1 builds the list adapter and shows the line. 2 builds the grid adapter and
     * hides the line. 3 builds the reward adapter and shows the line. Any other value builds no
     * inner adapter and hides the line.
     */
    private int type = 0;
    private MainApiService apiManager;

    public MomentsTimeAdapter(Context context, boolean isMine, MainApiService apiManager) {
        this.context = context;
        this.isMine = isMine;
        this.apiManager = apiManager;
        // Starts empty so getItemCount returns 0 until setDatas supplies a list.
        entities = new ArrayList<>();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entity's own type, but onCreateViewHolder ignores viewType and inflates the
        // same layout for every row.
        return entities.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MomentsTimeEntity entity = entities.get(position);
        if (holder instanceof TimeViewHolder) {
            // The year heading appears only on entities flagged by isShowY; the adapter does no
            // grouping of its own.
            if (entity.isShowY()) {
                ((TimeViewHolder) holder).yearText.setVisibility(View.VISIBLE);
                ((TimeViewHolder) holder).yearText.setText(entity.getY() + "年");
            } else {
                ((TimeViewHolder) holder).yearText.setVisibility(View.GONE);
            }
            if (type == 1 || type == 3) {
                ((TimeViewHolder) holder).lineView.setVisibility(View.VISIBLE);
            } else {
                ((TimeViewHolder) holder).lineView.setVisibility(View.GONE);
            }
            ((TimeViewHolder) holder).dayText.setText(entity.getD());
            String month = entity.getM();
            // Each test asks whether the month text is a suffix of the two-digit literal, checked
            // in order, so "03" and "3" both give 三月. A value matching none leaves the text the
            // recycled view already had.
            if ("01".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("一月");
            } else if ("02".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("二月");
            } else if ("03".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("三月");
            } else if ("04".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("四月");
            } else if ("05".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("五月");
            } else if ("06".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("六月");
            } else if ("07".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("七月");
            } else if ("08".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("八月");
            } else if ("09".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("九月");
            } else if ("10".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("十月");
            } else if ("11".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("十一月");
            } else if ("12".endsWith(month)) {
                ((TimeViewHolder) holder).monthText.setText("十二月");
            }
            // When isShowMD is false, only grid mode changes the row. There the day and month
            // become INVISIBLE, so they keep their space, and the row loses its top margin.
            if (entity.isShowMD()) {
                ((TimeViewHolder) holder).dayText.setVisibility(View.VISIBLE);
                ((TimeViewHolder) holder).monthText.setVisibility(View.VISIBLE);
            } else {
                if (type == 2) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 0;
                    // Replaces the item's layout params outright, so any margins from the inflated
                    // layout no longer apply to this row.
                    holder.itemView.setLayoutParams(params);
                    ((TimeViewHolder) holder).dayText.setVisibility(View.INVISIBLE);
                    ((TimeViewHolder) holder).monthText.setVisibility(View.INVISIBLE);
                }

            }
            // Each branch relies on the holder having been built under the same type, because only
            // that mode's inner adapter field is non-null.
            if (type == 1) {
                ((TimeViewHolder) holder).listAdapter.setDatas(entity.getList());
                if (isMine) {
                    ((TimeViewHolder) holder).listAdapter.setSendType(0);
                } else {
                    ((TimeViewHolder) holder).listAdapter.setSendType(1);
                }
            }
            if (type == 2) {
                if (isMine) {
                    ((TimeViewHolder) holder).gridAdapter.setMode(0);
                } else {
                    ((TimeViewHolder) holder).gridAdapter.setMode(1);
                }
                ((TimeViewHolder) holder).gridAdapter.setDatas(entity.getList());
            }
            if (type == 3) {
                ((TimeViewHolder) holder).textAdapter.setDatas(entity.getList());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moment_time_item, parent, false);
        return new TimeViewHolder(view);
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list appear on the next
     * notify. notifyDataSetChanged rebinds every row.
     */
    public void setDatas(List<MomentsTimeEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so the constructor can read the adapter's context, type and
     * apiManager. type is read once here, so changing it later does not rebuild holders that
     * already exist.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {

        private TextViewFont dayText;
        private TextView monthText, yearText;
        private View lineView;
        /**
         * Fully qualified because it is a different class that shares this adapter's simple name.
         */
        private com.ixnemex.yanghuadaquan.mine.MomentsTimeAdapter listAdapter;
        private MomentsTimeAdapter2 gridAdapter;
        private RewardAdapter textAdapter;

        public TimeViewHolder(View view) {
            super(view);
            lineView = view.findViewById(R.id.view_item_moment_time);
            yearText = (TextView) view.findViewById(R.id.text_item_moment_time_year);
            monthText = (TextView) view.findViewById(R.id.text_item_moment_time_month);
            dayText = (TextViewFont) view.findViewById(R.id.text_item_moment_time_day);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_item_moment_time);
            // Every mode uses a vertical LinearLayoutManager, grid mode included.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            if (type == 2) {
                gridAdapter = new MomentsTimeAdapter2(context, R.layout.layout_moment_time_item2);
                recyclerView.setAdapter(gridAdapter);
            }
            if (type == 1) {
                listAdapter = new com.ixnemex.yanghuadaquan.mine.MomentsTimeAdapter(context, R.layout.layout_moment_time_item3, apiManager);
                recyclerView.setAdapter(listAdapter);
            }
            if (type == 3) {
                textAdapter = new RewardAdapter(context, R.layout.layout_reward_item);
                recyclerView.setAdapter(textAdapter);
            }
            // Turning off nested scrolling lets the outer timeline take the scroll gestures
            // instead of each inner list.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
}
