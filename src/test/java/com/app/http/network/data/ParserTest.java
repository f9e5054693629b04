package com.app.http.network.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.http.network.data.parser.Parser;
import com.app.http.network.socket.data.Packet;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Packets packed as MessagePack + zstd (binary frames) and as plain JSON (text frames). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserTest {

    @Test
    public void msgpackZstdAndJsonRoundTrip() {
        Packet packet = new Packet();
        packet.setType(2);
        packet.setContent(Collections.singletonMap("type", 20001));

        byte[] frame = (byte[]) new Parser(Parser.PARSER_MESSAGEPACK, true).write(packet);
        // zstd frame magic 0xFD2FB528, little endian
        assertEquals((byte) 0x28, frame[0]);
        assertEquals((byte) 0xB5, frame[1]);
        Packet back = new Parser(Parser.PARSER_MESSAGEPACK, true).read(frame, Packet.class);
        assertEquals(packet.getId(), back.getId());
        assertEquals(20001, ((Number) back.getContent().get("type")).intValue());

        String text = (String) new Parser(Parser.PARSER_JSON, false).write(packet);
        assertTrue(text.contains("\"id\":\"" + packet.getId() + "\""));
        assertEquals(packet.getId(), new Parser(Parser.PARSER_JSON, false).read(text, Packet.class).getId());
    }
}
