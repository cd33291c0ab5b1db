/*
 * Given a renderer index, a TrackSet and support ints, builds an ArrayFrozenList.
 */
package selection;

import collect.ArrayFrozenList;
import common.TrackSet;

public interface SelectionFactory {
    ArrayFrozenList create(int rendererIndex, TrackSet group, int[] supports);
}
