/*
 * Groups three server results about a bought course into one holder with plain getters and setters
 * and no logic; each field stays null until its setter runs.
 */
package com.velrono.data.models;

import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.CourseServiceBeanRes;
import com.velrono.data.server.response.SignServicesEntranceInfoRes;

import java.util.List;

/** The services, signing entrance and agreements of a bought course. */
public class CourseServiceInfo {
    /**
     * Service entries from a CourseServiceBeanRes, kept as the list reference passed to the
     * setter.
     */
    private List<CourseServiceBeanRes.CourseService> courseServices;
    private SignServicesEntranceInfoRes.SignServicesEntranceInfo signServicesEntranceInfo;
    private List<AgreementListRes.Agreement> agreementList;

    public List<CourseServiceBeanRes.CourseService> getCourseServices() {
        return courseServices;
    }

    public void setCourseServices(List<CourseServiceBeanRes.CourseService> courseServices) {
        this.courseServices = courseServices;
    }

    public SignServicesEntranceInfoRes.SignServicesEntranceInfo getSignServicesEntranceInfo() {
        return signServicesEntranceInfo;
    }

    /**
     * Stores the reference given, so a later change to that object shows here.
     */
    public void setSignServicesEntranceInfo(SignServicesEntranceInfoRes.SignServicesEntranceInfo info) {
        this.signServicesEntranceInfo = info;
    }

    public List<AgreementListRes.Agreement> getAgreementList() {
        return agreementList;
    }

    public void setAgreementList(List<AgreementListRes.Agreement> agreementList) {
        this.agreementList = agreementList;
    }
}
