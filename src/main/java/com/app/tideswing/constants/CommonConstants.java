package com.app.tideswing.constants;

/**
 * Shared state codes.
 */
public class CommonConstants {

    /**
     * State of the input under a story post (specialChar): nothing typed, typing, lit, and lit
     * while the input was open.
     */
    public static class InputStatus {
        public static final int NST = 0;
        public static final int INPUTING = 1;
        public static final int LIGHT = 2;
        public static final int SPECIAL_LIGHT = 3;
    }
}
