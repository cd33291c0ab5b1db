/*
 * Declares no fields or methods, so instances carry no state.
 */
package common;

public final class MediaInfo {
}
