/*
 * Deferred action: calling a() hands the stored match's requestId and the stored media to
 * AnimePrefs.getInstance().resolve, then returns Unit. Both branches of the kind switch do the
 * same thing, so kind does not change the outcome.
 */
package app.ui5;

import app.extensions.ExtensionMedia;
import app.extensions.PendingExtensionMatch;

import app.navigation2.AnimePrefs;

public final class DispatchAction implements ok.a_2 {
    public final int kind;
    public final PendingExtensionMatch match;
    public final ExtensionMedia media;

    public DispatchAction(PendingExtensionMatch pendingExtensionMatch, ExtensionMedia extensionMedia, int i) {
        this.kind = i;
        this.match = pendingExtensionMatch;
        this.media = extensionMedia;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                AnimePrefs.getInstance().resolve(this.match.requestId, this.media);
                return yj.b0_2.a;
            default:
                AnimePrefs.getInstance().resolve(this.match.requestId, this.media);
                return yj.b0_2.a;
        }
    }
}
