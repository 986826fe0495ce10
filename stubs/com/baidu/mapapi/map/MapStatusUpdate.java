package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's MapStatusUpdate: a change of the map's view, not kept as nothing is drawn.
 */
public class MapStatusUpdate {
}
