/*
 * Bundles everything one download dialog needs. When invoked with a Composer, it forwards all
 * twelve stored values unchanged to DownloadDialogKt.DownloadDialog. It implements Function2 so
 * the dialog can be passed around as a body that takes a composer and a change mask. The values
 * are fixed at construction and reused on every invocation.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.chat.AnimeDetailsRepository;
import app.sync.ServerList;

import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final int progress;
    public final int total;
    public final long bytes;
    public final String status;
    public final String path;
    public final AnimeDetailsRepository repository;
    public final ServerList serverList;
    public final int selectedIndex;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function6 onSelect;

    /**
     * The trailing changed argument is accepted but not stored, and nothing in this class reads
     * it.
     */
    public ActionContent(String title, String subtitle, int progress, int total, long bytes, String status, String path, AnimeDetailsRepository repository, ServerList serverList, int selectedIndex, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function6 onSelect, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.total = total;
        this.bytes = bytes;
        this.status = status;
        this.path = path;
        this.repository = repository;
        this.serverList = serverList;
        this.selectedIndex = selectedIndex;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is not read; the mask handed to DownloadDialog is always the one produced by
        // g1.t_2.L(1).
        int changed = g1.t_2.L(1);
        DownloadDialogKt.DownloadDialog(this.title, this.subtitle, this.progress, this.total, this.bytes, this.status, this.path, this.repository, this.serverList, this.selectedIndex, this.onDismiss, this.onSelect, composer, changed);
        return yj.b0_2.a;
    }
}
