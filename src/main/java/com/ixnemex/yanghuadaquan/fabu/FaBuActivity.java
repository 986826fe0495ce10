/*
 * Collects a text message and up to nine picked images for a forum post under the board id passed
 * in the launching intent, then submits it. A tap on publish takes one of two paths: with no
 * images it posts the form at once, and with images it first uploads them as one multipart
 * request, then posts the form with the image list parsed from that reply. imgs is the same list
 * object the grid adapter displays and edits, and onActivityResult refills it from the photo
 * picker. message is read when publish is tapped and reused by the later post, and img is set by
 * the upload reply before the post reads it.
 */
package com.ixnemex.yanghuadaquan.fabu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 论坛发布页面
public class FaBuActivity extends Activity implements View.OnClickListener {

    // 页面对象
    private RecyclerView recyclerView;
    private TextView fanhui;
    private TextView fabu;
    private EditText shuru;

    // 页面变量
    private List<String> img;
    /**
     * Handed to FaBuAdapter as the same instance, so it is only cleared and refilled here, never
     * reassigned; a new list would leave the grid and the upload looking at different data.
     */
    private ArrayList<String> imgs;
    private FaBuAdapter adapter;
    /**
     * Read from the "fid" extra; if the extra is missing it stays null and goes into the post form
     * as null.
     */
    private String fid;
    /**
     * Captured at the moment publish is tapped, so a post sent after an image upload carries that
     * text, not later edits.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu);

        fid = getIntent().getStringExtra("fid");

        fanhui = (TextView) findViewById(R.id.fabu_fanhui);
        fabu = (TextView) findViewById(R.id.fabu_fabu);
        shuru = (EditText) findViewById(R.id.fabu_shuru11);
        recyclerView = (RecyclerView) findViewById(R.id.fabu_recycler);

        fanhui.setOnClickListener(this);
        fabu.setOnClickListener(this);

        // 输入框，根据输入框中是否有文字修改发布文字的颜色
        shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 输入框中字体变化之前的回调
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 输入框中字体正在变化的回调
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入框中字体变化之后的回调
                if (shuru.getText().toString().isEmpty()) {
                    // The colour is only a hint; the publish click checks for empty text again on
                    // its own.
                    fabu.setTextColor(getResources().getColor(R.color.wuxiao));
                } else {
                    fabu.setTextColor(getResources().getColor(R.color.youxiao));
                }
            }
        });

        imgs = new ArrayList<>();

        // Three columns; with the adapter's cap that is at most nine image cells, or fewer images
        // plus one add tile.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        // The activity is passed as both Activity and Context; the adapter starts the picker with
        // it, so the picker's result comes back to onActivityResult here.
        adapter = new FaBuAdapter(this, this, imgs);
        recyclerView.setAdapter(adapter);
    }

    // 获取图片选择器返回的图片集合
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and a missing intent, so the current
        // selection is kept in those cases.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            // The picker is opened already seeded with this list, so clearing and refilling
            // replaces the whole selection instead of appending; picking the same photos again
            // adds no duplicates.
            imgs.clear();
            // 返回的图片选择器数据
            ArrayList<String> cacheimgs = data.getStringArrayListExtra("SELECTED_PHOTOS");
            ArrayList<String> onimgs = new ArrayList<>();
            for (int i = 0; i < cacheimgs.size(); i++) {
                // 将选中的图片进行压缩存入集合
                onimgs.add(BitmapUtil.compressImage(cacheimgs.get(i)));
            }
            // After this line both the grid and a later upload read the paths returned by the
            // picker.
            imgs.addAll(cacheimgs);
            // 通知数据改变
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fabu_fanhui:
                // 返回
                onBackPressed();
                break;

            case R.id.fabu_fabu:
                // 获取输入框中的文字，没有文字给出提示
                message = shuru.getText().toString();
                // Empty text blocks publishing even when images are chosen; text of only spaces
                // passes, since it is not trimmed.
                if (message.isEmpty()) {
                    CeShiShuChu.tishi(this, "说点什么吧");
                } else {
                    // Decides between the direct post and the two-step upload-then-post path.
                    if (imgs == null || imgs.size() == 0) {
                        // 没有图片直接发布帖子
                        shequFaBiePost();
                    } else {
                        // 有图片先发布图片，获取返回来的图片链接
                        chuantuPost();
                    }
                }
                break;
        }
    }

    // 发布图片post请求
    private void chuantuPost() {

        Gson gson = new Gson();

        // The same media type is set on every part, whatever the picked file is.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
        //创建OkHttpClient对象
        OkHttpClient client = new OkHttpClient();
        //创建表单请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Parts are named in list order starting at 1: three images give file1, file2 and file3,
        // each with its full local path as the file name.
        int i = 1;

        for (String path : imgs) {

            CeShiShuChu.dayin(path);

            builder.addFormDataPart("file" + i, path, RequestBody.create(MEDIA_TYPE_PNG, new File(path)));

            i++;

        }

        MultipartBody requestBody = builder.build();
        //创建请求
        Request request = new Request.Builder()
                .url(RequestInterceptor.rewrite(URLString.SHANGCHUAN_TIEZI_TUPIAN))
                .post(requestBody)
                .build();
        //异步发送请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FaBuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CeShiShuChu.tishi(FaBuActivity.this, "上传失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 获取回调结果
                final String rs = response.body().string();
                CeShiShuChu.dayin("ddddddddddddddddddd" + rs);
                FaBuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CeShiShuChu.ceshi(FaBuActivity.this, "上传成功");
                        // 解析返回的结果
                        try {
                            // The reply must be a JSON array; with raw List.class Gson fills a
                            // generic list. If parsing throws, the exception is only printed and
                            // no post request is sent, although the success toast has already been
                            // shown.
                            img = gson.fromJson(rs, List.class);
                            // 图片发布成功之后，发起发布贴子请求
                            shequFaBiePost();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    // 帖子发布接口调用
    private void shequFaBiePost() {
        // 接口调用需要的参数
        Map<String, Object> fields = new HashMap<>();
        // Every field is sent under the single form key "jsonStr" through
        // OkHttpUtil.postSubmitForm.
        fields.put("uid", UserSessionManager.getUid());
        fields.put("fid", fid);
        fields.put("subject", "标题");
        fields.put("message", message);
        // img is added only when an upload produced a non-empty list; on the text-only path it is
        // null unless an earlier upload in this activity set it.
        if (img != null && img.size() != 0) {
            fields.put("img", img);
        }
        OkHttpUtil.postSubmitForm(URLString.FABU_SHEQU_TIEZI, "jsonStr", fields, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String requestUrl, String response) {
                CeShiShuChu.dayin(response);
                try {
                    JSONObject jb = new JSONObject(response);
                    CeShiShuChu.tishi(FaBuActivity.this, jb.getString("msg"));
                    // The server message is shown either way; only status 1 closes the page, and
                    // any other status keeps the text and images for another try. A reply without
                    // "msg" or "status" throws and is only printed.
                    if (jb.getInt("status") == 1) {
                        finish();
                    }
                    // 通知数据改变
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String requestUrl, String errorMsg) {
                CeShiShuChu.wangluo(FaBuActivity.this);
            }
        });
    }

}
