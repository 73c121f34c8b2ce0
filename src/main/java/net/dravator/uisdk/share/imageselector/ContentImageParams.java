/*
 * Pairs one ImageParams with a checked flag, the per-image selection state the image viewer reads
 * and flips. Parcel support just wraps Java serialization, so the parcel holds one serialized
 * object, and the wrapped ImageParams goes into the same stream because it is Serializable too.
 */
package net.dravator.uisdk.share.imageselector;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ContentImageParams implements Serializable, Parcelable {
    private ImageParams imageParams;
    private boolean checked;

    public ContentImageParams(ImageParams imageParams, boolean checked) {
        this.imageParams = imageParams;
        this.checked = checked;
    }

    public ImageParams getImageParams() {
        return imageParams;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, flag and image together, is written as a single Serializable value, so
        // describeContents stays 0 and field order never matters.
        dest.writeSerializable(this);
    }

    public static final Creator<ContentImageParams> CREATOR =
            new Creator<ContentImageParams>() {
        @Override
        public ContentImageParams createFromParcel(Parcel source) {
            // Reverses writeToParcel by reading one Serializable and casting it back.
            return (ContentImageParams) source.readSerializable();
        }
        @Override
        public ContentImageParams[] newArray(int size) {
            return new ContentImageParams[size];
        }
    };
}
