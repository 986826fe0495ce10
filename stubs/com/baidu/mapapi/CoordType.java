package com.baidu.mapapi;

/**
 * Stand-in for Baidu Map's CoordType: the coordinate system asked for.
 */
public enum CoordType {
    BD09LL
}
