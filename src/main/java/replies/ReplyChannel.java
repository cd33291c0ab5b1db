package replies;

/** The reply to one method call; exactly one of the three is called. */
public interface ReplyChannel {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
