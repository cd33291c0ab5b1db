package app.ui.list;

public interface ItemView {
    /** The group shown at this view, or null. */
    Group getGroup();

    int getPosition();
}
