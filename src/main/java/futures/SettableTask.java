/*
 * An AbstractTask, and so a Future, adding no members of its own.
 */
package futures;

public interface SettableTask extends AbstractTask {
}
