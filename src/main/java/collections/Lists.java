package collections;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /**
     * Arrays.asList gives a fixed-size list that writes through to the array.
     */
    public static List<String> listOf(String[] items) {
        return Arrays.asList(items);
    }
}
