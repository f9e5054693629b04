/*
 * Empty marker event with no data; only its type carries the signal.
 */
package com.app.tideswing.model.eventbus;

public class UpdateMineAlbum {

}
