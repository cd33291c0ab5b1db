/*
 * Bundles one track's renderer index, its TrackSet and index within that set, the selector config,
 * a support int, a language and a label. Every field is final and set once in the constructor,
 * with no range or null checks.
 */
package selection;

import common.TrackSet;

public final class TrackCandidate {
    public final int rendererIndex;
    public final TrackSet group;
    public final int trackIndex;
    public final SelectorConfig config;
    public final int support;
    public final String language;
    public final String label;

    public TrackCandidate(int rendererIndex, TrackSet group, int trackIndex, SelectorConfig config, int support,
            String language, String label) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.config = config;
        this.support = support;
        this.language = language;
        this.label = label;
    }
}
