package com.velrono.data.server.integration.response;

public class IntegrationGoodsDetailResV2 {
}
