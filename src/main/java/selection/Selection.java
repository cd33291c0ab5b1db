/*
 * Declares no methods; implementing it only marks a type as one.
 */
package selection;

public interface Selection {
}
