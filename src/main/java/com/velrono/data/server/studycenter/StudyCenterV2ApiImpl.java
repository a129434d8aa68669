package com.velrono.data.server.studycenter;

public class StudyCenterV2ApiImpl {
}
