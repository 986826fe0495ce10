/*
 * Empty subclass of the push library's common service, adding no behaviour.
 */
package com.ixnemex.yanghuadaquan;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
