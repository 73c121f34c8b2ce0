/*
 * Only a holder for LocationPageConfig, a Parcelable that packs an int mode and a boolean flag so
 * they can be passed to the screen.
 */
package com.dravator.lbsamap.locationPoint;

import android.os.Parcel;
import android.os.Parcelable;

/** What the location-point screen is opened with. */
public class LocationPointSelect {

    /** The picker's mode (the caller's type) and flag (voice input). */
    public static class LocationPageConfig implements Parcelable {
        private int mode;
        private boolean flag;

        /**
         * A new config has mode 0 and flag false until the setters run.
         */
        public LocationPageConfig() {
        }

        protected LocationPageConfig(Parcel in) {
            mode = in.readInt();
            // The flag travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
            // as true.
            flag = in.readByte() != 0;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the order the Parcel constructor reads them: the int first,
            // then the byte.
            dest.writeInt(mode);
            dest.writeByte((byte) (flag ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LocationPageConfig> CREATOR = new Creator<LocationPageConfig>() {
            @Override
            public LocationPageConfig createFromParcel(Parcel in) {
                return new LocationPageConfig(in);
            }

            @Override
            public LocationPageConfig[] newArray(int size) {
                return new LocationPageConfig[size];
            }
        };
    }
}
