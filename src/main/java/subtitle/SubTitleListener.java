package subtitle;

/** Asked for the subtitle file of a resource when the player has none yet. */
public interface SubTitleListener {
    void requestSubTitle(long resourceId);
}
