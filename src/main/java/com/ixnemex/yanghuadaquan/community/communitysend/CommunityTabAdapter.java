/*
 * Backs an AdapterView of topic chips that can be selected several at a time. selectedFlags runs
 * parallel to tabs by index and decides each chip's colours, while selectedKeys holds the keys of
 * selected tabs in the order they were picked. setTabs resets both so only the first tab starts
 * selected, and each tap flips one flag, redraws every chip and passes the updated key list to the
 * listener.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommunityTabAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityTabEntity.FlagBean> tabs;
    private OnTabSelectionListener listener;
    /**
     * One entry per tab at the same index as tabs; true means selected.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Keys of selected tabs in selection order; this very list object goes to the listener, so a
     * receiver that keeps it sees later taps too.
     */
    private List<Integer> selectedKeys;

    public CommunityTabAdapter(Context context) {
        this.context = context;
        tabs = new ArrayList<>();
        selectedKeys = new ArrayList<>();
    }

    public void setTabs(List<CommunityTabEntity.FlagBean> tabs) {
        this.tabs = tabs;
        // For tab keys 5, 7, 9 the loop leaves flags [true, false, false] and selectedKeys [5].
        selectedKeys.clear();
        selectedFlags.clear();
        for (int x = 0; x < tabs.size(); x++) {
            if (x == 0) {
                selectedFlags.add(true);
                selectedKeys.add(tabs.get(0).getKey());
            } else {
                selectedFlags.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnTabSelectionListener(OnTabSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tabs != null ? tabs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TabViewHolder holder = null;
        // Inflates only when no recycled view is offered; a recycled view brings its holder back
        // through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recycler_community, null);
            holder = new TabViewHolder();
            holder.title = convertView.findViewById(R.id.tv_item_recycler);
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        final CommunityTabEntity.FlagBean tab = tabs.get(position);
        if (tab != null) {
            holder.title.setText(tab.getName());
            if (selectedFlags.get(position)) {
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
                holder.title.setBackgroundResource(R.drawable.bg_gradien_recangle_cor);
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.gray_5B6D9B));
                holder.title.setBackgroundResource(R.drawable.bg_gary_2);
            }
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // b is the state before the flip, so true means this tap deselects. From [5]
                    // after setTabs, tapping the third of 5, 7, 9 gives [5, 9] and then tapping
                    // the first gives [9]; nothing keeps at least one tab selected.
                    boolean b = selectedFlags.get(position);
                    selectedFlags.set(position, !b);
                    notifyDataSetChanged();
                    boolean flag = false;
                    if (b) {//取消选择
                        // Removes only the last matching key, searching from the end.
                        for (int x = selectedKeys.size() - 1; x >= 0; x--) {
                            if (selectedKeys.get(x) == tab.getKey()) {
                                selectedKeys.remove(x);
                                break;
                            }
                        }
                    } else {//添加选择
                        for (int x = 0; x < selectedKeys.size(); x++) {
                            if (selectedKeys.get(x) == tab.getKey()) {
                                flag = true;
                                break;
                            }
                        }
                        // Adds the key only when absent, so repeated selects leave no duplicates.
                        if (!flag) {
                            selectedKeys.add(tab.getKey());
                        }
                    }
                    if (listener != null) {
                        listener.onTabSelectionChanged(position, selectedKeys);
                    }
                }
            });
        }
        return convertView;
    }

    class TabViewHolder {
        TextView title;
    }

    interface OnTabSelectionListener {
        void onTabSelectionChanged(int position, List<Integer> keys);
    }
}
