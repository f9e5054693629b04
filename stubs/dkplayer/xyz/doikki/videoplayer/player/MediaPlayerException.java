package xyz.doikki.videoplayer.player;

/**
 * Stand-in for the MediaPlayerException of this app's DKPlayer fork (absent from the served
 * 3.3.7): an error reported by the platform MediaPlayer engine, with its what and extra codes.
 */
public class MediaPlayerException extends Exception {

    public MediaPlayerException(int what, int extra) {
        super("MediaPlayer error what=" + what + " extra=" + extra);
    }
}
