/*
 * Element type of the details list; it declares no fields or methods.
 */
package com.ixnemex.yanghuadaquan.fragment_zhaohua_details;

public class ZhaoHuaDetailsItem {
}
