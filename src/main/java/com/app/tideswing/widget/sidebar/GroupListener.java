package com.app.tideswing.widget.sidebar;

/**
 * Name of the group an adapter position belongs to; "" for a position with no group header.
 */
public interface GroupListener {
    String groupName(int position);
}
