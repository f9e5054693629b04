package com.app.tideswing.business.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.http.network.socket.data.Packet;
import com.app.tideswing.business.im.data.ChatMessageData;
import com.app.tideswing.business.im.data.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** A pushed chat packet (type 2) becomes chat data; a packet of a type the app does not know gives nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageProviderTest {

    @Test
    public void chatPacketBecomesChatDataAndUnknownTypeIsDropped() {
        Map<String, Object> body = new HashMap<>();
        body.put("content", "hi");
        Map<String, Object> content = new HashMap<>();
        content.put("chatId", "c1");
        content.put("messageId", "m1");
        content.put("type", 20001);
        content.put("message", body);
        Packet packet = new Packet();
        packet.setType(2);
        packet.setContent(content);

        Message message = MessageProvider.INSTANCE.convert(packet);
        assertTrue(message instanceof ChatMessageData);
        ChatMessageData chat = (ChatMessageData) message;
        assertEquals("c1", chat.getChatId());
        assertEquals("m1", chat.getMessageId());
        assertEquals(Integer.valueOf(20001), chat.getType());
        assertEquals("hi", chat.getMessage().getContent());

        packet.setType(9);
        assertNull(MessageProvider.INSTANCE.convert(packet));
    }
}
