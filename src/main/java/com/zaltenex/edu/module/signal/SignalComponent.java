/*
 * Turns the media service's receive-quality callbacks for uid 0 into a SignalLevel and posts a
 * SignalLevelMessage on the EventBus when the level changes. onInit looks up the services and
 * registers the listener, and onUninit unregisters it, so onInit must run first. The raw value is
 * filtered by lastLevel and the mapped level by setSignalLevel.
 */
package com.zaltenex.edu.module.signal;

import com.zaltenex.edu.EduLogger;
import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.module.signal.message.SignalLevelMessage;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaListener;
import com.zaltenex.edu.service.media.MediaListenerAdapter;
import com.zaltenex.edu.service.media.MediaService;

import de.greenrobot.event.EventBus;
import service.ServiceType;
import signal.SignalLevel;

public class SignalComponent extends BaseComponent {
    private static final String TAG = "SignalComponent";

    private CourseService courseService;
    private MediaService mediaService;

    private MediaListener mediaListener;
    /**
     * Starts at VeryGood, so a first report mapping to VeryGood posts no message.
     */
    private SignalLevel signalLevel = SignalLevel.VeryGood;

    /**
     * -1 is never a reported quality, so the first uid 0 report always passes the filter.
     */
    private int lastLevel = -1;
    private void setSignalLevel(SignalLevel level) {
        // Posts only on a real level change: rxQuality 5 then 6 both map to VeryBad, so the second
        // posts nothing.
        if (signalLevel != level) {
            signalLevel = level;
            EduLogger.debug(TAG, "setSignalLevel " + level);

            SignalLevelMessage message = new SignalLevelMessage(level);
            EventBus.getDefault().post(message);
        }
    }

    public SignalLevel getSignalLevel() {
        return signalLevel;
    }

    @Override
    protected void onInit() {
        courseService = (CourseService) getService(ServiceType.Course);
        mediaService = (MediaService) getService(ServiceType.Media);

        mediaListener = new MediaListenerAdapter() {
            @Override
            public void onSignalLevel(long uid, int txQuality, int rxQuality) {
                // Only uid 0 counts; txQuality is ignored. A repeat such as 2 then 2 is dropped
                // here.
                if (uid == 0 && lastLevel != rxQuality) {
                    if (rxQuality == 1) {
                        setSignalLevel(SignalLevel.VeryGood);
                    } else if (rxQuality == 2) {
                        setSignalLevel(SignalLevel.Good);
                    } else if (rxQuality == 3) {
                        setSignalLevel(SignalLevel.Normal);
                    } else if (rxQuality == 4) {
                        setSignalLevel(SignalLevel.Bad);
                    } else if (rxQuality == 5 || rxQuality == 6) {
                        setSignalLevel(SignalLevel.VeryBad);
                    }

                    lastLevel = rxQuality;
                }
            }
        };
        mediaService.addListener(mediaListener);
    }

    @Override
    protected void onUninit() {
        // Drops the reference after removal, so a second onUninit passes null to removeListener.
        mediaService.removeListener(mediaListener);
        mediaListener = null;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Signal;
    }
}
