package com.lxj.xpopup.enums;

/**
 * Stands in for XPopup's PopupPosition (com.lxj.xpopup, not served here): where an attached popup opens
 * relative to its anchor view. Top is the one the app asks for; Bottom is the side taken otherwise.
 */
public enum PopupPosition {
    Top, Bottom
}
