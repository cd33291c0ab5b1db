// Stand-in for the Sentry SDK's transaction: only its name is read.
package io.sentry;

public interface ITransaction {
    String getName();
}
