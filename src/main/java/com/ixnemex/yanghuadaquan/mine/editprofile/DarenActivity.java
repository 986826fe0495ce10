/*
 * Shows one expert profile: its name, a picture and a shared description text. The id and a title
 * come from intent extras, and the title is shown at once. loadDaren and loadDes then run two
 * independent requests: one fills in the name and image, the other the description. Only the
 * profile request drives the loading dialog, and both its success and error paths dismiss it.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DarenEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class DarenActivity extends MBaseAty {

    @BindView(R.id.iv_daren_logo)
    ImageView ivDarenLogo;
    @BindView(R.id.tv_daren_name)
    TextView tvDarenName;
    @BindView(R.id.tv_daren_des)
    TextView tvDarenDes;
    private DarenActivity activity;
    private String darenId;
    private String darenTitle;
    private LoadingDialog loadingDialog;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        darenId = getIntent().getStringExtra("data");
        darenTitle = getIntent().getStringExtra("data2");
        // Without a title extra, neither the screen title nor the name text is set here, and the
        // name is filled only when loadDaren answers.
        if (darenTitle != null) {
            setTitle(darenTitle);
            tvDarenName.setText(darenTitle);
        }

        // The dialog is created before loadDaren is called, because that method shows it straight
        // away.
        loadingDialog = DialogUtil.createDialog(activity);
        loadDaren();
        loadDes();
    }

    private void loadDes() {
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(ResultEntity result) {
                // A null or empty html leaves tvDarenDes as it was. The string is set as plain
                // text, not rendered as markup.
                if (result.getHtml() != null && !result.getHtml().isEmpty()) {
                    tvDarenDes.setText(result.getHtml());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().getDarenAgreementMessage(Global.getHeaders("")));
    }

    private void loadDaren() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("id", darenId);
        // Sends the id as a one-key JSON object, and the same string is also passed to
        // Global.getHeaders.
        String json = new Gson().toJson(map);
        DisposableObserver<DarenEntity> observer = new DisposableObserver<DarenEntity>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(DarenEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                // Overwrites the name taken from the title extra with the name the server returns.
                tvDarenName.setText(result.getName());
                GlideUtil.displayCenterCrop(activity, R.mipmap.daren_home_bg, ivDarenLogo, result.getImg(), 6);
            }

            @Override
            public void onComplete() {

            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().getDarenInfo(Global.getHeaders(json), json));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound and activity is set before super.onCreate, because initWeight relies on
        // them.
        setContentView(R.layout.activity_daren);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }
}
