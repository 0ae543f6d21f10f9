/*
 * Holds a friend's latest recorded position as returned by lastLocation; the same inner record
 * type is the element of the dayLocations list.
 */
package com.sz.shdwxb.net.res;

public class FriendLastLocationRes {
    private LocationRecordBean locationRecord;

    public LocationRecordBean getLocationRecord() {
        return locationRecord;
    }

    public static class LocationRecordBean {
        /**
         * Coordinates arrive as strings and must be parsed before use.
         */
        private String lat;
        private String lon;
        private String address;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }
    }
}
