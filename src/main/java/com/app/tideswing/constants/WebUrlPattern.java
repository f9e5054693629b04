package com.app.tideswing.constants;

import java.util.regex.Pattern;

/**
 * Finds web addresses in plain text: an optional http/https scheme, a host of dot-separated
 * labels ending in a letter TLD (or an IPv4 address), an optional port, then path, query and
 * fragment up to the first blank or CJK character.
 */
public class WebUrlPattern {
    private static final String SCHEME = "(?:(?:https?)://)?";
    private static final String LABEL = "[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?";
    private static final String HOST = "(?:(?:" + LABEL + "\\.)+[a-zA-Z]{2,63}|(?:\\d{1,3}\\.){3}\\d{1,3})";
    private static final String PORT = "(?::\\d{1,5})?";
    private static final String PATH = "(?:[/?#][^\\s\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef]*)?";

    public static final Pattern WEB_URL = Pattern.compile(
            "(?<![a-zA-Z0-9@.-])" + SCHEME + HOST + PORT + PATH, Pattern.CASE_INSENSITIVE);
}
