/*
 * Shows a rules text chosen by the "data" intent extra. "1" fetches the activity rules, "2"
 * fetches the scratch rules with a JSON body, and any other non-empty value is shown directly as
 * sign-in rules. The network branches create the loading dialog before requesting, and each
 * observer closes it on success or error. onCreate sets the layout and binds tvCon before calling
 * the base class.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

public class PrizeRuleActivity extends MBaseAty {

    @BindView(R.id.tv_con)
    TextView tvCon;

    private LoadingDialog loadingDialog;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        String str = getIntent().getStringExtra("data");
        // A null or empty extra returns early, leaving the title and text unset.
        if (str == null || str.isEmpty())
            return;
        if ("1".equals(str)) {
            setTitle("活动规则");
            // The loading dialog is created only on the network branches, right before the load
            // method that shows it.
            loadingDialog = DialogUtil.createDialog(this);
            loadActivityRules();
        } else if ("2".equals(str)) {
            setTitle("刮奖规则");
            loadingDialog = DialogUtil.createDialog(this);
            loadPrizeRules();
        } else {
            // Any other value, for example a full rules paragraph, is used as the displayed text
            // itself.
            setTitle("签到规则");
            tvCon.setText(str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.aty_activity_rule);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载活动规则
     */
    public void loadActivityRules() {
        // Headers are built from an empty body. On success the response text fills tvCon; on error
        // only the loading dialog closes, and the text stays as it was.
        DialogUtil.showDialog(loadingDialog);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity str) {
                DialogUtil.dismissDialog(loadingDialog);
                tvCon.setText(str.getText());
            }

            @Override
            public void onError(Throwable t) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getLotteryRule(Global.getHeaders("")));
    }

    /**
     * 加载刮奖规则
     */
    public void loadPrizeRules() {
        DialogUtil.showDialog(loadingDialog);
        // The body is {"client":2}, serialized by Gson. The same JSON string is used both to build
        // the headers and as the request body.
        Map<String, Object> map = new HashMap();
        map.put("client", 2);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity str) {
                DialogUtil.dismissDialog(loadingDialog);
                tvCon.setText(str.getText());
            }

            @Override
            public void onError(Throwable t) {
                // On failure the text view keeps its previous content.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getScratchRule(Global.getHeaders(json), json));
    }
}
