package app.conditions;

public interface Condition {
    /** Gives a Boolean. */
    Object invoke() throws Exception;
}
