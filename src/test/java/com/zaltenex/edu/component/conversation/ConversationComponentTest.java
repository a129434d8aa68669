/*
 * Sets up a chat session for a newly registered mobile user, then makes three sends that must each
 * fail and leave a tip. The user is created by updateMobile and a code login using the code that
 * Accounts gives for that number. Edu.INSTANCE.enter starts the session, and the component is
 * added to it. A listener records the text of the first message in each onMessagesLoaded call, and
 * Edu.INSTANCE.leave ends the session.
 */
package com.zaltenex.edu.component.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.account.repo.AccountApi;
import com.lorlanex.android.account.repo.AccountRepositoryProvider;
import com.velrono.data.ApiConfig;
import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.im.MessageService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import message.Message;
import stubserver.Accounts;
import stubserver.CourseLive;
import testsupport.AppTestRule;

/** The room chat's rules: what is not sent shows a tip instead. */
@RunWith(RobolectricTestRunner.class)
public class ConversationComponentTest {

    @Rule
    public final AppTestRule app = new AppTestRule();

    /** Empty and over-long messages never reach the server; one the server refuses (no such room) fails. */
    @Test
    public void unsentMessages_showTips() {
        AccountApi api = AccountRepositoryProvider.getInstance().getAccountApi();
        api.updateMobile("13800000942", 0, "login").blockingFirst();
        String passport = api.loginByMobileCode("13800000942", Accounts.smsCode("13800000942"), "", true)
                .blockingFirst().data.passport;
        // Room 88002 is given to the launcher and is also the first conversation opened below.
        Edu.INSTANCE.enter(new EduLauncher("", "", "", 1, passport, "", "", 88002, 3102),
                new MessageService(ApiConfig.getServer(), passport, 1, ""));
        ConversationComponent chat = new ConversationComponent();
        Edu.INSTANCE.addComponent(chat);
        List<String> shown = new ArrayList<>();
        chat.addListener(new ConversationListenerAdapter() {
            @Override
            public void onMessagesLoaded(List<Message> messages) {
                // Only the first message of each delivery is kept, so shown holds one tip per
                // failed send, in order.
                shown.add(messages.get(0).getText());
            }
        });
        chat.openConversation(88002);
        assertFalse(chat.sendText("", false));
        // new String(new char[201]) is 201 NUL characters that replace turns into one character
        // repeated 201 times, one over the limit of 200.
        assertFalse(chat.sendText(new String(new char[201]).replace('\0', '好'), false));
        // No stored messages for room 88002 shows that the first two sends never reached the
        // server.
        assertNull(CourseLive.ROOM_MESSAGES.get(88002L));
        chat.openConversation(99999);
        // Room 99999 is not set up on the server, so this send is refused and the third tip
        // appears.
        assertFalse(chat.sendText("老师好", false));
        assertEquals(List.of("消息不能为空", "消息长度不能超过200个字符", "消息发送失败"), shown);
        Edu.INSTANCE.leave();
    }
}
