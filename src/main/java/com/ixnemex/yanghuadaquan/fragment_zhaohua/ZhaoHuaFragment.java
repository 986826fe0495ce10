/*
 * Builds the main screen. It inflates the main layout and links SlideBar to a hint TextView, with
 * this fragment as its letter listener. It then fills the main list with twenty empty ZhaoHuaItem
 * rows. A separate top view is also inflated, holding a five-column grid of ten TopReMenItem
 * entries and three clickable sections. That view is handed to ZhaoHuaAdapter as its header after
 * the adapter is attached. A letter change scrolls the main list to the given position, and only
 * the first top section opens ZhaoHuaDetailsActivity.
 */
package com.ixnemex.yanghuadaquan.fragment_zhaohua;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_zhaohua_details.ZhaoHuaDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhaoHuaFragment extends Fragment implements SlideBar.OnTouchingLetterChangedListener,View.OnClickListener {
    private View allView;
    private RecyclerView recyclerView;
    private SlideBar slideBar;
    private TextView tishi;

    private View topView;
    private RecyclerView topRecycler;
    private TopReMenAdapter topReMenAdapter;
    private LinearLayout topRemenLl;
    private LinearLayout topWodeshoucangLl;
    private LinearLayout topLiulanjiluLl;

    private ZhaoHuaAdapter adapter;
    private List<TopReMenItem> topItems;

    private List<ZhaoHuaItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        allView=inflater.inflate(R.layout.fragment_zhao_hua,container,false);

        recyclerView=(RecyclerView) allView.findViewById(R.id.zhaohua_main_recycler);

        slideBar=(SlideBar) allView.findViewById(R.id.zhaohua_main_slidebar);
        tishi=(TextView)allView.findViewById(R.id.zhaohua_main_tishi);
        slideBar.setOnTouchingLetterChangedListener(this);
        slideBar.setTextView(tishi);

        // Inflated with the container only for layout params and left unattached, because the
        // adapter's header holder places it in the list.
        topView=inflater.inflate(R.layout.zhaohua_home_top,container,false);

        topRecycler=(RecyclerView)topView.findViewById(R.id.zhaohua_home_top_recycler);
        topRemenLl=(LinearLayout) topView.findViewById(R.id.zhaohua_home_top_remen);
        topWodeshoucangLl=(LinearLayout)topView.findViewById(R.id.zhaohua_home_top_wodeshoucang);
        topLiulanjiluLl=(LinearLayout)topView.findViewById(R.id.zhaohua_home_top_liulanjilu);
        // All three sections share this fragment's onClick, which tells them apart by view id.
        topRemenLl.setOnClickListener(this);
        topWodeshoucangLl.setOnClickListener(this);
        topLiulanjiluLl.setOnClickListener(this);


        items=new ArrayList<>();
        for (int i=0;i<20;i++){
            items.add(new ZhaoHuaItem());
        }
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The activity serves as the adapter's context, which it uses for the nested grids.
        adapter=new ZhaoHuaAdapter(getActivity(),items);
        recyclerView.setAdapter(adapter);

        topItems=new ArrayList<>();
        for (int i=0;i<10;i++){
            topItems.add(new TopReMenItem());
        }
        // Five columns over ten items give two full rows.
        GridLayoutManager topManager=new GridLayoutManager(getContext(),5);
        topRecycler.setLayoutManager(topManager);
        topReMenAdapter=new TopReMenAdapter(getContext(),topItems);
        topRecycler.setAdapter(topReMenAdapter);

        // Called after setAdapter, so the insert notice adds the top view as row 0, and the list
        // grows from 20 to 21 rows.
        adapter.setHeaderView(topView);
        return allView;
    }

    @Override
    public void onTouchingLetterChanged(int s) {
        // The value goes straight to the list as an adapter position, and position 0 is the
        // header. So s = 0 scrolls to the top view, and s = 1 scrolls to the first ZhaoHuaItem.
        recyclerView.scrollToPosition(s);
    }

    @Override
    public void onClick(View view) {
        // Only the first section's id is handled; clicks on the other two sections fall through
        // the switch and do nothing.
        switch (view.getId()){
            case R.id.zhaohua_home_top_remen://热门
                Intent itent=new Intent(getContext(), ZhaoHuaDetailsActivity.class);
                startActivity(itent);
                break;
        }
    }
}
