// Stand-in for the pickmedialib library (over the system picker): only the members this app calls.
package com.quexin.pickmedialib;

/** What to pick: the kind of media, how many at most, and a code handed back with the result. */
public class PickerMediaParameter {

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    private int type = TYPE_PICTURE;
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = Math.max(1, max);
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** The MIME filter of the kind, e.g. "image/*". */
    public String getMimeType() {
        switch (type) {
            case TYPE_VIDEO:
                return "video/*";
            case TYPE_AUDIO:
                return "audio/*";
            default:
                return "image/*";
        }
    }
}
