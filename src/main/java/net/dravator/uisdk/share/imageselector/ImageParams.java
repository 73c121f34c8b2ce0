/*
 * An immutable description of one image: size, location, orientation and a type string. Like
 * ContentImageParams, it moves through Parcels by Java serialization instead of field-by-field
 * writes, so the parcel carries one serialized object.
 */
package net.dravator.uisdk.share.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageParams implements Serializable, Parcelable {
    public final int w; // width of image
    public final int h; // height of image
    public final String path; // where image is located(url or local path)
    public final int orientation; // orientation of image
    public final String type;

    public ImageParams(int w, int h, String path, int orientation, String type) {
        this.w = w;
        this.h = h;
        this.path = path;
        this.orientation = orientation;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ImageParams{" +
                "w=" + w +
                ", h=" + h +
                ", path='" + path + '\'' +
                ", orientation=" + orientation +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes this object as one Serializable; CREATOR must read it back the same way, and
        // describeContents stays 0.
        dest.writeSerializable(this);
    }

    public static final Creator<ImageParams> CREATOR =
            new Creator<ImageParams>() {
        @Override
        public ImageParams createFromParcel(Parcel source) {
            // Reads the single Serializable written above and casts it back; the final fields are
            // restored by deserialization, not by the constructor.
            return (ImageParams) source.readSerializable();
        }
        @Override
        public ImageParams[] newArray(int size) {
            return new ImageParams[size];
        }
    };
}
