// Stand-in for the Sentry SDK's finished span handed to span-finish callbacks.
package io.sentry;

public final class m1_2 {
}
