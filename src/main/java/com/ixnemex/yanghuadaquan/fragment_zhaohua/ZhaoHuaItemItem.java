/*
 * Empty class; ZhaoHuaAdapter creates fourteen per row to fill each nested grid.
 */
package com.ixnemex.yanghuadaquan.fragment_zhaohua;

public class ZhaoHuaItemItem {
}
