/*
 * Maps one Object to another.
 */
package app.futures;

public interface Transform {
    Object apply(Object input);
}
