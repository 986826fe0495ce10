package com.ixnemex.yanghuadaquan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixnemex.yanghuadaquan.network.api.MainApiService;

/**
 * 视图创建后依次调用 initView、initData；请求在销毁时取消
 */
public class BaseFragment extends Fragment {

    public MainApiService presenter;

    /**
     * The presenter is created once and kept if the fragment attaches again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (presenter == null) {
            presenter = new MainApiService();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView and initData run only after the view exists, so both can find child views.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this fragment's requests, so no result reaches it after destroy.
        presenter.cancelAll();
    }
}
