// Stand-in for MagicWindow's MLinkAPIFactory: every call hands out the same MLink, so routes
// registered with one context are found when routing with another.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {

    private static final MLink MLINK = new MLink();

    public static MLink createAPI(Context context) {
        return MLINK;
    }
}
