package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK: nothing to set up, as ShareSDK's platforms are never reachable here.
 */
public class MobSDK {

    public static void init(Context context) {
    }
}
