/*
 * Gives each XML resource a static integer identifier, passed wherever an Android API takes an XML
 * resource, such as a file-path or network security configuration.
 */
package com.app.tideswing;

public final class R$xml {
    private R$xml() {}

    /**
     * Values ascend by one from this entry through standalone_badge_offset, which is this value
     * plus eleven.
     */
    public static final int beizi_file_path = 2131886080;
    public static final int file_paths = 2131886081;
    public static final int filepaths = 2131886082;
    public static final int jpush_file_paths = 2131886083;
    public static final int network_security_config = 2131886084;
    public static final int pangle_file_paths = 2131886085;
    public static final int picker_file_paths = 2131886086;
    public static final int standalone_badge = 2131886087;
    public static final int standalone_badge_gravity_bottom_end = 2131886088;
    public static final int standalone_badge_gravity_bottom_start = 2131886089;
    public static final int standalone_badge_gravity_top_start = 2131886090;
    public static final int standalone_badge_offset = 2131886091;
}
