/*
 * Only holds the click callback for reward list rows, which passes the clicked view and its
 * position.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.view.View;

/**
 * 悬赏列表的点击回调
 */
public class RewardHelper {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
