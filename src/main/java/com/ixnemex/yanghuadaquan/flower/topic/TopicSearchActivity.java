/*
 * Lets the user pick a topic by typing a keyword. Every edit of the search box sends a topic
 * search, the latest reply fills the list, and a tap on a row returns that topic to the caller and
 * closes the screen. search refills topicList, and onItemClick reads it by the tapped position, so
 * the adapter is handed that same list.
 */
package com.ixnemex.yanghuadaquan.flower.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 发布花现时选择话题：返回 data 话题id，data2 话题名
 */
public class TopicSearchActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener {

    private EditText etTopicSearch;
    private RecyclerView rlvTopicSearch;

    private List<TopicEntity> topicList = new ArrayList<>();
    private FlowerTopicListActivity.TopicListAdapter adapter;
    /**
     * Holds the observer of the newest request; search disposes the previous one before starting
     * another.
     */
    private DisposableObserver<List<TopicEntity>> searchObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two views are looked up before super.onCreate, so they are already set if initWeight
        // runs from it.
        setContentView(R.layout.activity_topic_search);
        etTopicSearch = findViewById(R.id.et_topic_search);
        rlvTopicSearch = findViewById(R.id.rlv_topic_search);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("选择话题");
        rlvTopicSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FlowerTopicListActivity.TopicListAdapter(this);
        adapter.setOnItemClickListener(this);
        rlvTopicSearch.setAdapter(adapter);
        etTopicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change starts a new request with the trimmed text. Typing three letters
                // sends three searches, and only the third one's reply is shown.
                search(s.toString().trim());
            }
        });
        // Loads the list once with an empty keyword, before the user types anything.
        search("");
    }

    private void search(String keyword) {
        // 只保留最后一次搜索的结果
        if (searchObserver != null) {
            searchObserver.dispose();
        }
        // The request body is the JSON {"detail":1,"keyword":...}, and the same string is passed
        // both to Global.getHeaders and as the body.
        Map<String, Object> map = new HashMap<>();
        map.put("detail", 1);
        map.put("keyword", keyword);
        String json = new Gson().toJson(map);
        searchObserver = new DisposableObserver<List<TopicEntity>>() {
            @Override
            public void onNext(List<TopicEntity> list) {
                // The list is cleared and refilled in place, so a null reply empties the screen.
                // onError leaves the last shown results as they were.
                topicList.clear();
                if (list != null) {
                    topicList.addAll(list);
                }
                adapter.setDatas(topicList);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        mainApiService.subscribeAndTrack(searchObserver, mainApiService.getService().searchTopics(Global.getHeaders(json), json));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // position is used as an index into topicList, the list last handed to the adapter.
        intent.putExtra("data", topicList.get(position).getId());
        intent.putExtra("data2", topicList.get(position).getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
