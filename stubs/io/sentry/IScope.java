// Stand-in for the Sentry SDK's scope interface: the transaction binding the callbacks use.
package io.sentry;

public interface IScope {
    void setTransaction(ITransaction transaction);
}
