/*
 * Stand-in for the video-player library PlayerBase (not served): what a cover may read of the
 * player it sits on.
 */
package playerbase.receiver;

import base.BasePlayListItem;

public interface PlayerStateGetter {
    int getState();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    float getSpeed();

    BasePlayListItem getDataSource();
}
