package com.baidu.mapapi.map;

/**
 * Stand-in for a change of the Baidu map's status.
 */
public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
