/*
 * Wraps one map object that holds a list of choices for each profile field. There are no setters,
 * so the lists are filled only by reflection or stay null. Each getter returns the stored list
 * itself, so a caller that adds or removes items changes the bean. Items are equal when their
 * names match, so indexOf on a list finds the entry that matches a saved name.
 */
package com.lorlanex.android.account.entity;

import java.util.ArrayList;

/** The choices of the profile fields, one list per field. */
public class UserInfoDicListBean {

    private UserAgentDicMapBean userAgentDicMap;

    /**
     * Null when the response had no map, so check it before reaching the lists.
     */
    public UserAgentDicMapBean getUserAgentDicMap() {
        return userAgentDicMap;
    }

    public static class UserAgentDicMapBean {
        /**
         * Any of these lists is null when its field was absent. Callers test each list before
         * looping over it.
         */
        private ArrayList<UserInfoDicItemBean> eduList;
        private ArrayList<UserInfoDicItemBean> applayPlaceList;
        private ArrayList<UserInfoDicItemBean> graduateYearList;
        private ArrayList<UserInfoDicItemBean> employmentYearList;
        private ArrayList<UserInfoDicItemBean> ageList;
        private ArrayList<UserInfoDicItemBean> inDustryList;
        private ArrayList<UserInfoDicItemBean> professionalList;
        private ArrayList<UserInfoDicItemBean> positionList;

        public ArrayList<UserInfoDicItemBean> getEduList() {
            return eduList;
        }

        public ArrayList<UserInfoDicItemBean> getApplayPlaceList() {
            return applayPlaceList;
        }

        public ArrayList<UserInfoDicItemBean> getGraduateYearList() {
            return graduateYearList;
        }

        public ArrayList<UserInfoDicItemBean> getEmploymentYearList() {
            return employmentYearList;
        }

        public ArrayList<UserInfoDicItemBean> getAgeList() {
            return ageList;
        }

        public ArrayList<UserInfoDicItemBean> getInDustryList() {
            return inDustryList;
        }

        public ArrayList<UserInfoDicItemBean> getProfessionalList() {
            return professionalList;
        }

        public ArrayList<UserInfoDicItemBean> getPositionList() {
            return positionList;
        }
    }
}
