/*
 * Stores file name, size and bitrates. Each set bit in flags replaces the matching argument: 1
 * gives an empty name, 2 width 0, 4 height 0, 8 bitrate 3200000 and 0x20 audio bitrate 400000. For
 * example, flags 0x28 keeps the given name and size but uses both default bitrates. frameRate and
 * listener are not stored.
 */
package app.filter.engine;

public final class RecordingOptions {

    public final String filename;
    public final int width;
    public final int height;
    public final int bitrate;
    public final int audioBitrate;

    public RecordingOptions(String s, int width, int height, int bitrate,
                            int frameRate, int audioBitrate,
                            EngineConfig.ConfigListener listener,
                            int flags) {
        if ((flags & 1) != 0) {
            s = "";
        }
        this.filename = s;
        this.width = (flags & 0x2) != 0 ? 0 : width;
        this.height = (flags & 0x4) != 0 ? 0 : height;
        this.bitrate = (flags & 0x8) != 0 ? 3200000 : bitrate;
        this.audioBitrate = (flags & 0x20) != 0 ? 400000 : audioBitrate;
        int listenerDefault = flags & 0x40;
    }

}
