package app.markers;

/** Marks a read-only view: its iterators do not remove. */
public interface MappedMarker {
}
