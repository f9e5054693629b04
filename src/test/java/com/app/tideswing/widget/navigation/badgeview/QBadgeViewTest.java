package com.app.tideswing.widget.navigation.badgeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QBadgeViewTest {

    @Test
    public void badgeTextOfACount() {
        assertNull(QBadgeView.badgeText(0));
        assertEquals("", QBadgeView.badgeText(-1));
        assertEquals("7", QBadgeView.badgeText(7));
        assertEquals("99", QBadgeView.badgeText(99));
        assertEquals("99+", QBadgeView.badgeText(100));
    }
}
