// Stand-in for the pickmedialib library: one picked item.
package com.quexin.pickmedialib;

public class MediaModel {

    private final String path;

    MediaModel(String path) {
        this.path = path;
    }

    /** The file path when the media store knows it, else the item's URI as text. */
    public String getPath() {
        return path;
    }
}
