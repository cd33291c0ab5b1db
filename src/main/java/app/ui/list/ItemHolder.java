/*
 * Holds a mutable label and the adapter passed at construction, which stays fixed.
 */
package app.ui.list;

public final class ItemHolder {
    public String label;
    public final ItemAdapter adapter;

    public ItemHolder(ItemAdapter adapter) {
        this.adapter = adapter;
    }
}
