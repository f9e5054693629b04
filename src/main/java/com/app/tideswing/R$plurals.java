/*
 * Holds the integer identifier for one plural string resource, looked up by name.
 */
package com.app.tideswing;

public final class R$plurals {
    private R$plurals() {}

    public static final int mtrl_badge_content_description = 2131558400;
}
