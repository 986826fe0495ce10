/*
 * Shows the result screen after a points exchange or a purchase, and lets the user open the
 * matching order detail or leave. The int extra "data2" picks both the wording and which detail
 * screen opens. The string extra "data" is passed on unchanged, as "data", to whichever detail
 * screen is opened.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.seckill.SeckillOrderDetailActivity;
import com.ixnemex.yanghuadaquan.utils.Global;

public class ConvertFinishActivity extends MBaseAty {


    private ConvertFinishActivity activity;
    @BindView(R.id.tv_convert_ok_look)
    TextView tvConvertOkLook;
    @BindView(R.id.tv_convert_ok_back)
    TextView tvConvertOkBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Read from extra "data2". A value of 0, which is also the default when the extra is absent,
     * gives the exchange wording and any other value gives the purchase wording. Only 1 routes to
     * the seckill detail.
     */
    private int type;
    private String data;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        data = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("data2", 0);
        if (type == 0) {
            setTitle("兑换成功");
            tvType.setText("恭喜您，兑换成功！");
        } else {
            setTitle("购买成功");
            tvType.setText("恭喜您，购买成功！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492913);
        // The content view is set and the views are bound before the base onCreate runs, so the
        // bound fields are already non-null by the time any base-class code reached from onCreate
        // uses them.
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_convert_ok_look, R.id.tv_convert_ok_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_convert_ok_look:
                // type 1 is a seckill purchase, which has its own order detail screen
                if (type == 1) {
                    // The shared refresh flag is raised just before the seckill detail opens. This
                    // screen finishes in both branches, so Back from either detail does not return
                    // here.
                    Global.IS_REFRESH = true;
                    Intent intent = new Intent(activity, SeckillOrderDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_convert_ok_back:
                finish();
                break;
        }
    }
}
