/*
 * Wraps a Function0 in a Callback that runs it and returns Unit2.INSTANCE. The kind chosen at
 * construction selects a switch branch. Every branch except kind 18 invokes the delegate directly,
 * so with a null delegate those branches throw NullPointerException. Kind 18 checks for null
 * first. Any kind outside 0–19 falls to the default branch, which behaves like the numbered ones.
 */
package app.home;

import functions.Callback;
import misc.Unit2;

// Lambda that delegates to an inner callback -- minimal wrapper used for passing uniform Callback values.
public final class DelegatingAction implements Callback {
    /**
     * Only selects the switch branch; kind 18 is the only value that changes behaviour, by
     * tolerating a null delegate.
     */
    public final int kind;
    /**
     * Called once per invoke; its own return value is discarded.
     */
    public final kotlin.jvm.functions.Function0 delegate;

    public DelegatingAction(int kind, kotlin.jvm.functions.Function0 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                this.delegate.invoke();
                break;
            }
            case 1: {
                this.delegate.invoke();
                break;
            }
            case 2: {
                this.delegate.invoke();
                break;
            }
            case 3: {
                this.delegate.invoke();
                break;
            }
            case 4: {
                this.delegate.invoke();
                break;
            }
            case 5: {
                this.delegate.invoke();
                break;
            }
            case 6: {
                this.delegate.invoke();
                break;
            }
            case 7: {
                this.delegate.invoke();
                break;
            }
            case 8: {
                this.delegate.invoke();
                break;
            }
            case 9: {
                this.delegate.invoke();
                break;
            }
            case 10: {
                this.delegate.invoke();
                break;
            }
            case 11: {
                this.delegate.invoke();
                break;
            }
            case 12: {
                this.delegate.invoke();
                break;
            }
            case 13: {
                this.delegate.invoke();
                break;
            }
            case 14: {
                this.delegate.invoke();
                break;
            }
            case 15: {
                this.delegate.invoke();
                break;
            }
            case 16: {
                this.delegate.invoke();
                break;
            }
            case 17: {
                this.delegate.invoke();
                break;
            }
            case 18: {
                // Only this branch accepts a null delegate, doing nothing and still returning
                // Unit2.INSTANCE.
                if(this.delegate != null) {
                    this.delegate.invoke();
                }
                return Unit2.INSTANCE;
            }
            case 19: {
                this.delegate.invoke();
                break;
            }
            default: {
                this.delegate.invoke();
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
