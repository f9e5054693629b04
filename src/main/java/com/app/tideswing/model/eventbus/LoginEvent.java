/*
 * Carries one integer login-flow code as an event payload. The six constants name the codes, and
 * two predicates compare the stored code against the show-button and login-ok values.
 */
package com.app.tideswing.model.eventbus;

public class LoginEvent {

    public final static int EVENT_SHOW_LOGIN_BUTTON = 1;
    public final static int EVENT_ONE_LOGIN_NOT_FOUNT_NUMBER = 2;
    public final static int EVENT_ONE_LOGIN_IN_OK = 3;

    public static final int EVENT_SPLASH = 4;
    public static final int EVENT_FORCE_LOG_OUT = 5;

    public static final int EVENT_LOGOUT = 6;

    private int event;

    /**
     * Any int is accepted here. A code that matches neither constant makes both predicates return
     * false.
     */
    public LoginEvent(int event) {
        this.event = event;
    }

    public boolean showLoginButton() {
        return event == EVENT_SHOW_LOGIN_BUTTON;
    }

    public boolean isLoginOk() {
        return event == EVENT_ONE_LOGIN_IN_OK;
    }
}
