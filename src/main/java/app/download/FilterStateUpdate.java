/*
 * Task-update function that captures a filter map, sort, page, item list, query, label and enabled
 * flag, and returns a copy of the given DownloadTask that carries those seven values.
 */
package app.download;

import java.util.List;
import java.util.Map;

public final class FilterStateUpdate implements ok.k {
    public final boolean enabled;
    public final Map filters;
    public final List items;
    public final String label;
    public final int page;
    public final String query;
    public final String sort;

    public FilterStateUpdate(Map filters, String sort, int page, List items, String query, String label, boolean enabled) {
        this.filters = filters;
        this.sort = sort;
        this.page = page;
        this.items = items;
        this.query = query;
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object set) {
        DownloadTask task = (DownloadTask) set;
        // The map and the list are passed by reference, so the new task shares them with this
        // update object, and the int page is boxed to an Integer.
        return DownloadTask.copy$default(task, 0.0f, null, null, null, null, 0L, null, null, false, this.filters, this.sort, Integer.valueOf(this.page), this.items, this.query, this.label, this.enabled, null, 29638655);
    }
}
