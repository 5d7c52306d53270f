/*
 * Declares an empty interface with no methods; BtManager keeps one in a static field.
 */
package app.util;

public interface BtCallback {
}
