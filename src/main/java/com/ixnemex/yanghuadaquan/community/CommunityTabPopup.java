/*
 * Full-screen popup that lists community tabs in a three-column grid and reports the tapped tab to
 * a listener. The tab data is copied from MainActivity.communityTabs when showTabs is called, and
 * the current fid is passed to the adapter for highlighting. Tapping a tab, the close icon, or
 * empty space dismisses the popup.
 */
package com.ixnemex.yanghuadaquan.community;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommunityTabPopup extends PopupWindow implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {


    private ImageView closeButton;
    private RecyclerView tabList;
    private Context context;

    private List<CommunityTabEntity> tabs;
    private OnTabSelectListener listener;
    /**
     * Final and created once in the constructor; every showTabs call reuses it with new data.
     */
    private final CommunityTabAdapter adapter;

    public CommunityTabPopup(Context context) {
        super(context);
        this.context = context;
        View rootViw = LayoutInflater.from(context).inflate(R.layout.popup_community_choose_tab, null);
        closeButton = rootViw.findViewById(R.id.iv_close);
        tabList = rootViw.findViewById(R.id.rec_content);
        this.setContentView(rootViw);
        closeButton.setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setTouchable(true);
        // Taps on the root that the close icon and tab items do not handle reach this listener and
        // close the popup.
        rootViw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tabs = new ArrayList<>();
        tabList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new CommunityTabAdapter(context, R.layout.item_community_tab);
        tabList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }


    public void showTabs(String selectFid) {
        // Only refreshes when there are at least two tabs; with null, empty or single-tab data the
        // previous list and selection stay as they were.
        if (MainActivity.communityTabs != null && MainActivity.communityTabs.size() > 1) {
            tabs.clear();
            tabs.addAll(MainActivity.communityTabs);
            adapter.setSelectedFid(selectFid);
            adapter.setDatas(tabs);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (listener != null) {
            // position indexes tabs, which holds the same entries in the same order as the list
            // given to the adapter.
            listener.onTabSelected(tabs.get(position));
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    public interface OnTabSelectListener {
        void onTabSelected(CommunityTabEntity tab);
    }
}
