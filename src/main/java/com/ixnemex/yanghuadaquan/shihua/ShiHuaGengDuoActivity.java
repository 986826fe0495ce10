/*
 * Shows a paged list of knowledge entries that match a keyword passed in the intent, and loads the
 * next page each time the list stops scrolling with its final row on screen. souSuoPost posts the
 * current page and keyword, parses the JSON array reply, appends it to the list shared with the
 * adapter, and refreshes the view. If nothing has been collected and the reply is empty, the list
 * is hidden and a not-included message naming the keyword is shown instead. A network failure
 * steps the page counter back. Tapping a row opens the detail screen for that entry's id.
 */
package com.ixnemex.yanghuadaquan.shihua;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.bankuai_zhishi.ZhiShiHomeListAdapter;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeListEntity;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing.ZhiShiXiangQingActivity;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiHuaGengDuoActivity extends Activity implements View.OnClickListener {

    private ImageView back;
    private TextView biaoti;
    private ListView jieguo;
    private String keyword;
    /**
     * Zero-based page index sent with every request. It is incremented before each load-more and
     * decremented on failure, so the next scroll asks for the same page again.
     */
    private int page = 0;
    /**
     * Backing list shared with the adapter. Pages are only ever appended, and row clicks index
     * into it by position.
     */
    private ArrayList<KnowledgeListEntity> jiegouItems;
    private ZhiShiHomeListAdapter jieguoAdapter;
    private TextView weishoulu;
    /**
     * Footer view inflated once and attached when a page comes back short.
     */
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_hua_geng_duo);
        // Search keyword from the "keyword" extra; it feeds the title, every request and the
        // empty-result message.
        keyword = getIntent().getStringExtra("keyword");
        // Inflated without a parent because the ListView attaches it later as a footer.
        footView = LayoutInflater.from(this).inflate(R.layout.dixian, null);
        back = (ImageView) findViewById(R.id.shihua_gengduo_fanhui);
        biaoti = (TextView) findViewById(R.id.shihua_gengduo_biaoti);
        jieguo = (ListView) findViewById(R.id.shihua_gengduo_listview);
        weishoulu = (TextView) findViewById(R.id.shihua_gengduo_weishoulu);
        back.setOnClickListener(this);

        biaoti.setText(keyword + "更多介绍");
        jiegouItems = new ArrayList<>();
        jieguoAdapter = new ZhiShiHomeListAdapter(this, jiegouItems);
        jieguo.setAdapter(jieguoAdapter);

        jieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KnowledgeListEntity item = jiegouItems.get(position);

                // Opens the detail screen for the tapped entry's id, with the flag argument false.
                ZhiShiXiangQingActivity.qiDongWo(ShiHuaGengDuoActivity.this, item.getId(), false);
            }
        });

        jieguo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The last visible position equals count minus one only when the final row
                        // is on screen. For example, with 15 rows and row 14 visible, the page
                        // advances from 0 to 1. Once a footer is added it is counted too.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            page++;
                            souSuoPost();

                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Initial load for page 0; later pages come only from the scroll listener.
        souSuoPost();
    }

    /**
     * Runs one search request for the current page and keyword. Results are merged in through the
     * callbacks below.
     */
    private void souSuoPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("keyword", keyword);
        OkHttpUtil.postSubmitForm(URLString.SOUSUO_POST, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String str, String string) {
                //解析数据
                ArrayList<KnowledgeListEntity> items = OkHttpUtil.gson.fromJson(string, new TypeToken<List<KnowledgeListEntity>>() {
                }.getType());
                // An empty reply shows the not-included message only if no earlier page produced
                // rows. An empty later page leaves the existing rows in place.
                if (items == null || items.size() == 0) {
                    if (jiegouItems.isEmpty() || jiegouItems.size() == 0) {
                        jieguo.setVisibility(View.GONE);
                        weishoulu.setVisibility(View.VISIBLE);
                        weishoulu.setText("养花大全暂未收录“" + keyword + "”哦");
                    }
                } else {
                    // Appending keeps earlier pages on screen; the adapter reads this same list.
                    jiegouItems.addAll(items);

                    CeShiShuChu.ceshi(ShiHuaGengDuoActivity.this, jiegouItems.size() + "ggggggggggggggggggggggggggg");
                    // A page shorter than 15 rows is treated as the last one. For example, 7 rows
                    // on page 2 attach the footer.
                    if (items.size() < 15) {
                        jieguo.setFooterDividersEnabled(true);
                        // The false argument makes the footer unselectable, so it does not count
                        // as a clickable item.
                        jieguo.addFooterView(footView, null, false);
                    }
                    jieguoAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(String str, String string) {
                //联网失败
                if (page > 0) {
                    page--;
                }
                //更新UI
                CeShiShuChu.wangluo(ShiHuaGengDuoActivity.this);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shihua_gengduo_fanhui:
                onBackPressed();
                break;
        }
    }
}
