package app.home;

import java.util.Comparator;

import app.download.DownloadTask;

/**
 * order 0 compares DownloadAnimeGroup priorities. Any other value compares
 * HomeScreenKt.statusCode of DownloadTask items. An element of the other type throws
 * ClassCastException.
 */
public final class ItemComparator implements Comparator {
    public final int order;

    public ItemComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (order) {
            case 0:
                return a.a_2.m(((DownloadAnimeGroup) o).priority, ((DownloadAnimeGroup) o1).priority);
            default:
                return a.a_2.m(HomeScreenKt.statusCode((DownloadTask) o), HomeScreenKt.statusCode((DownloadTask) o1));
        }
    }
}
