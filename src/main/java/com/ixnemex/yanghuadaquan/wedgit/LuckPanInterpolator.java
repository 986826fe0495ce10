/*
 * Time curve that keeps progress linear up to lapFraction, then eases out quadratically so the
 * value slows to a stop at 1.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.view.animation.Interpolator;

/**
 * 九宫格抽奖：前 lapFraction 匀速转圈，最后一段减速停下
 */
public class LuckPanInterpolator implements Interpolator {

    private final float lapFraction;

    public LuckPanInterpolator(float lapFraction) {
        this.lapFraction = lapFraction;
    }

    @Override
    public float getInterpolation(float input) {
        // A lapFraction of 1 or more returns the input unchanged, which also keeps the division
        // below from dividing by zero.
        if (input <= lapFraction || lapFraction >= 1) {
            return input;
        }
        float u = (input - lapFraction) / (1 - lapFraction);
        // With lapFraction 0.8, input 0.9 gives u 0.5, so the output is 0.8 + 0.2 × 0.75 = 0.95.
        return lapFraction + (1 - lapFraction) * (1 - (1 - u) * (1 - u));
    }
}
