// Stand-in for the pickmedialib library (over the system picker): only the members this app calls.
package com.quexin.pickmedialib;

import java.util.ArrayList;

/** What the picker gave back: success (something picked), the request code and the items. */
public class PickerMediaResult {

    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    PickerMediaResult(int requestCode, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
