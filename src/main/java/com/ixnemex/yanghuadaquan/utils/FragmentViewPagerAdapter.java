/*
 * Shows a caller-supplied list of ready-made fragments as ViewPager pages. Each fragment is added
 * to the FragmentManager once; after that only its root view moves in and out of the pager
 * container. instantiateItem adds the fragment, runs the add at once, attaches its view and
 * returns that view as the page key, which isViewFromObject compares by identity. setPrimaryItem
 * records the current page and switches the menu and visibility hints. The adapter saves and
 * restores no state.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Fragment自定义adapter复用优化
 */

public class FragmentViewPagerAdapter extends PagerAdapter {

    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    /**
     * Indexed directly by page position; getCount treats a null list as zero pages.
     */
    private List<Fragment> mFragmentList;
    /**
     * Fragment last made primary by setPrimaryItem; null until the first call.
     */
    private Fragment mCurrentPrimaryItem = null;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        this.mFragmentList = fragmentList;
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Requests a garbage collection and empties Glide's in-memory cache; a null context skips
     * both.
     */
    public static void clearMemoryCache(Context context) {
        if (context != null) {
            System.gc();
            Glide.get(context).clearMemory();
        }
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks the fragment up by position, ignoring object, and removes only its view. The fragment
     * stays added to the manager, so the next instantiateItem for this position reattaches the
     * same view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        clearMemoryCache(mFragmentList.get(position).getContext());
        if (mFragmentList.get(position) != null) {
            container.removeView(mFragmentList.get(position).getView());
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 取存在的Fragment
        Fragment fragment = mFragmentList.get(position);
        // Pages other than the current primary get menu and hint turned off, so a page built ahead
        // offscreen is not marked visible.
        if (fragment != null) {
            if (fragment != mCurrentPrimaryItem) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
        }
        // A fragment is added only once, tagged with its simple class name;
        // executePendingTransactions runs the add now so getView below already has a view.
        if (fragment != null && !fragment.isAdded()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
        // The view is attached only when it has no parent, so a view removed in destroyItem is put
        // back while one still attached is not added twice.
        if (fragment != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment != null ? fragment.getView() : null;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = mFragmentList.get(position);
        // E.g. swiping from page 0 to 1: fragment 0 gets menu and hint false, fragment 1 gets true
        // and becomes mCurrentPrimaryItem; repeated calls for page 1 change nothing.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }
}
