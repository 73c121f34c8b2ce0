/*
 * Models a network diagnosis result: a client magic number, a type, and content that holds send
 * and receive quality, IDs, running time and two lists of detail records. Each detail record holds
 * the fields setBandwidth, bandwidth, lostRate, jitter, rtt, missorder and pktNum. The nested
 * content and detail classes implement Parcelable. For each one, the Parcel constructor reads
 * fields in exactly the order that writeToParcel writes them, and CREATOR calls that constructor.
 */
package vulture.nettool;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DiagnoseResult
{
    public long clientMagic;
    public String type;
    public DiagnoseContent content;

    /**
     * The int argument widens to the long field without loss, so clientMagic stays in the int
     * range when it is set here.
     */
    public DiagnoseResult(int clientMagic, String type, DiagnoseContent content)
    {
        this.clientMagic = clientMagic;
        this.type = type;
        this.content = content;
    }

    public static class DiagnoseContent implements Parcelable
    {
        public int sendQuality;
        public int recvQuality;
        public long userId;
        public String netId;
        public int endpointId;
        public long runningTime;
        public ArrayList<DiagnoseDetail> sendResult;
        public ArrayList<DiagnoseDetail> recvResult;

        /**
         * The two lists are kept as passed, not copied, so later changes the caller makes to them
         * show through this object.
         */
        public DiagnoseContent(int sendQuality, int recvQuality,long userId, String netId,int endpointId, long runningTime, ArrayList<DiagnoseDetail> sendResult, ArrayList<DiagnoseDetail> recvResult)
        {
            this.sendQuality = sendQuality;
            this.recvQuality = recvQuality;
            this.userId=userId;
            this.netId=netId;
            this.endpointId=endpointId;
            this.runningTime=runningTime;
            this.sendResult = sendResult;
            this.recvResult = recvResult;
        }

        @Override
        public String toString()
        {
            // The output covers only the two qualities and the two lists; userId, netId,
            // endpointId and runningTime are left out.
            return "DiagnoseContent{" +
                    "sendQuality=" + sendQuality +
                    ", recvQuality=" + recvQuality +
                    ", sendResult=" + sendResult +
                    ", recvResult=" + recvResult +
                    '}';
        }


        @Override
        public int describeContents()
        {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // The order is sendQuality, recvQuality, userId, netId, endpointId, runningTime.
            // Changing it without the same change in the Parcel constructor shifts every later
            // read; for example, swapping userId and netId would read a long where a string was
            // written.
            dest.writeInt(sendQuality);
            dest.writeInt(recvQuality);
            dest.writeLong(userId);
            dest.writeString(netId);
            dest.writeInt(endpointId);
            dest.writeLong(runningTime);
        }

        public DiagnoseContent(Parcel in)
        {
            // Mirrors the write order field for field. A null netId that was written comes back as
            // null.
            this.sendQuality = in.readInt();
            this.recvQuality = in.readInt();
            this.userId = in.readLong();
            this.netId = in.readString();
            this.endpointId = in.readInt();
            this.runningTime = in.readLong();
        }

        /**
         * The constructor takes ints for setBandwidth, bandwidth and pktNum and widens them into
         * long fields. Values above 2147483647 can therefore only arrive through the Parcel
         * constructor or by direct field assignment.
         */
        public static class DiagnoseDetail implements Parcelable
        {
            public long setBandwidth;
            public long bandwidth;
            public int lostRate;
            public int jitter;
            public int rtt;
            public int missorder;
            public long pktNum;

            public DiagnoseDetail(int setBandwidth, int bandwidth, int lostRate, int jitter, int rtt, int missorder, int pktNum)
            {
                this.setBandwidth = setBandwidth;
                this.bandwidth = bandwidth;
                this.lostRate = lostRate;
                this.jitter = jitter;
                this.rtt = rtt;
                this.missorder = missorder;
                this.pktNum = pktNum;
            }

            @Override
            public String toString()
            {
                return "DiagnoseDetail{" +
                        "setBandwidth=" + setBandwidth +
                        ", bandwidth=" + bandwidth +
                        ", lostRate=" + lostRate +
                        ", jitter=" + jitter +
                        ", rtt=" + rtt +
                        ", missorder=" + missorder +
                        ", pktNum=" + pktNum +
                        '}';
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                // Writes setBandwidth and bandwidth as longs, then lostRate, jitter, rtt and
                // missorder as ints, then pktNum as a long. The Parcel constructor must keep the
                // same order and the same types.
                dest.writeLong(setBandwidth);
                dest.writeLong(bandwidth);
                dest.writeInt(lostRate);
                dest.writeInt(jitter);
                dest.writeInt(rtt);
                dest.writeInt(missorder);
                dest.writeLong(pktNum);
            }

            public DiagnoseDetail(Parcel in)
            {
                // Reads the fields back in the exact order and width they were written; mixing a
                // long read with an int write misaligns every later field.
                this.setBandwidth = in.readLong();
                this.bandwidth = in.readLong();
                this.lostRate = in.readInt();
                this.jitter = in.readInt();
                this.rtt = in.readInt();
                this.missorder = in.readInt();
                this.pktNum = in.readLong();
            }

            /**
             * Rebuilds detail records through the Parcel constructor. newArray only allocates the
             * array, and its slots start as null.
             */
            public static final Creator<DiagnoseDetail> CREATOR = new Creator<DiagnoseDetail>()
            {
                @Override
                public DiagnoseDetail createFromParcel(Parcel source)
                {
                    return new DiagnoseDetail(source);
                }

                @Override
                public DiagnoseDetail[] newArray(int size)
                {
                    return new DiagnoseDetail[size];
                }
            };
        }

        /**
         * Same pattern as the detail CREATOR, building content objects through their Parcel
         * constructor.
         */
        public static final Creator<DiagnoseContent> CREATOR = new Creator<DiagnoseContent>()
        {
            @Override
            public DiagnoseContent createFromParcel(Parcel source)
            {
                return new DiagnoseContent(source);
            }

            @Override
            public DiagnoseContent[] newArray(int size)
            {
                return new DiagnoseContent[size];
            }
        };
    }
}
