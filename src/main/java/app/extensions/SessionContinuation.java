/*
 * Frame for ExtensionBridge.loadCatalog, which is called statically with this$0 first. It keeps an
 * InstalledExtension, a CatalogPage and a JsonObject across a suspension, and on resume passes the
 * value back by re-entering loadCatalog with itself.
 */
package app.extensions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public InstalledExtension L$0;
    public CatalogPage L$1;
    public kotlinx.serialization.json.JsonObject L$2;
    public int label;
    public Object result;
    public final ExtensionBridge this$0;

    public SessionContinuation(ExtensionBridge extensionBridge, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = extensionBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ExtensionBridge.loadCatalog(this.this$0, null, null, this);
    }
}
