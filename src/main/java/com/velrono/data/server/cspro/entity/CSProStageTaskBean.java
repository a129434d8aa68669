/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.velrono.data.server.cspro.entity;

public class CSProStageTaskBean {
}
