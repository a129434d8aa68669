package com.lorlanex.android.tiku.activity;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.playercontroller.simple.SimpleVideoPlayActivity;

/**
 * The trial lesson player that /trialVideoPlay names: the lesson player with the same launch
 * parameters (videoUrl, title, start_position, id, screenOrientation).
 */
@Router(path = "/trialVideoPlay")
public class VideoPlayerActivity extends SimpleVideoPlayActivity {
}
