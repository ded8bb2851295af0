/*
 * Works as a no-argument callback. It puts the captured ExtensionMedia into the $extensionList
 * state, then launches a CoroutineTask on the captured scope with the manager, the media and two
 * more states.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import app.extensions.ExtensionManager;
import app.extensions.ExtensionMedia;
import app.websocket.CoroutineTask;
import async.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import callbacks.Callback;
import lang.Unit2;

public final class ResetStateAction implements Callback {
    public final CoroutineScope $coroutineScope;
    public final MutableState $extensionList;
    public final ExtensionManager $handler;
    public final MutableState $otaList;
    public final MutableState $selectedState;
    public final ExtensionMedia $stateSource;

    public ResetStateAction(ExtensionMedia extensionMedia, CoroutineScope coroutineScope, MutableState mutableState2, ExtensionManager extensionManager, MutableState mutableState22, MutableState mutableState23) {
        this.$stateSource = extensionMedia;
        this.$coroutineScope = coroutineScope;
        this.$extensionList = mutableState2;
        this.$handler = extensionManager;
        this.$selectedState = mutableState22;
        this.$otaList = mutableState23;
    }

    @Override
    public final Object invoke() {
        Object sharedState = ExtensionsScreenKt.sharedState;
        // This write happens synchronously during invoke, before launch is called.
        this.$extensionList.setValue(this.$stateSource);
        CoroutineTask coroutineTask = new CoroutineTask(this.$handler, this.$stateSource, this.$selectedState, this.$otaList, null, 15);
        // The job returned by launch is not kept, so this object cannot cancel the task.
        CoroutineLauncher.launch(this.$coroutineScope, null, coroutineTask, 3);
        return Unit2.INSTANCE;
    }
}
