/*
 * Declares no members, so an instance holds no state of its own.
 */
package com.velrono.data.server.studycenter.response;

public class SCQuestionCollectionStatus {
}
