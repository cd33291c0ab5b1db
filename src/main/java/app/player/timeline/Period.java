/*
 * A period with a mutable uid; PrimitiveBuffer.locate fills one as scratch.
 */
package app.player.timeline;

public final class Period {
    public Object uid;
}
