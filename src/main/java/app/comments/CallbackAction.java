/*
 * Runs one of three stored actions chosen by kind, using target, source and index, whose types
 * depend on that kind. Kinds 0 and 1 invoke callbacks and return Unit; every other kind looks up
 * an annotation value for one type entry and returns it or null.
 */
package app.comments;

import java.util.ArrayList;

import annotations.AnnotationMap;
import annotations.AnnotationTarget;
import annotations.AnnotationValue;
import app.player.TrackHolder;
import app.player2.PlayerSettings;
import core.Unit2;
import functions.Callback;
import functions.Function12;
import typeinfo.TypeEntry;

public final class CallbackAction implements Callback {
    @Override
    public Object run() {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.target).invoke(PlayerSettings.copy$default(((WatchUiState) this.source).playerUtilities, 0.0d, 0.0d, this.index, 0, null, null, null, 0, null, 0, 0, 0, 4091));
                return Unit2.INSTANCE;
            case 1:
                ((kotlin.jvm.functions.Function1) this.target).invoke(Integer.valueOf(this.index));
                ((kotlin.jvm.functions.Function0) this.source).invoke();
                return Unit2.INSTANCE;
            default:
                TrackHolder trackHolder = (TrackHolder) this.target;
                ArrayList typeEntries = (ArrayList) this.source;
                int entryIndex = this.index;
                // ArrayList.get throws IndexOutOfBoundsException when index is outside the list,
                // and the entry's fields are read directly, so it must be non-null.
                TypeEntry typeEntry = (TypeEntry) typeEntries.get(entryIndex);
                boolean noTypeParameter = typeEntry.typeParameter == null;
                AnnotationTarget applicability = (AnnotationTarget) trackHolder.applicabilityType;
                // Entries with a type parameter use TYPE_USE unless bounds are being read
                if (!noTypeParameter && applicability != AnnotationTarget.TYPE_PARAMETER_BOUNDS) {
                    applicability = AnnotationTarget.TYPE_USE;
                }
                // An entry with no annotation map yields null rather than an error; otherwise the
                // result is the map's value for the chosen target, which may itself be null.
                AnnotationMap annotationMap = typeEntry.annotations;
                if (annotationMap != null) {
                    return (AnnotationValue) annotationMap.byTarget.get(applicability);
                }
                return null;
        }
    }
    /**
     * Selects the branch in run: 0 and 1 are handled explicitly, and every other value takes the
     * annotation lookup.
     */
    public final int kind;
    public final int index;
    public final Object target;
    public final Object source;
    /**
     * Always builds a kind 1 action: a callback that takes index, then a no-argument follow-up.
     */
    public CallbackAction(kotlin.jvm.functions.Function1 args0, int args1, kotlin.jvm.functions.Function0 args2) {
        this.kind = 1;
        this.target = args0;
        this.index = args1;
        this.source = args2;
    }
    public CallbackAction(Object args0, Object args1, int args2, int kind) {
        this.kind = kind;
        this.target = args0;
        this.source = args1;
        this.index = args2;
    }
}
