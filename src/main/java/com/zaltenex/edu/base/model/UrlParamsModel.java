package com.zaltenex.edu.base.model;

/**
 * The room's parameters (user, lesson, room) that the goods panel's pages are opened with.
 */
public class UrlParamsModel {
}
