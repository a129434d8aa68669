package com.velrono.data.server.studycenter;

public interface StudyCenterV2Api {
}
