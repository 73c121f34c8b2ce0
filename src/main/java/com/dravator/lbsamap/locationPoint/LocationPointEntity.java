/*
 * Carries one address string between screens as a Parcelable: writeToParcel writes it, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.dravator.lbsamap.locationPoint;

import android.os.Parcel;
import android.os.Parcelable;

/** The point picked on the location-point screen. */
public class LocationPointEntity implements Parcelable {
    private final String addressName;

    public LocationPointEntity(String addressName) {
        this.addressName = addressName;
    }

    protected LocationPointEntity(Parcel in) {
        // Reads the single string that writeToParcel wrote; a null address comes back as null.
        addressName = in.readString();
    }

    public String getAddressName() {
        return addressName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild the entity from an Intent extra or a Bundle.
     */
    public static final Creator<LocationPointEntity> CREATOR = new Creator<LocationPointEntity>() {
        @Override
        public LocationPointEntity createFromParcel(Parcel in) {
            return new LocationPointEntity(in);
        }

        @Override
        public LocationPointEntity[] newArray(int size) {
            return new LocationPointEntity[size];
        }
    };
}
