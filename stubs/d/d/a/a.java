// Stand-in for the chess board device's client library. The device is not here, so a move is
// only logged.
package d.d.a;

import android.util.Log;

import java.util.Arrays;

public class a {

    /** Sends a move: point i is (x[i], y[i], z[i]) on the device grid, from point 0 to point 1. */
    public void a(int[] x, int[] y, int[] z) {
        Log.i("BoardClient", "move x=" + Arrays.toString(x) + " y=" + Arrays.toString(y) + " z=" + Arrays.toString(z));
    }
}
