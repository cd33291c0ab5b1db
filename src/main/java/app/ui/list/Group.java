package app.ui.list;

/** A group of list items, cached by the adapter under its position. */
public interface Group {
}
