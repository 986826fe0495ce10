/*
 * Wraps a Material TabLayout, inflated from enhance_tab_layout, inside a FrameLayout and gives
 * each tab a custom view built by createTabView. That view holds a title, two optional marker
 * images and an indicator bar. readAttributes reads sizes and colors once from EnhanceTabLayout
 * XML attributes during construction, before the inner TabLayout is looked up. addTab appends each
 * view to customViews and to the TabLayout in the same order, so a list index matches a tab
 * position. On selection, the internal listener (and ViewPagerListener, if added through
 * setupWithViewPager) restyles the tabs so the chosen one shows the selected color, size, bold
 * text and indicator.
 */
package com.hc.base.wedgit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.base.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 增强版的tab布局  （增加了角标的tab）
 */
public class EnhanceCommunityTabLayout extends FrameLayout {

    /**
     * Inner Material TabLayout found in the inflated layout; tab creation, mode and listeners all
     * go through it.
     */
    private TabLayout tabLayout;

    private List<String> tabTitles;
    /**
     * Tab views in the order addTab created them; ViewPagerListener treats an index in this list
     * as the tab position.
     */
    private List<View> customViews;


    /**
     * Drawable resource id put on the selected tab's indicator view each time a tab is selected.
     */
    private int indicatorBackground;
    /**
     * Pixel sizes handed to createTabView; the height is applied only when the width is positive.
     */
    private int indicatorHeight;
    private int indicatorWidth;
    /**
     * Resolved ARGB color ints, not resource ids, so they go straight to setTextColor.
     */
    private int textColor;
    private int selectTextColor;

    /**
     * Whole dp value, applied with COMPLEX_UNIT_DIP to new tab views and to tabs that lose
     * selection.
     */
    private int textSize;

    private int selectTextSize;

    /**
     * Read from tab_Mode with a default of 2, which takes the scrollable branch in initView.
     */
    private int tabMode;   // tab模式：1 为固定，其他为可滑动
    /**
     * Every constructor ends in initView, so the inner TabLayout and both lists exist before any
     * other method can be called.
     */
    public EnhanceCommunityTabLayout(Context context) {
        super(context);
        initView(context,null);
    }

    public EnhanceCommunityTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public EnhanceCommunityTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }




    /**
     * Inflates one tab_item_layout and sets its marker images, optional indicator size, dp text
     * size and title. When showiv_glod is true it overrides showiv, and tab_item_iv is hidden even
     * if showiv is true. Hidden images use INVISIBLE, so they keep their space in the layout.
     */
    public static View createTabView(Context mContext, String title,int indacatorWidth,int indacatorHeight,int textSize,boolean showiv,boolean showiv_glod) {
        // No parent is given, so the root view's own XML layout params are dropped by the
        // inflater.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout, null);
        TextView textView = view.findViewById(R.id.tab_item_text);

        ImageView tab_item_iv  =  view.findViewById(R.id.tab_item_iv);
        ImageView tab_item_iv_glod =  view.findViewById(R.id.tab_item_iv_glod);

        if (showiv){
            tab_item_iv.setVisibility(VISIBLE);
        }else {
            tab_item_iv.setVisibility(INVISIBLE);
        }

        if (showiv_glod){
            tab_item_iv.setVisibility(INVISIBLE);
           tab_item_iv_glod.setVisibility(VISIBLE);
        }else {
            tab_item_iv_glod.setVisibility(INVISIBLE);
        }


        // With a width of 0 or less, both width and height from the XML layout are kept. For
        // example, the defaults (width 0, height 1) leave the indicator untouched.
        if (indacatorWidth > 0) {
            View indicatorView = view.findViewById(R.id.tab_item_indicator);

            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            layoutParams.width = indacatorWidth;
            layoutParams.height = indacatorHeight;
            indicatorView.setLayoutParams(layoutParams);
        }

        // The text size is taken as dp, so the default 13 gives 13dp whatever the user's font
        // scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setText(title);

        return view;
    }

    /**
     * Order matters here. The attributes must be read before setTabMode uses tabMode, and the
     * lists must exist before addTab is called.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        readAttributes(context,attributeSet);

        tabTitles = new ArrayList<>();
        customViews = new ArrayList<>();

        // Attaching to this makes inflate return this wrapper, so the lookup below searches the
        // whole inflated content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout, this, true);

        tabLayout =  view.findViewById(R.id.enhance_tab_view);
        // In TabLayout, MODE_FIXED is 1 and MODE_SCROLLABLE is 0. Any tabMode other than 1,
        // including the default 2, gives scrollable tabs.
        if(tabMode==1){
            tabLayout.setTabMode(1);   // 固定
        }else{
            tabLayout.setTabMode(0);   // 可滑动
        }



        // Internal listener, registered before any caller listener. On selection it restyles every
        // tab. The tab whose index equals tab.getPosition() gets the selected color, selected size, fake
        // bold and indicator background. All other tabs revert to the normal color and size and
        // hide the indicator.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The first addTab makes TabLayout select that tab, so this runs while only one tab
            // exists. Tabs added later keep createTabView's look until the next selection.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                  //改变使用者自定义的tabitem  选中sytle后的字体大小
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabItem = tabLayout.getTabAt(i);

                    View view = tabItem.getCustomView();

                    // A tab without a custom view ends the whole pass, so tabs after it keep their
                    // current style.
                    if (view == null) {
                        return;
                    }

                    TextView tabText = view.findViewById(R.id.tab_item_text);

                    // Fake bold is set on the TextView's paint, so it stays until the unselected
                    // branch clears it.
                    TextPaint paint = tabText.getPaint();

                    View indicatorView = view.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        tabText.setTextColor(selectTextColor);
                        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,selectTextSize);

                        paint.setFakeBoldText(true);
                        indicatorView.setBackgroundResource(indicatorBackground);
                        indicatorView.setVisibility(View.VISIBLE);

                    } else {
                        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
                        tabText.setTextColor(textColor);

                        paint.setFakeBoldText(false);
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
     * Reads every styling value from the EnhanceTabLayout styleable, falling back to app colors
     * and fixed sizes, then recycles the TypedArray. The array must not be used after recycle.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.EnhanceTabLayout);

        // Gives 0 when no indicator background is set in XML.
        indicatorBackground = array.getResourceId(R.styleable.EnhanceTabLayout_tabIndicatorBackground, 0);

        array.getColor(R.styleable.EnhanceTabLayout_tabIndicatorColor, context.getResources().getColor(R.color.system_color));

        textColor = array.getColor(R.styleable.EnhanceTabLayout_tabTextColor, context.getResources().getColor(R.color.un_select));

        selectTextColor = array.getColor(R.styleable.EnhanceTabLayout_tabSelectTextColor, context.getResources().getColor(R.color.black));

        float density = context.getResources().getDisplayMetrics().density;
        // getDimension returns pixels, so dividing by density turns the value back into dp. With
        // density 3 and no attribute: 14 * 3 = 42 px, 42 / 3 = 14. An sp value also carries the
        // font scale: 16sp at density 2 with scaled density 3 gives 48 px, then 24.
        selectTextSize = Math.round(array.getDimension(R.styleable.EnhanceTabLayout_tabSelectTextSize, 14 * density) / density);

        // The fallback is 1 pixel, not 1dp.
        indicatorHeight = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorHeight, 1);

        indicatorWidth = array.getDimensionPixelSize(R.styleable.EnhanceTabLayout_tabIndicatorWidth, 0);


        textSize = Math.round(array.getDimension(R.styleable.EnhanceTabLayout_tabTextSize, 13 * density) / density);

        tabMode = array.getInt(R.styleable.EnhanceTabLayout_tab_Mode, 2);
        array.recycle();
    }
    /**
     * Adds a caller listener to the inner TabLayout beside the internal styling listener.
     */
    public void addOnTabSelectedListener(@NonNull TabLayout.OnTabSelectedListener listener) {
            tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Builds the tab view from the current size fields, stores it in customViews, then adds it to
     * the TabLayout. This keeps a list index equal to the tab position, which ViewPagerListener
     * relies on.
     */
    public void addTab(@NonNull String title,boolean showiv,boolean showiv_glod) {

        tabTitles.add(title);

        View viewTabItem = createTabView(getContext(), title, indicatorWidth, indicatorHeight, textSize,showiv,showiv_glod);
          customViews.add(viewTabItem);
        final TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(viewTabItem);
        tabLayout.addTab(tab);
    }

    /**
     * Returns the live list, not a copy; ViewPagerListener walks it on every selection.
     */
    public List<View> getCustomViewList() {
        return customViews;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Moves a ViewPager to the selected tab, then restyles the tabs from the layout's customViews.
     * The pager is held strongly and the layout only through a WeakReference.
     */
    public static class ViewPagerListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;
        private final WeakReference<EnhanceCommunityTabLayout> layoutRef;

        public ViewPagerListener(ViewPager viewPager, EnhanceCommunityTabLayout layout) {
            this.viewPager = viewPager;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // The pager moves first, so it follows the tab even when the styling steps below
            // return early.
            viewPager.setCurrentItem(tab.getPosition());

            EnhanceCommunityTabLayout tablayout = layoutRef.get();
            if (layoutRef == null) {
                return;
            }

              //tab  标题 改变
            List<View> customViewList = tablayout.getCustomViewList();
            if (customViewList == null || customViewList.size() == 0) {
                return;
            }

            // Styling matches the internal listener but is driven by list index. The outer class's
            // private fields are readable here because this is a nested class.
            for (int i = 0; i < customViewList.size(); i++) {
                View view = customViewList.get(i);

                if (view == null) {
                    return;
                }

                TextView tabtext = view.findViewById(R.id.tab_item_text);

                TextPaint paint = tabtext.getPaint();

                View indicatorView = view.findViewById(R.id.tab_item_indicator);
                if (i == tab.getPosition()) {
                    tabtext.setTextColor(tablayout.selectTextColor);

                    tabtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,tablayout.selectTextSize);
                    paint.setFakeBoldText(true);


                    indicatorView.setBackgroundResource(tablayout.indicatorBackground);
                    indicatorView.setVisibility(View.VISIBLE);

                } else {
                    tabtext.setTextColor(tablayout.textColor);

                    tabtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,tablayout.textSize);
                    paint.setFakeBoldText(false);
                    indicatorView.setVisibility(View.INVISIBLE);

                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }


    /**
     * Only the tab-to-pager direction is wired: selecting a tab moves the pager, and nothing here
     * listens to page changes. Each call adds one more listener.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        ViewPagerListener listener = new ViewPagerListener(viewPager, this);
        tabLayout.addOnTabSelectedListener(listener);
    }
}
