package com.dravator.basic.common.http.bean;

/** A located point and its address (null where it could not be looked up). */
public class AddressInfo {
    private final double latitude;
    private final double longitude;
    private final String address;

    public AddressInfo(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
