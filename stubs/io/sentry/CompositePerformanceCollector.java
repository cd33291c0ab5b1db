// Stand-in for the Sentry SDK's performance collector: hands over the data gathered for a tracer.
package io.sentry;

import java.util.List;

public interface CompositePerformanceCollector {
    List e(l1_2 tracer);
}
