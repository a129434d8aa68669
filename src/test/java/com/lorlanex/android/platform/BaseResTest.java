/*
 * Checks how Gson-parsed BooleanRes replies report their outcome. A status code of 0 is success;
 * any other code is a failure whose message is the msg followed by the code in brackets, for
 * example "login expired(40042)", while getSimpleHqException keeps the bare msg. A reply with no
 * status object is a failure with code -1 and the message "unknown error!".
 */
package com.lorlanex.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorlanex.android.platform.server.BooleanRes;

import org.junit.Test;

/** The reply envelope {status:{code,msg},data}: only code 0 is success. */
public class BaseResTest {

    /**
     * A plain Gson with no adapters, so the JSON keys map straight onto the declared field names.
     */
    private final Gson gson = new Gson();

    @Test
    public void successOnlyWithCodeZero() {
        BooleanRes ok = gson.fromJson("{\"status\":{\"code\":0,\"msg\":\"ok\"},\"data\":true}", BooleanRes.class);
        assertTrue(ok.isSuccessful());
        assertTrue(ok.data);

        BooleanRes expired = gson.fromJson("{\"status\":{\"code\":40042,\"msg\":\"login expired\"}}", BooleanRes.class);
        assertFalse(expired.isSuccessful());
        assertEquals(40042, expired.getStatusCode());
        assertEquals("login expired(40042)", expired.getMessage());
        assertEquals(40042, expired.getHqException().getCode());
        assertEquals("login expired", expired.getSimpleHqException().getMessage());
    }

    @Test
    public void replyWithoutStatusIsAFailure() {
        BooleanRes res = gson.fromJson("{\"data\":true}", BooleanRes.class);
        assertFalse(res.isSuccessful());
        assertEquals(-1, res.getStatusCode());
        assertEquals("unknown error!", res.getMessage());
    }
}
