package com.ixnemex.yanghuadaquan.fragment_zhaohua;

/**
 * 招华主页基本item
 */

public class ZhaoHuaItem {
}
