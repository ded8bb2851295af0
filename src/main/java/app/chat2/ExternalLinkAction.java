/*
 * Opens one of several fixed web addresses through a UriOpener, chosen by the kind given at
 * construction. Several kinds share an address. Only kinds 0 to 3 catch failures from opening, and
 * they pass the Throwable to ResultKt2.reportFailure.
 */
package app.chat2;

import app.core.Unit2;
import app.functions.Callback;
import app.links.UriOpener;
import app.results.ResultKt2;

public final class ExternalLinkAction implements Callback {
    public final int kind;
    /**
     * Kinds 0, 4, 7 and 9 open one address, kinds 2 and 5 another, kinds 3 and 6 another, and kind
     * 8 and the default yet another. Within such a group the kinds can differ only in how failures
     * are handled.
     */
    public final UriOpener opener;

    public ExternalLinkAction(UriOpener uriOpener, int i) {
        this.kind = i;
        this.opener = uriOpener;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                UriOpener uriOpener = this.opener;
                // Kinds 0 to 3 wrap the open in try/catch, so a failure to open is reported and
                // call still returns Unit2.INSTANCE.
                try {
                    uriOpener.open("https://streamsite.example/donate");
                } catch (Throwable th) {
                    ResultKt2.reportFailure(th);
                }
                return Unit2.INSTANCE;
            case 1:
                UriOpener uriOpener2 = this.opener;
                try {
                    uriOpener2.open("https://streamsite.example");
                } catch (Throwable th2) {
                    ResultKt2.reportFailure(th2);
                }
                return Unit2.INSTANCE;
            case 2:
                UriOpener uriOpener3 = this.opener;
                try {
                    uriOpener3.open("https://discord.gg/examplecode");
                } catch (Throwable th3) {
                    ResultKt2.reportFailure(th3);
                }
                return Unit2.INSTANCE;
            case 3:
                UriOpener uriOpener4 = this.opener;
                try {
                    uriOpener4.open("https://t.me/examplechannel");
                } catch (Throwable th4) {
                    ResultKt2.reportFailure(th4);
                }
                return Unit2.INSTANCE;
            case 4:
                // From kind 4 on there is no try/catch, so any exception from open reaches the
                // caller of call.
                this.opener.open("https://streamsite.example/donate");
                return Unit2.INSTANCE;
            case 5:
                this.opener.open("https://discord.gg/examplecode");
                return Unit2.INSTANCE;
            case 6:
                this.opener.open("https://t.me/examplechannel");
                return Unit2.INSTANCE;
            case 7:
                this.opener.open("https://streamsite.example/donate");
                return Unit2.INSTANCE;
            case 8:
                this.opener.open("https://status.streamsite.example/");
                return Unit2.INSTANCE;
            case 9:
                this.opener.open("https://streamsite.example/donate");
                return Unit2.INSTANCE;
            // Any kind above 9 lands here and opens the same address as kind 8.
            default:
                this.opener.open("https://status.streamsite.example/");
                return Unit2.INSTANCE;
        }
    }
}
