// Stand-in for the pickmedialib library's helpers.
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class t {

    private static int counter;

    private t() {
    }

    /** A stamp for file names, unique in this process: date-time to the millisecond + counter. */
    public static synchronized String c() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date()) + "_" + ++counter;
    }
}
