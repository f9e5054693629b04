/*
 * Maps each raw resource name to a fixed integer identifier that code hands to Android resource
 * lookups, for example to open that raw file as a stream.
 */
package com.app.tideswing;

public final class R$raw {
    /**
     * The private constructor keeps the class from being instantiated, so only its static
     * constants are used.
     */
    private R$raw() {}

    /**
     * Identifiers here run consecutively in alphabetical order of the names, each value being the
     * previous one plus one.
     */
    public static final int activities_create_bg_loading = 2131623936;
    public static final int ai_cmd_btn_hint = 2131623937;
    public static final int appnotify = 2131623938;
    public static final int chat_page_loading = 2131623939;
    public static final int encounter_guide1 = 2131623940;
    public static final int encounter_guide2 = 2131623941;
    public static final int encounter_loading = 2131623942;
    public static final int guide = 2131623943;
    public static final int image_loading = 2131623944;
    public static final int keep_cronet_api = 2131623945;
    public static final int lightup = 2131623946;
    public static final int mine_activities_share_tips = 2131623947;
    public static final int playleft = 2131623948;
    public static final int playright = 2131623949;
    public static final int send_state_ing = 2131623950;
    public static final int share_activities_btn_guide = 2131623951;
    public static final int story_refresh_animation = 2131623952;
    public static final int systemnotify = 2131623953;
    public static final int voice_end_sound = 2131623954;
    public static final int webpage_loading = 2131623955;
    /**
     * The last value is the first identifier plus twenty, matching the twenty-one entries.
     */
    public static final int zxl_beep = 2131623956;
}
