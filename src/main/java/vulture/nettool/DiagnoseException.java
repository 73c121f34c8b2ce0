/*
 * Holds a diagnosis exception report: a client magic string, a type string and a nested content
 * with an error code and a user ID. Both the outer class and the nested content implement
 * Parcelable. Each one's Parcel constructor reads its fields in the same order that its
 * writeToParcel writes them, and each CREATOR builds objects through that constructor.
 */
package vulture.nettool;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnoseException implements Parcelable
{
    public String clientMagic;
    public String type;
    public ExceptionContent content;

    public DiagnoseException(String clientMagic, String type, ExceptionContent content)
    {
        this.clientMagic = clientMagic;
        this.type = type;
        this.content = content;
    }

    @Override
    public String toString()
    {
        return "DiagnoseException{" +
                "clientMagic='" + clientMagic + '\'' +
                ", type='" + type + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * Holds the error code and user ID of a report. toString puts the code in quotes and leaves
     * the ID bare.
     */
    public static class ExceptionContent implements Parcelable
    {
        public String errCode;
        public long userId;

        public ExceptionContent(String errCode, long userId)
        {
            this.errCode = errCode;
            this.userId = userId;
        }

        @Override
        public String toString()
        {
            return "ExceptionContent{" +
                    "errCode='" + errCode + '\'' +
                    ", userId=" + userId +
                    '}';
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Writes errCode, then userId. A Parcel stores values without names, so the Parcel
            // constructor must read them in this same order.
            dest.writeString(errCode);
            dest.writeLong(userId);
        }

        public ExceptionContent(Parcel in)
        {
            // A null errCode written by writeString comes back as null here.
            this.errCode = in.readString();
            this.userId = in.readLong();
        }

        /**
         * The platform finds this field by the name CREATOR to rebuild instances and arrays, so it
         * must stay public, static and final under that name.
         */
        public static final Creator<ExceptionContent> CREATOR = new Creator<ExceptionContent>()
        {
            @Override
            public ExceptionContent createFromParcel(Parcel source)
            {
                return new ExceptionContent(source);
            }

            @Override
            public ExceptionContent[] newArray(int size)
            {
                return new ExceptionContent[size];
            }
        };
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes clientMagic, then type; the Parcel constructor below reads them in that same
        // order.
        dest.writeString(clientMagic);
        dest.writeString(type);
    }

    public DiagnoseException(Parcel in)
    {
        this.clientMagic = in.readString();
        this.type = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray only allocates the array, and
     * its slots start as null.
     */
    public static final Creator<DiagnoseException> CREATOR = new Creator<DiagnoseException>()
    {
        @Override
        public DiagnoseException createFromParcel(Parcel source)
        {
            return new DiagnoseException(source);
        }

        @Override
        public DiagnoseException[] newArray(int size)
        {
            return new DiagnoseException[size];
        }
    };
}
