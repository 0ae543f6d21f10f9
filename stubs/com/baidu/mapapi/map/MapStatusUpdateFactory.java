package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's status update factory.
 */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
