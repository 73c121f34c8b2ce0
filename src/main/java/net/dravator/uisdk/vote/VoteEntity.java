/*
 * Holds the settings for one vote page: a type, a web URL, a title, a process type and two
 * visibility flags. It can be sent as a Parcel or serialized. writeToParcel and the Parcel
 * constructor must write and read the fields in the same order.
 */
package net.dravator.uisdk.vote;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VoteEntity implements Parcelable,Serializable{

    private int voteType;
    private String webViewUrl;
    /**
     * The two flags have no accessors here; they are set only when reading from a Parcel.
     */
    private boolean isBarVisible;
    private boolean isViewVisible;
    private String title;
    private String processType;


    public String getProcessType() {
        return processType;
    }

    public String getTitle() {
        return title;
    }

    public int getVoteType() {
        return voteType;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public VoteEntity(){

    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays on the receiving
     * side.
     */
    public static final Creator<VoteEntity> CREATOR = new Creator<VoteEntity>() {
        @Override
        public VoteEntity createFromParcel(Parcel source) {
            return new VoteEntity(source);
        }

        @Override
        public VoteEntity[] newArray(int size) {
            return new VoteEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, string, byte, byte, string, string; the Parcel constructor reads in
        // exactly this order, so reordering either side corrupts every later field.
        dest.writeInt(this.voteType);
        dest.writeString(this.webViewUrl);
        // Each boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isBarVisible ? (byte)1 : (byte)0);
        dest.writeByte(this.isViewVisible ? (byte)1 : (byte)0);
        dest.writeString(this.title);
        dest.writeString(this.processType);
    }

    public VoteEntity(Parcel in) {
        this.voteType = in.readInt();
        this.webViewUrl = in.readString();
        // Any nonzero byte reads back as true, which matches the 1/0 encoding above.
        this.isBarVisible = (in.readByte() != 0);
        this.isViewVisible = (in.readByte() != 0);
        this.title = in.readString();
        this.processType = in.readString();
    }
}
