// Stand-in for the turntable view library's spin listener.
package four.turntableview;

public interface a {

    void onStart();

    /** index: the sector under the pointer (0-based), text: its text. */
    void a(int index, String text);
}
