package com.velrono.data.server.integration;

public class IntegrationServiceFactory {
}
