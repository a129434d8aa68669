// Stand-in for the customer service chat SDK (tinet): a message of the online service. The chat
// service is not rebuilt, so none ever arrives.
package com.tinet.oslib.model.message;

public class OnlineMessage {
}
