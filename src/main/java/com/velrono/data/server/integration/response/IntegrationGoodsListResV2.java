/*
 * Declares an empty class that, unlike the replies beside it, does not extend BaseRes.
 */
package com.velrono.data.server.integration.response;

public class IntegrationGoodsListResV2 {
}
