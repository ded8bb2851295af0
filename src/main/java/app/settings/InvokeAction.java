/*
 * Zero-argument action that hands one captured ExtensionSource to a one-argument callback and then
 * returns yj.b0_2.a.
 */
package app.settings;

import app.extensions.ExtensionSource;

public final class InvokeAction implements ok.a_2 {
    /**
     * All four branches make the identical callback call, so mode does not change the outcome.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final ExtensionSource argument;

    /**
     * The trailing int becomes mode.
     */
    public InvokeAction(kotlin.jvm.functions.Function1 callback, ExtensionSource extensionSource, int i) {
        this.mode = i;
        this.callback = callback;
        this.argument = extensionSource;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // The argument is passed as stored, even if it is null.
                this.callback.invoke(this.argument);
                return yj.b0_2.a;
            case 1:
                this.callback.invoke(this.argument);
                return yj.b0_2.a;
            case 2:
                this.callback.invoke(this.argument);
                return yj.b0_2.a;
            default:
                this.callback.invoke(this.argument);
                return yj.b0_2.a;
        }
    }
}
