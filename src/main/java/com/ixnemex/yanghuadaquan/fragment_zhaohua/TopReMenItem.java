/*
 * Empty class; ZhaoHuaFragment creates ten instances only to fill a grid.
 */
package com.ixnemex.yanghuadaquan.fragment_zhaohua;

public class TopReMenItem {
}
