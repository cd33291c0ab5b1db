/*
 * A Task under another name; it adds no methods.
 */
package app.concurrent;

public interface FutureTask extends Task {
}
