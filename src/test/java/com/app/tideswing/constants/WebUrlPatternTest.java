package com.app.tideswing.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class WebUrlPatternTest {

    private static List<String> find(String text) {
        List<String> found = new ArrayList<>();
        Matcher m = WebUrlPattern.WEB_URL.matcher(text);
        while (m.find()) {
            found.add(m.group());
        }
        return found;
    }

    @Test
    public void findsAddressesInChineseTextAndStopsAtTheText() {
        List<String> found = find("看这里https://www.example.com/a/b?c=1#x，还有www.test.cn 和 example.org:8080/p");
        assertEquals(3, found.size());
        assertEquals("https://www.example.com/a/b?c=1#x", found.get(0));
        assertEquals("www.test.cn", found.get(1));
        assertEquals("example.org:8080/p", found.get(2));
    }

    @Test
    public void plainWordsAndMailAddressesAreNoLinks() {
        assertFalse(WebUrlPattern.WEB_URL.matcher("hello world 1.5 版本").find());
        assertEquals(0, find("me@mail.com").size());
    }
}
