package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's MapStatus: a view of the map, not kept as nothing is drawn.
 */
public class MapStatus {

    public static class Builder {

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}
