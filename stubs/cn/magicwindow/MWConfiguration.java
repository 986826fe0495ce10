// Stand-in for MagicWindow's MWConfiguration: holds nothing the routing needs.
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {

    public MWConfiguration(Context context) {
    }

    public void setLogEnable(boolean logEnable) {
    }
}
