package assistant;

import android.content.Context;

import com.lorlanex.android.service.assistant.AssistantParams;
import com.lorlanex.android.service.assistant.AssistantRouter;

/**
 * The question screens' ways into the study assistant: ask about the question, or chat with a
 * first message.
 */
public class AssistantHelper {

    public static void openQuestionAssistant(Context context, AssistantParams params) {
        params.setFromQuestion(true);
    }

    public static void startChat(Context context, AssistantParams params, String message) {
        AssistantRouter.open(context, params);
    }
}
