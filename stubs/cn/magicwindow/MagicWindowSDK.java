// Stand-in for MagicWindow's MagicWindowSDK: there is no service to set up; routing lives in MLink.
package cn.magicwindow;

public class MagicWindowSDK {

    public static void initSDK(MWConfiguration configuration) {
    }
}
