/*
 * Shows the about screen: it sets the title, fills in the app's version name and turns three rows
 * into links. The intro row opens FunctionIntroducedActivity. The agreement and policy rows both
 * open WebViewActivity, and the "data" extra tells it which page to load.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.api.AppVersionHelper;
import com.ixnemex.yanghuadaquan.login.WebViewActivity;

/**
 * 关于
 */

public class AboutActivity extends MBaseAty {

    /**
     * Set in onCreate and used as the Context for every Intent built in onViewClicked.
     */
    private AboutActivity self;
    @BindView(R.id.ll_about_intro)
    LinearLayout llAboutIntro;//功能介绍
    @BindView(R.id.ll_about_agreement)
    LinearLayout llAboutAgreement;//用户协议
    @BindView(R.id.ll_about_policy)
    LinearLayout llAboutPolicy;//隐私政策
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;//版本号

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("关于养花大全");
        tvAboutVersion.setText(AppVersionHelper.getVersionName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are set up before super.onCreate, so whatever the base class
        // runs from there can already use the bound views and self.
        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);
        self = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler serves all three rows, and the view id picks the target. The agreement and
     * policy cases differ only in the "data" value, "user_agreement" or "privacy_policy".
     */
    @OnClick({R.id.ll_about_intro, R.id.ll_about_agreement, R.id.ll_about_policy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_about_intro://功能介绍
                intent = new Intent(self, FunctionIntroducedActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_agreement://用户协议
                intent = new Intent(self, WebViewActivity.class);
                intent.putExtra("data", "user_agreement");
                startActivity(intent);
                break;
            case R.id.ll_about_policy://隐私政策
                intent = new Intent(self, WebViewActivity.class);
                intent.putExtra("data", "privacy_policy");
                startActivity(intent);
                break;
        }
    }
}
