/*
 * A callback that receives a single raw, untyped Map argument.
 */
package callbacks;

import java.util.Map;

public interface MapHandler {
    void invoke(Map map);
}
