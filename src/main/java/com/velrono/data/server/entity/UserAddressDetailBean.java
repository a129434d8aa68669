package com.velrono.data.server.entity;

import java.io.Serializable;

/** A delivery address of the user. */
public class UserAddressDetailBean implements Serializable {
    public long id;
    public String name;
    public String mobile;
    public String address;
    public String addressDetail;
    public int provinceId;
    public int cityId;
    public int countyId;
    /** 1 marks the default address. */
    public int status;

    /** The area and the street, as a label shows them. */
    public String getFullAddress() {
        return (address == null ? "" : address) + (addressDetail == null ? "" : addressDetail);
    }
}
