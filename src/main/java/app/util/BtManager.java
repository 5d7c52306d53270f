package app.util;

import android.util.Log;

import d.d.a.a;

public class BtManager {

    public static a client;

    public static BtCallback callback;


    /**
     * Does nothing until client is set. Example: x1=0, y1=0 maps to device point (2, 16), and z is
     * always 2.
     */
    public static void sendMove(int x1, int y1, int x2, int y2) {
        int[] x = new int[2];
        int[] y = new int[2];
        int[] z = new int[2];

        if (client == null) return;

        // Board coordinates are mirrored on the y axis and scaled to the device grid
        x[0] = x1 * 2 + 2;
        y[0] = ((7 - y1) * 2 + 2);
        z[0] = 2;
        x[1] = x2 * 2 + 2;
        y[1] = ((7 - y2) * 2 + 2);
        z[1] = 2;
        Log.e("BtInterfaceMananger", "src x:" + x1 + " src y:" + (7 - y1));
        client.a(x, y, z);
    }
}
