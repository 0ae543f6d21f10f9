package com.sz.shdwxb.data.entity;

/**
 * One recorded point of a path.
 */
public class LatlngPoint {
    /**
     * The fields are public and mutable, so a point can be adjusted in place.
     */
    public double lat;
    public double lng;

    public LatlngPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
