/*
 * Event carrying a sticker and an int state in public fields. Constructors that omit either one
 * leave the sticker null or the state 0.
 */
package com.app.tideswing.model.eventbus;

import com.app.tideswing.model.StickerBean;

public class RefreshEmoJiEvent {
    public StickerBean sticker;
    public int state;

    public RefreshEmoJiEvent() {
    }

    public RefreshEmoJiEvent(StickerBean sticker) {
        this.sticker = sticker;
    }

    public RefreshEmoJiEvent(int state, StickerBean sticker) {
        this.state = state;
        this.sticker = sticker;
    }
}
