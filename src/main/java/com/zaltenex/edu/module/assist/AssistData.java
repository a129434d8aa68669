package com.zaltenex.edu.module.assist;

/**
 * The live room's assist data, as the live service answers a subscription.
 */
public class AssistData {
}
