package signal;

/** How good the live room's connection is. */
public enum SignalLevel {
    VeryGood, Good, Normal, Bad, VeryBad
}
