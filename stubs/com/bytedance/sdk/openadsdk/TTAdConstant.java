package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's TTAdConstant: the constants the app passes.
 */
public interface TTAdConstant {

    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
