package playtimer;

/** Told the play position on each progress tick of a player. */
public interface OnTimerUpdateListener {
    void onTimerUpdate(long position);
}
