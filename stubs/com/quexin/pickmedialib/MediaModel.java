// Stand-in for the pickmedialib library (over the system picker): only the members this app calls.
package com.quexin.pickmedialib;

/** One picked item. */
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
