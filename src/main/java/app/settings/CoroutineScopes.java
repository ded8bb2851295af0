package app.settings;

public abstract class CoroutineScopes {
    // Shared mutable flow and its read-only view
    public static final kotlinx.coroutines.flow.MutableStateFlow scope = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    /**
     * dispatcher is built from scope, so scope must stay declared first. Reordering the fields
     * would hand null to asStateFlow.
     */
    public static final kotlinx.coroutines.flow.StateFlow dispatcher = kotlinx.coroutines.flow.FlowKt.asStateFlow(CoroutineScopes.scope);
}
