// Stand-in for the turntable view library: only the members this app calls.
package four.turntableview;

/** Told when a spin of TurntableView starts and on which sector it stopped. */
public interface a {

    void onStart();

    /** index: the sector under the pointer (0-based), text: its text. */
    void a(int index, String text);
}
