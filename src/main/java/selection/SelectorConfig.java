/*
 * Declares no fields or methods, so instances carry no state.
 */
package selection;

public final class SelectorConfig {
}
