/*
 * Shows the user's orders as four swipeable tabs. initWeight sets the title, adds the tab labels
 * and wires a ViewPager whose adapter creates one MyOrdersFragment per tab index. The tab position
 * becomes the fragment's status index, so the label order must match the status filter each
 * fragment applies.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hc.base.wedgit.EnhanceMatchSizeTabLayout;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends MBaseAty {
    @BindView(R.id.tb_my_orders)
    EnhanceMatchSizeTabLayout tbMyOrders;
    @BindView(R.id.vp_my_orders)
    ViewPager vpMyOrders;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("我的订单");
        List<String> taps = new ArrayList<>();
        taps.add("全部");
        taps.add("配货中");
        taps.add("已发货");
        taps.add("已完成");
        tbMyOrders.addTab(taps.get(0));
        tbMyOrders.addTab(taps.get(1));
        tbMyOrders.addTab(taps.get(2));
        tbMyOrders.addTab(taps.get(3));
        OrdersPagerAdapter adapter = new OrdersPagerAdapter(getSupportFragmentManager(), taps);
        // Swiping pages updates the selected tab of the inner TabLayout through this listener.
        vpMyOrders.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tbMyOrders.getTabLayout()));
        vpMyOrders.setAdapter(adapter);
        tbMyOrders.setupWithViewPager(vpMyOrders);
        // Cleared so the fragments' onVisibleRefresh does not reload on first show; each fragment
        // already loads its first page in loadData.
        Global.IS_REFRESH = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are set before super.onCreate, so the bound tab layout and pager
        // already exist if the base class's onCreate leads to initWeight.
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    class OrdersPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<String> titles;

        public OrdersPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
            super(fragmentManager);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return MyOrdersFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles != null ? titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * The empty body skips FragmentPagerAdapter's detach step, so fragments of pages scrolled
         * away keep their views and list state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
