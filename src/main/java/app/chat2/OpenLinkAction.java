package app.chat2;

import app.core.Unit2;
import app.functions.Callback;
import app.links.UriOpener;
import app.results.ResultKt2;
import app.strings.StringsKt2;

/**
 * Kinds 0 and 1 open url unchanged and let failures propagate. Other kinds add a scheme and report
 * failures instead of throwing.
 */
public final class OpenLinkAction implements Callback {
    public final int kind;
    public final String url;
    public final UriOpener opener;

    /**
     * This constructor always sets kind 2, the path that adds a scheme.
     */
    public OpenLinkAction(String str, UriOpener uriOpener) {
        this.kind = 2;
        this.url = str;
        this.opener = uriOpener;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                UriOpener uriOpener = this.opener;
                String str = this.url;
                uriOpener.open(str);
                return Unit2.INSTANCE;
            case 1:
                UriOpener uriOpener2 = this.opener;
                String str2 = this.url;
                uriOpener2.open(str2);
                return Unit2.INSTANCE;
        }
        UriOpener uriOpener3 = this.opener;
        String str3 = this.url;
        if (!StringsKt2.startsWith(str3, "http://", false) && !StringsKt2.startsWith(str3, "https://", false)) {
            str3 = "https://".concat(str3);
        }
        UriOpener uriOpener4 = uriOpener3;
        try {
            uriOpener4.open(str3);
        } catch (Throwable th) {
            ResultKt2.reportFailure(th);
        }
        return Unit2.INSTANCE;
    }

    public OpenLinkAction(UriOpener uriOpener, String str, int i) {
        this.kind = i;
        this.opener = uriOpener;
        this.url = str;
    }
}
