/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.velrono.data.server.faq.entity;

public class FAQVersionConfiguration {
}
