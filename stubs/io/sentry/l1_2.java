// Stand-in for the Sentry SDK's tracer: its finish listener (r.x) and performance collector (q).
package io.sentry;

public final class l1_2 {
    public final Options r;
    public final CompositePerformanceCollector q;

    public l1_2(r1_2 finishListener, CompositePerformanceCollector collector) {
        this.r = new Options(finishListener);
        this.q = collector;
    }

    public static final class Options {
        public final r1_2 x;

        Options(r1_2 finishListener) {
            this.x = finishListener;
        }
    }
}
