// Stand-in for the chess board device's client library. The device is not here: this client
// only logs each move it is given and keeps the last one.
package d.d.a;

import android.util.Log;

import java.util.Arrays;

public class a {

    private static final String TAG = "BoardClient";

    private int[][] lastMove;

    /**
     * Sends a move: point i is (x[i], y[i], z[i]) on the device grid, from point 0 to point 1.
     * With no device it is logged and kept (see getLastMove).
     */
    public synchronized void a(int[] x, int[] y, int[] z) {
        lastMove = new int[][]{x.clone(), y.clone(), z.clone()};
        Log.i(TAG, "move (no device) x=" + Arrays.toString(x) + " y=" + Arrays.toString(y)
                + " z=" + Arrays.toString(z));
    }

    /** The last move sent as {x, y, z}, or null before the first. */
    public synchronized int[][] getLastMove() {
        return lastMove;
    }
}
