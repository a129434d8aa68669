/*
 * Holds the user's assistant settings as the server sends them: data carries the user id, the
 * chosen figure and the first-setup flag. isFemale and isMale test for figure ids 1 and 2, so 0
 * makes both false. The two setters just write 1 or 2 into this object.
 */
package com.lorlanex.android.studycenter.assistant.data.response.message.config;

import com.lorlanex.android.platform.server.BaseRes;

/** The user's assistant settings. */
public class AssistantConfigRes extends BaseRes {

    public AssistantConfig data;

    public static class AssistantConfig {
        public long uid;
        /** The teacher figure chosen: 1 or 2; 0 none. */
        public int assistantFigureId;
        /** 1 while the user has not set the assistant up yet. */
        public int firstConfig;

        public long getUid() {
            return uid;
        }

        public int getAssistantFigureId() {
            return assistantFigureId;
        }

        public int getFirstConfig() {
            return firstConfig;
        }

        /**
         * True only for 1; any other value, including the int default 0, gives false.
         */
        public boolean isFirstConfigSet() {
            return firstConfig == 1;
        }

        public boolean isFemale() {
            return assistantFigureId == 1;
        }

        public boolean isMale() {
            return assistantFigureId == 2;
        }

        public void setAssistantFigureIdToFeMale() {
            assistantFigureId = 1;
        }

        public void setAssistantFigureIdToMale() {
            assistantFigureId = 2;
        }
    }
}
