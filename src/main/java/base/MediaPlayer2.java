package base;

/**
 * The player calls that VideoPlayer takes over from the lower player contract: the play position
 * and whether the IJK decoder plays (its lecture text is read from the media file then).
 */
public interface MediaPlayer2 {

    long getCurrentPosition();

    boolean isUsingIjkPlayer();
}
