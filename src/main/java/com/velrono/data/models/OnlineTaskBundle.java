/*
 * Pairs an online task response with a token response in public fields, with no logic.
 */
package com.velrono.data.models;

import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.UdbTokenRes;

public class OnlineTaskBundle {
    public OnlineTaskRes onlineTaskRes;
    public UdbTokenRes udbToken;
}
