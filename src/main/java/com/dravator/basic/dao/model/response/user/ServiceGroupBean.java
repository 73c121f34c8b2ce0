/*
 * Describes a group of services and parcels it field by field. Its ServiceBean entries are nested
 * as a typed list, which ServiceBean.CREATOR reads back. setServiceList lets a caller replace the
 * services after the group was built, and the list starts empty rather than null.
 */
package com.dravator.basic.dao.model.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A group of services; isHaveChild 0 means its services are fetched by the group's id. */
public class ServiceGroupBean implements Parcelable {
    private String id;
    private String name;
    private int isHaveChild;
    private List<ServiceBean> serviceList = new ArrayList<>();

    public ServiceGroupBean() {
    }

    protected ServiceGroupBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isHaveChild = in.readInt();
        // Rebuilds the services with ServiceBean.CREATOR from the position writeTypedList used,
        // after the three plain fields.
        serviceList = in.createTypedArrayList(ServiceBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(isHaveChild);
        // The services are written last, so the constructor must read them last. A null list is
        // written as a null marker and read back as null, not as an empty list.
        dest.writeTypedList(serviceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceGroupBean> CREATOR = new Creator<ServiceGroupBean>() {
        @Override
        public ServiceGroupBean createFromParcel(Parcel in) {
            return new ServiceGroupBean(in);
        }

        @Override
        public ServiceGroupBean[] newArray(int size) {
            return new ServiceGroupBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsHaveChild() {
        return isHaveChild;
    }

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
