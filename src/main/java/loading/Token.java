package loading;

/** A claim on a bundle. */
public final class Token {
    /** 0 while the claim holds, then the reason it was released with. */
    public int releaseReason;
}
