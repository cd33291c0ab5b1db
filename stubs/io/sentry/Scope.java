// Stand-in for the Sentry SDK's scope: holds the bound transaction and the callback shapes it hands out.
package io.sentry;

public final class Scope implements IScope {
    public ITransaction transaction;

    @Override
    public void setTransaction(ITransaction transaction) {
        this.transaction = transaction;
    }

    public interface IWithSession {
        void accept(Session session);
    }

    public interface IWithTransaction {
        void accept(ITransaction transaction);
    }
}
