/*
 * Subclasses BaseRes without adding fields or methods, so it behaves exactly like BaseRes.
 */
package com.velrono.data.server.refund;

import com.lorlanex.android.platform.server.BaseRes;

public class RefundRestudySubmitRes extends BaseRes {
}
