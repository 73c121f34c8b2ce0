/*
 * Carries a leader between screens as a Parcelable, with a getter and setter for each of its three
 * strings.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

/** A leader as the leader pages take him (handed on in LEADER_DATA): id, name and portrait. */
public class LeaderBean implements Parcelable {
    private String id;
    private String leaderName;
    private String leaderIcon;

    /**
     * createFromParcel needs this constructor, because it fills the private fields after
     * construction.
     */
    public LeaderBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderIcon() {
        return leaderIcon;
    }

    public void setLeaderIcon(String leaderIcon) {
        this.leaderIcon = leaderIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what createFromParcel reads back: id, name, portrait.
        dest.writeString(id);
        dest.writeString(leaderName);
        dest.writeString(leaderIcon);
    }

    /**
     * Reads the strings in the order writeToParcel writes them. Changing one order without the
     * other would swap the name and the portrait URL.
     */
    public static final Creator<LeaderBean> CREATOR = new Creator<LeaderBean>() {
        @Override
        public LeaderBean createFromParcel(Parcel in) {
            LeaderBean leader = new LeaderBean();
            leader.id = in.readString();
            leader.leaderName = in.readString();
            leader.leaderIcon = in.readString();
            return leader;
        }

        @Override
        public LeaderBean[] newArray(int size) {
            return new LeaderBean[size];
        }
    };
}
