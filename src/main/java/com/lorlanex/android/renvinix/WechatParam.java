package com.lorlanex.android.renvinix;

import java.io.Serializable;

/** What the sales page (/renvinix) is opened with beside the teacher: handed on as the route's extra. */
public class WechatParam implements Serializable {
}
