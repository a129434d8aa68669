/*
 * Bundles the ids and names of the referring live lesson and class into one Serializable value.
 * All four fields are set once by the constructor and have no setters.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;

/** The live lesson and class that led the user to a goods page. */
public class LiveReferParams implements Serializable {
    private String referCourselessonID;
    private String referCourselessonName;
    private String referclassID;
    private String referclassName;

    public LiveReferParams(String referCourselessonID, String referCourselessonName, String referclassID, String referclassName) {
        this.referCourselessonID = referCourselessonID;
        this.referCourselessonName = referCourselessonName;
        this.referclassID = referclassID;
        this.referclassName = referclassName;
    }

    public String getReferCourselessonID() {
        return referCourselessonID;
    }

    public String getReferCourselessonName() {
        return referCourselessonName;
    }

    public String getReferclassID() {
        return referclassID;
    }

    public String getReferclassName() {
        return referclassName;
    }
}
