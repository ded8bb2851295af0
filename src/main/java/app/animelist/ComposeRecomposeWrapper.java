/*
 * Adapts a stored subject and content pair to the (Composer, Integer) function shape. The function
 * field picks which composable or render method gets them, and each branch casts subject and
 * content to the types that target expects. Most branches pass changed, ORed with 1, through
 * ComposerOps.updateChangedFlags. A few branches treat changed as a plain argument and use fixed
 * flags instead. Every path returns Unit2.INSTANCE, and a mismatched subject or content type
 * throws ClassCastException in invoke.
 */
package app.animelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import app.chat2.ChatComponents;
import app.fling.FlingBehavior;
import app.home.HomeScreenKt;
import app.lazylayout.LazyItemsHost;
import app.settings.ProfileScreenKt;
import app.snapshot.ComposerOps;
import app.ui5.AnimeInfoUiState;
import app.ui5.DetailsScreenKt;
import app.anime.ui2.ListItemsContent;

import ai.chat.ChatContent;

import anime.ui.Language;

import compose.lazy.layout.LazyListHost;

import app.listitems.ListItemsState;

import app.content.ContentHost;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.material.ButtonColors;

import app.functions.Callback;
import app.functions.Function12;
import app.functions.OnIndexChange;

import app.chatview.ChatViewModel;

import androidx.compose.ui.Modifier;

import app.drawing.BackgroundModifiers;

import app.core.Unit2;

public final class ComposeRecomposeWrapper implements Function2 {
    /**
     * Values 0 to 15 each have a case. Any other value, such as 16, falls to the default branch,
     * which calls BackgroundModifiers.background.
     */
    public final int function;
    /**
     * The first argument of the target. Its type depends on function: a WatchlistViewModel for 0,
     * a ProvidedValue array for 5, a String for 10 and a Modifier for the default.
     */
    public final Object subject;
    /**
     * Usually composer flags. Cases 1, 2, 3 and 6 instead pass it as the first argument of
     * content, and case 10 passes it after the flags.
     */
    public final int changed;
    public final Object content;

    /**
     * Fixes function at 3, the branch that checks shouldExecute before calling
     * FlingBehavior.content.
     */
    public ComposeRecomposeWrapper(int i, FlingBehavior flingBehavior, Object obj) {
        this.function = 3;
        this.subject = flingBehavior;
        this.changed = i;
        this.content = obj;
    }

    /**
     * General form: function comes from the last int and changed from the first int.
     */
    public ComposeRecomposeWrapper(Object obj, Object obj2, int i, int i2) {
        this.function = i2;
        this.subject = obj;
        this.content = obj2;
        this.changed = i;
    }

    /**
     * Typed for a FlingBehavior subject, but function still comes from i3, so any branch can be
     * selected.
     */
    public ComposeRecomposeWrapper(FlingBehavior flingBehavior, int i, Object obj, int i2, int i3) {
        this.function = i3;
        this.subject = flingBehavior;
        this.changed = i;
        this.content = obj;
    }

    /**
     * Fixes function at 10, the section header branch. changed is taken from i2.
     */
    public ComposeRecomposeWrapper(String str, kotlin.jvm.functions.Function0 callback, int i, int i2) {
        this.function = 10;
        this.subject = str;
        this.content = callback;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.function) {
            case 0:
                WatchlistViewModel watchlistViewModel = (WatchlistViewModel) this.subject;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.content;
                // obj must be the Composer. obj2 is unboxed and its value discarded, so only its
                // type and non-null value matter here.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, a stored changed of 6 becomes 6 | 1 = 7 before
                // ComposerOps.updateChangedFlags runs.
                int updateChangedFlags = ComposerOps.updateChangedFlags(this.changed | 1);
                AnimeListComponents.AnimeListScreen(watchlistViewModel, function12, composer, updateChangedFlags);
                break;
            case 1:
                LazyItemsHost lazyItemsHost = (LazyItemsHost) this.subject;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Branches 1, 2 and 6 send changed as the first argument of content and use the
                // fixed result of updateChangedFlags(1) as flags.
                int updateChangedFlags2 = ComposerOps.updateChangedFlags(1);
                lazyItemsHost.content(this.changed, this.content, composer2, updateChangedFlags2);
                break;
            case 2:
                LazyListHost lazyListHost = (LazyListHost) this.subject;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = ComposerOps.updateChangedFlags(1);
                lazyListHost.content(this.changed, this.content, composer3, updateChangedFlags3);
                break;
            case 3:
                FlingBehavior flingBehavior = (FlingBehavior) this.subject;
                Composer composer4 = (Composer) obj;
                // Unlike the other branches, this one reads the Integer's value and uses it.
                int intValue = ((Integer) obj2).intValue();
                // The low bit and low two bits of the incoming Integer decide execution. For 2 the
                // arguments are false and 0; for 3 they are true and 1.
                if (composer4.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Passes 0 as the final flags argument rather than an updated changed value.
                    flingBehavior.content(this.changed, this.content, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            case 4:
                ProvidedValue composableSlot = (ProvidedValue) this.subject;
                Function2 function2 = (Function2) this.content;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = ComposerOps.updateChangedFlags(this.changed | 1);
                // Case 4 wraps one ProvidedValue around the content function, and case 5 does the
                // same with an array of them.
                ComposerOps.wrapSlot(composableSlot, function2, composer5, updateChangedFlags4);
                break;
            case 5:
                ProvidedValue[] composableSlotArr = (ProvidedValue[]) this.subject;
                Function2 function22 = (Function2) this.content;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = ComposerOps.updateChangedFlags(this.changed | 1);
                ComposerOps.wrapSlots(composableSlotArr, function22, composer6, updateChangedFlags5);
                break;
            case 6:
                ContentHost contentHost = (ContentHost) this.subject;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags6 = ComposerOps.updateChangedFlags(1);
                contentHost.content(this.changed, this.content, composer7, updateChangedFlags6);
                break;
            case 7:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.subject;
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) this.content;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = ComposerOps.updateChangedFlags(this.changed | 1);
                // Both callbacks are passed through in the order they were stored: subject first,
                // content second.
                ChatContent.display(callback, callback2, composer8, updateChangedFlags7);
                break;
            case 8:
                ListItemsState listItemsState = (ListItemsState) this.subject;
                List list = (List) this.content;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = ComposerOps.updateChangedFlags(this.changed | 1);
                ListItemsContent.render(listItemsState, list, composer9, updateChangedFlags8);
                break;
            case 9:
                List list2 = (List) this.subject;
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.content;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = ComposerOps.updateChangedFlags(this.changed | 1);
                ChatComponents.ChatActionButtons(list2, function13, composer10, updateChangedFlags9);
                break;
            case 10:
                String str = (String) this.subject;
                kotlin.jvm.functions.Function0 callback3 = (kotlin.jvm.functions.Function0) this.content;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Uses a fixed 7 as flags; changed travels separately as the fifth argument.
                int updateChangedFlags10 = ComposerOps.updateChangedFlags(7);
                HomeScreenKt.showSectionHeader(str, callback3, composer11, updateChangedFlags10, this.changed);
                break;
            case 11:
                kotlin.jvm.functions.Function4 onIndexChange = (kotlin.jvm.functions.Function4) this.subject;
                kotlin.jvm.functions.Function0 callback4 = (kotlin.jvm.functions.Function0) this.content;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags11 = ComposerOps.updateChangedFlags(this.changed | 1);
                HomeScreenKt.downloadsList(onIndexChange, callback4, composer12, updateChangedFlags11);
                break;
            case 12:
                ButtonColors buttonColors = (ButtonColors) this.subject;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here 1 is ORed into the result of updateChangedFlags, not into its input. For
                // changed 4, the call receives 4 and the low bit is set afterwards.
                int changedInstance = ComposerOps.updateChangedFlags(this.changed) | 1;
                // content is passed uncast, as it is in case 15, so its type is left for the
                // render method to handle.
                buttonColors.render(this.content, composer13, changedInstance);
                break;
            case 13:
                AnimeInfoUiState animeInfoUiState = (AnimeInfoUiState) this.subject;
                kotlin.jvm.functions.Function1 function14 = (kotlin.jvm.functions.Function1) this.content;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = ComposerOps.updateChangedFlags(this.changed | 1);
                DetailsScreenKt.SourceSelector(animeInfoUiState, function14, composer14, updateChangedFlags12);
                break;
            case 14:
                Language language = (Language) this.subject;
                kotlin.jvm.functions.Function1 function15 = (kotlin.jvm.functions.Function1) this.content;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = ComposerOps.updateChangedFlags(this.changed | 1);
                ProfileScreenKt.showSettingToggle(language, function15, composer15, updateChangedFlags13);
                break;
            case 15:
                ChatViewModel chatViewModel = (ChatViewModel) this.subject;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedInstance2 = ComposerOps.updateChangedFlags(this.changed | 1);
                chatViewModel.render(this.content, composer16, changedInstance2);
                break;
            default:
                Modifier modifier = (Modifier) this.subject;
                kotlin.jvm.functions.Function1 function16 = (kotlin.jvm.functions.Function1) this.content;
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags14 = ComposerOps.updateChangedFlags(this.changed | 1);
                // Reached for any function outside 0 to 15, including negative values.
                BackgroundModifiers.background(modifier, function16, composer17, updateChangedFlags14);
                break;
        }
        return Unit2.INSTANCE;
    }
}
