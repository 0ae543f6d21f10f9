package com.sz.shdwxb.event;

/**
 * My latest address, posted by the home tab on each location fix.
 */
public class AddressEvent {
    private final String address;

    /**
     * The address may be "lat,lon" text when geocoding found no address.
     */
    public AddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
