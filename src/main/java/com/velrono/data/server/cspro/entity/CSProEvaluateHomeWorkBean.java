/*
 * Adds nothing to Homework, so it holds exactly what Homework declares.
 */
package com.velrono.data.server.cspro.entity;

public class CSProEvaluateHomeWorkBean extends com.velrono.data.server.entity.Homework {
}
