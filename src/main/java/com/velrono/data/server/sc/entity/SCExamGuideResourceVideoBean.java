/*
 * Declares no fields; its only member is the empty nested ResourceInfo type.
 */
package com.velrono.data.server.sc.entity;

public class SCExamGuideResourceVideoBean {

    public static class ResourceInfo {
    }
}
