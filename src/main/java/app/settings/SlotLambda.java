/*
 * Stores the arguments of one of three composables and calls it from invoke. $r8$classId picks
 * which: 0 calls ProfileScreenKt.SlotRow, 1 calls ProfileScreenKt.SlotColumn, and 2 calls
 * ProfileActionsKt.ProfileActions. The constructor with an explicit classId fills $uri and
 * $tempUri with two Function2 content slots for the row or column call. The seven-argument
 * constructor fixes the id at 2 and stores a Function1 and a Modifier there instead. Every branch
 * sets bit 0 of $changed before passing it through g1.t_2.L; for example, 2 becomes 3.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class SlotLambda implements Function2 {
    public final int $r8$classId;
    public final ProfileUiState $state;
    public final kotlin.jvm.functions.Function0 $successMessage$delegate;
    public final kotlin.jvm.functions.Function0 $isLoading$delegate;
    public final kotlin.jvm.functions.Function1 $fileUri$delegate;
    /**
     * Typed kotlin.Function so it can hold either a Function2 content slot (ids 0 and 1) or a
     * Function1 (id 2). Likewise $tempUri is Object to hold a Function2 or a Modifier, and invoke
     * casts both back by id.
     */
    public final kotlin.Function $uri;
    public final Object $tempUri;
    public final int $changed;

    /**
     * Id 2 constructor. The first Function1 goes to $fileUri$delegate and the second to $uri,
     * which ProfileActions receives as its fifth argument, right before the Modifier.
     */
    public SlotLambda(ProfileUiState state, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12,
            androidx.compose.ui.Modifier modifier, int changed) {
        this.$r8$classId = 2;
        this.$state = state;
        this.$successMessage$delegate = function0;
        this.$isLoading$delegate = function02;
        this.$fileUri$delegate = function1;
        this.$uri = function12;
        this.$tempUri = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                Function2 content = (Function2) this.$uri;
                Function2 content2 = (Function2) this.$tempUri;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = g1.t_2.L(this.$changed | 1);
                // SlotRow and SlotColumn take the Function1 before the two Function0 values.
                // ProfileActions takes it after them, so the same fields are passed in different
                // orders per branch.
                ProfileScreenKt.SlotRow(this.$state, this.$fileUri$delegate, this.$successMessage$delegate,
                        this.$isLoading$delegate, content, content2, composer, iUpdateChangedFlags);
                break;
            }
            case 1: {
                Function2 content = (Function2) this.$uri;
                Function2 content2 = (Function2) this.$tempUri;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = g1.t_2.L(this.$changed | 1);
                // Identical to the SlotRow call except for the target, so the id alone decides row
                // or column layout.
                ProfileScreenKt.SlotColumn(this.$state, this.$fileUri$delegate, this.$successMessage$delegate,
                        this.$isLoading$delegate, content, content2, composer3, iUpdateChangedFlags);
                break;
            }
            default: {
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.$uri;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$tempUri;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = g1.t_2.L(this.$changed | 1);
                ProfileActionsKt.ProfileActions(this.$state, this.$successMessage$delegate, this.$isLoading$delegate,
                        this.$fileUri$delegate, function1, modifier, composer4, iUpdateChangedFlags2);
                break;
            }
        }
        return yj.b0_2.a;
    }

    /**
     * classId must be 0 or 1. With any other value the default branch would cast content to Function1
     * and content2 to Modifier.
     */
    public SlotLambda(ProfileUiState state, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Function2 content,
            Function2 content2, int changed, int classId) {
        this.$r8$classId = classId;
        this.$state = state;
        this.$fileUri$delegate = function1;
        this.$successMessage$delegate = function0;
        this.$isLoading$delegate = function02;
        this.$uri = content;
        this.$tempUri = content2;
        this.$changed = changed;
    }
}
