package com.velrono.data.server.studycenter;

/** Study-center calls made by hand; the app calls none of them yet. */
public interface StudyCenterV2Api {
}
