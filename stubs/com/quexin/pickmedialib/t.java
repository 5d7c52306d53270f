// Stand-in for the pickmedialib library's helpers: only the member this app calls.
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class t {

    private static final AtomicInteger counter = new AtomicInteger();

    private t() {
    }

    /** A stamp for file names, unique in this process: date-time to the millisecond + counter. */
    public static String c() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date());
        return time + "_" + counter.incrementAndGet();
    }
}
