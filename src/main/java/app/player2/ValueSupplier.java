/*
 * Callback that reads the owner's port for kind 0, or its timeout for any other kind, at each call
 * and returns it boxed as an Integer, so later changes on the owner are seen.
 */
package app.player2;

import callbacks.Callback;

public final class ValueSupplier implements Callback {
    public final int kind;
    public final CastLoader owner;

    public ValueSupplier(CastLoader castLoader, int supplierKind) {
        this.kind = supplierKind;
        this.owner = castLoader;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.owner.port);
            default:
                return Integer.valueOf(this.owner.timeout);
        }
    }
}
