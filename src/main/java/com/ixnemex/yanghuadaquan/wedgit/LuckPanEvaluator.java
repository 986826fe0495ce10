/*
 * Turns animation progress into an integer cell index, interpolating linearly between start and
 * end.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.animation.TypeEvaluator;

/**
 * 九宫格抽奖的格子序号：按进度取整，最后一刻正好停在终点
 */
public class LuckPanEvaluator implements TypeEvaluator<Integer> {

    /**
     * 快慢由 LuckPanInterpolator 决定，这里只取整
     */
    public LuckPanEvaluator(float lapFraction) {
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Casting truncates: start 0, end 20, fraction 0.99 gives 19.8, so 19; at fraction 1 or
        // beyond the end itself is returned.
        return fraction >= 1 ? endValue : (int) (startValue + fraction * (endValue - startValue));
    }
}
