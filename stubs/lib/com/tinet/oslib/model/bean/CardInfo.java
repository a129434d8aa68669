// Stand-in for the customer service chat SDK (tinet): the card (a goods or order) that a session
// starts with; the app only hands it on to the session screen.
package com.tinet.oslib.model.bean;

import java.io.Serializable;

public class CardInfo implements Serializable {
}
