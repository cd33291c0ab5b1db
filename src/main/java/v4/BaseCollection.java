/*
 * Gives collections a bracketed, comma-separated toString, with each element rendered by a
 * CallbackFunction bound to this collection; an empty collection prints "[]".
 */
package v4;

import app.util.CallbackFunction;

import java.util.AbstractCollection;
import java.util.StringJoiner;

public abstract class BaseCollection extends AbstractCollection {
    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        CallbackFunction render = new CallbackFunction(2, this);
        for (Object element : this) {
            joiner.add((String) render.invoke(element));
        }
        return joiner.toString();
    }
}
