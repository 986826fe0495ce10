/*
 * Shows the points explanation entries in a vertical list that is fetched once from
 * mainApiService. initWeight builds the loading dialog, the backing list and the adapter. initData
 * then shows the dialog, requests the entries with Global.getHeaders("") and hands the result to
 * the adapter.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralIntroEntity;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class IntegralIntroActivity extends MBaseAty {

    @BindView(R.id.rlv_integral_intro)
    RecyclerView rlvIntegralIntro;
    private IntegralIntroActivity activity;
    private LoadingDialog loadingDialog;
    private IntegralIntroAdapter adapter;
    /**
     * The same backing list is reused across responses: onNext clears and refills it instead of
     * replacing the reference.
     */
    private List<IntegralIntroEntity> integralIntros;

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<IntegralIntroEntity>>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(List<IntegralIntroEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                // A null or empty response leaves the current entries on screen. Both an error and
                // a delivered list close the dialog, so it does not stay up after a reply.
                if (list != null && list.size() > 0) {
                    integralIntros.clear();
                    integralIntros.addAll(list);
                    adapter.setDatas(integralIntros);
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getIntegralIntro(Global.getHeaders("")));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("积分说明");
        loadingDialog = DialogUtil.createDialog(activity);
        integralIntros = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvIntegralIntro.setLayoutManager(manager);
        adapter = new IntegralIntroAdapter(activity, 2131493149);
        rlvIntegralIntro.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492942);
        // activity has to be set before initWeight runs, because initWeight passes it to
        // createDialog, LinearLayoutManager and the adapter.
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }
}
