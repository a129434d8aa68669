package com.lorlanex.android.studycenter.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.repository.sse.EventSourceClient;
import com.lorlanex.android.repository.sse.EventStringBean;
import com.lorlanex.android.studycenter.assistant.repo.ChatStreamApi;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.address.AddressTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import errors.ServerException;
import okhttp3.Request;
import testsupport.AppTestRule;

/** The AI study assistant's streamed answers (job AI1), through ChatStreamApi and EventSourceClient. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    private static Request ask(String passport, String question) {
        ChatStreamApi api = DataApiFactory.createApi(ApiConfig.getServer(), ChatStreamApi.class);
        return api.streamChat(passport, 1L, 1L, "s1", "assistant", question, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null).request();
    }

    @Test
    public void assistantChat_AI1() {
        AddressTest.login("tiku_demo", "demo1234");
        String passport = UserHelper.getUserPassport(RuntimeEnvironment.getApplication());
        List<EventStringBean> events = EventSourceClient.getInstance()
                .events(ask(passport, "会计的基本职能是什么？")).toList().blockingGet();

        assertEquals("system", events.get(0).getType());
        assertEquals("[DONE]", events.get(events.size() - 1).getResponse());
        StringBuilder text = new StringBuilder();
        for (EventStringBean event : events.subList(1, events.size() - 1)) {
            assertEquals("content", event.getType());
            text.append(event.getResponse());
        }
        // composed from the matching question, its solution and the knowledge point
        assertTrue(text.toString(), events.size() > 4);
        assertTrue(text.toString(), text.toString().contains("正确答案是A"));
        assertTrue(text.toString(), text.toString().contains("知识点「会计的基本职能」"));
    }

    @Test
    public void assistantChat_withoutSession_failsWithLoginExpired() {
        Throwable error = EventSourceClient.getInstance().events(ask("unknown", "资产"))
                .ignoreElements().blockingGet();
        assertEquals(40042, ((ServerException) error).getCode());
    }
}
