/*
 * A function with no arguments that returns an Object.
 */
package app.functions;

public interface Action {
    Object invoke();
}
