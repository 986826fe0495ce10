package com.ixnemex.yanghuadaquan;

import com.ixnemex.yanghuadaquan.yindao.YinDaoActivity;

/**
 * 首次运行的引导页：即 YinDaoActivity 的引导图，点最后一页进入 MainActivity
 */
public class GuideActivity extends YinDaoActivity {
}
