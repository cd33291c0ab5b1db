// Stand-in for an obfuscated holder class: keeps its kind and the one object its owner hands it.
package io.sentry.internal.debugmeta;

public final class b_2 {
    public final int kind;
    public Object c;

    public b_2(int kind) {
        this.kind = kind;
    }
}
