/*
 * Carries the result of loading the area picker: a province list, a city list per province and a
 * county list per city, or the error that stopped the load.
 */
package com.zaltenex.newclass.address.model;

import com.velrono.data.server.entity.AreaBean;

import java.util.List;

/** The picker's three aligned lists, or the error that kept them from loading. */
public class AddressAreaModel {
    private List<AreaBean> provinces;
    private List<List<AreaBean>> cities;
    private List<List<List<AreaBean>>> counties;
    private Throwable error;

    /**
     * Success needs no error and a province list. A model with neither set counts as failed, and
     * so does one that has provinces and also an error.
     */
    public boolean isSuccess() {
        return error == null && provinces != null;
    }

    public List<AreaBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<AreaBean> provinces) {
        this.provinces = provinces;
    }

    public List<List<AreaBean>> getCities() {
        return cities;
    }

    /**
     * The wildcard lets callers pass lists of any List subtype. The unchecked cast stores that
     * same list object without copying it.
     */
    public void setCities(List<? extends List<AreaBean>> cities) {
        this.cities = (List<List<AreaBean>>) cities;
    }

    public List<List<List<AreaBean>>> getCounties() {
        return counties;
    }

    /**
     * Same as setCities, one level deeper: the given nested list is stored as it is.
     */
    public void setCounties(List<? extends List<? extends List<AreaBean>>> counties) {
        this.counties = (List<List<List<AreaBean>>>) counties;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
