/*
 * Wraps a Material TabLayout, inflated from enhance_match_tab_layout, in a FrameLayout, giving
 * each tab a custom view with a title and an indicator bar and no image handling. readAttributes
 * fills colors, indicator size, text size and mode once during construction. addTab builds each
 * view from those fields and appends it to customViews and the TabLayout together. On selection,
 * an internal listener (and optionally ViewPagerListener, added by setupWithViewPager) switches
 * only text color and indicator visibility. The text size stays at the value createTabView set,
 * and no bold is applied.
 */
package com.hc.base.wedgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.base.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 增强版的tab布局  (不添加tab 角标)
 */
public class EnhanceMatchTabLayout extends FrameLayout {

    /**
     * Inner Material TabLayout found after inflation; all tab operations go through it.
     */
    private TabLayout tabLayout;

    private List<String> tabTitles;
    /**
     * Tab views in addTab order, so an index here equals the tab position read by
     * ViewPagerListener.
     */
    private List<View> customViews;


    /**
     * Drawable resource id placed on the selected tab's indicator each time a tab is selected.
     */
    private int indicatorBackground;
    /**
     * Pixel sizes passed to createTabView; the height is only used when the width is positive.
     */
    private int indicatorHeight;
    private int indicatorWidth;
    private int textColor;
    private int selectTextColor;

    /**
     * Whole sp value, set once per tab view and not changed on selection.
     */
    private int textSize;

    private int tabMode;   // tab模式：1 为固定，其他为可滑动
    /**
     * Each constructor ends in initView, so the TabLayout and lists exist before other calls.
     */
    public EnhanceMatchTabLayout(Context context) {
        super(context);
        initView(context,null);
    }

    public EnhanceMatchTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public EnhanceMatchTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }




    /**
     * Inflates one tab_item_layout, optionally resizes its indicator, and sets the text size and
     * title.
     */
    public static View createTabView(Context mContext, String title,int indacatorWidth,int indacatorHeight,int textSize) {
        // A null parent means the root view's own XML layout params are dropped by the inflater.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout, null);
        TextView textView = view.findViewById(R.id.tab_item_text);
        // A width of 0 or less keeps both dimensions from the XML layout; the default width 0
        // takes this path.
        if (indacatorWidth > 0) {
            View indicatorView = view.findViewById(R.id.tab_item_indicator);

            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            layoutParams.width = indacatorWidth;
            layoutParams.height = indacatorHeight;
            indicatorView.setLayoutParams(layoutParams);
        }

        // setTextSize(float) uses sp, so a textSize of 13 means 13sp.
        textView.setTextSize(textSize);

        textView.setText(title);

        return view;
    }

    /**
     * readAttributes must run first, because setTabMode reads tabMode and addTab reads the size
     * fields.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        readAttributes(context, attributeSet);

        tabTitles = new ArrayList<>();
        customViews = new ArrayList<>();

        // Attaching to this returns the wrapper itself, so the lookup covers the inflated content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.enhance_match_tab_layout, this, true);

        tabLayout =  view.findViewById(R.id.enhance_tab_view);
        // TabLayout's MODE_FIXED is 1 and MODE_SCROLLABLE is 0. Every other tabMode, including the
        // default 2, gives scrollable tabs.
        if(tabMode==1){
            tabLayout.setTabMode(1);   // 固定
        }else{
            tabLayout.setTabMode(0);   // 可滑动
        }



        // Internal listener, registered before any caller listener. The tab whose index equals
        // tab.getPosition() gets the selected color and the indicator background; the others get the normal
        // color and a hidden indicator.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The first addTab makes TabLayout select that tab, so this first runs with one tab.
            // Tabs added later keep their created look until the next selection.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                  //获取所有的tab
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabItem = tabLayout.getTabAt(i);

                    View view = tabItem.getCustomView();

                    // A tab without a custom view ends the pass, leaving later tabs as they were.
                    if (view == null) {
                        return;
                    }

                    TextView tabText = view.findViewById(R.id.tab_item_text);

                    View indicatorView = view.findViewById(R.id.tab_item_indicator);

                    if (i == tab.getPosition()) {
                        tabText.setTextColor(selectTextColor);

                        indicatorView.setBackgroundResource(indicatorBackground);
                        indicatorView.setVisibility(View.VISIBLE);

                    } else {
                        tabText.setTextColor(textColor);

                        indicatorView.setVisibility(View.INVISIBLE);
                    }

                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }


        });

    }

    /**
     * Reads the EnhanceTabLayout styleable with fallback colors and sizes, then recycles the
     * TypedArray, which must not be used after that.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.EnhanceTabLayout);

        // Gives 0 when no indicator background is set in XML.
        indicatorBackground = array.getResourceId(R.styleable.EnhanceTabLayout_tabIndicatorBackground, 0);

        array.getColor(R.styleable.EnhanceTabLayout_tabIndicatorColor, context.getResources().getColor(R.color.system_color));

        textColor = array.getColor(R.styleable.EnhanceTabLayout_tabTextColor, context.getResources().getColor(R.color.un_select));

        // Unlike the other layouts, the selected color falls back to system_color rather than
        // black.
        selectTextColor = array.getColor(R.styleable.EnhanceTabLayout_tabSelectTextColor, context.getResources().getColor(R.color.system_color));

        // The fallback is 1 pixel, not 1dp.
        indicatorHeight = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorHeight, 1);

        indicatorWidth = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorWidth, 0);


        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // getDimension gives pixels, and dividing by scaledDensity returns sp. With scaledDensity
        // 3 and no attribute: 39 px / 3 = 13. A 12dp value at density 2 with scaled density 2.4
        // gives 24 px, and 24 / 2.4 = 10.
        textSize = Math.round(array.getDimension(R.styleable.EnhanceTabLayout_tabTextSize, 13 * scaledDensity) / scaledDensity);

        tabMode = array.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2);
        array.recycle();
    }
    /**
     * Adds a caller listener beside the internal color-switching listener.
     */
    public void addOnTabSelectedListener(@NonNull TabLayout.OnTabSelectedListener listener) {
            tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Builds the view, stores it in customViews, then adds the tab, so list index and tab position
     * stay equal.
     */
    public void addTab(@NonNull String title) {

        tabTitles.add(title);

        View viewTabItem = createTabView(getContext(), title, indicatorWidth, indicatorHeight, textSize);
        customViews.add(viewTabItem);
        final TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(viewTabItem);
        tabLayout.addTab(tab);
    }

    /**
     * Returns the live list, not a copy, which ViewPagerListener reads on each selection.
     */
    public List<View> getCustomViewList() {
        return customViews;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Moves a ViewPager to the selected tab and recolors the tabs through customViews. The pager
     * is held strongly, the layout weakly.
     */
    public static class ViewPagerListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;
        private final WeakReference<EnhanceMatchTabLayout> layoutRef;

        public ViewPagerListener(ViewPager viewPager, EnhanceMatchTabLayout layout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // The pager is moved before any of the early returns below.
            viewPager.setCurrentItem(tab.getPosition());

            EnhanceMatchTabLayout tablayout = layoutRef.get();
            if (layoutRef == null) {
                return;
            }

              //tab  标题 改变
            List<View> customViewList = tablayout.getCustomViewList();
            if (customViewList == null || customViewList.size() == 0) {
                return;
            }

            // Same color and indicator rules as the internal listener, but looked up by list
            // index. The nested class can read the outer class's private fields.
            for (int i = 0; i < customViewList.size(); i++) {
                View view = customViewList.get(i);

                if (view == null) {
                    return;
                }

                TextView tabtext = view.findViewById(R.id.tab_item_text);


                View indicatorView = view.findViewById(R.id.tab_item_indicator);
                if (i == tab.getPosition()) {
                    tabtext.setTextColor(tablayout.selectTextColor);

                    indicatorView.setBackgroundResource(tablayout.indicatorBackground);
                    indicatorView.setVisibility(View.VISIBLE);

                } else {
                    tabtext.setTextColor(tablayout.textColor);

                    indicatorView.setVisibility(View.INVISIBLE);

                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }


    /**
     * Only tab selection drives the pager; nothing here reacts to page swipes. Each call registers
     * one more listener.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        ViewPagerListener listener = new ViewPagerListener(viewPager, this);
        tabLayout.addOnTabSelectedListener(listener);
    }
}
