/*
 * Builds, through Compose's remembered slots, twenty handler and callback objects for a server
 * list and passes them to EpisodeListBar.ServerItems, together with the captured state and its
 * servers list. The kind chosen at construction picks between two branches that read the same
 * sequence of slots. They differ in the integer codes given to PlayerAction, PreferenceSetter,
 * SubtitleSelectHandler and OpenUriRefFive, in the constructor that fills the fourth slot, and in
 * two ServerItems arguments. Compose matches remembered values by call position, so each branch
 * must read its slots in the same order every time it runs.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.jvm.functions.Function2;
import app.lambdas.AppLambdas;
import refs.OpenUriRefFive;

/**
 * Composable body that builds the remembered handlers for the server list and passes them to
 * {@link EpisodeListBar#ServerItems}. Each handler is recreated only when its inputs change.
 */
public final class SessionSetupLambda implements Function2 {
    /**
     * 0 selects the first branch. Every other value, negative ones included, runs the default
     * branch.
     */
    public final int kind;
    /**
     * Read on each invocation, and checked with changedInstance by the slots that capture it. A
     * new SessionSetupLambda around a different state object rebuilds only those slots.
     */
    public final WatchUiState state;
    public final WatchViewModel viewModel;

    public SessionSetupLambda(WatchUiState state, WatchViewModel viewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * Both branches cast obj to Composer and obj2 to Integer, so other types throw
     * ClassCastException, and a null obj2 throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two branches mirror each other slot for slot. A change to one handler usually needs
        // the matching change in the other branch, at the same position in the sequence.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // This boxed -1 goes in as the tenth ServerItems argument. The literal -1 in the
                // thirteenth position is its unboxed twin, and the default branch passes null in
                // both places.
                Integer num = -1;
                // The body runs only when composer.shouldExecute returns true for (intValue & 3) != 2
                // and bit 0 of intValue. For example, intValue 2 gives false and 0, and intValue 3
                // gives true and 1. Otherwise only skipToGroupEnd() runs and no handler is built.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    WatchUiState uiState = this.state;
                    // The server list comes from the same state object that ServerItems receives
                    // first, so both arguments reflect one captured state.
                    List list = uiState.servers;
                    WatchViewModel vm = this.viewModel;
                    boolean changed1 = composer.changedInstance(vm);
                    Object remembered1 = composer.rememberedValue();
                    // Each slot check below compares the stored object by identity with this one
                    // value. A read that returns it means the slot was never written, so the
                    // handler is built even when changedInstance reports no change.
                    Object empty = g1.n_2.a;
                    // A new PlayerAction is stored only when composer.changedInstance(vm) returns true or the
                    // slot still holds empty. Otherwise the earlier instance is reused, so
                    // ServerItems sees the same object across calls with an unchanged vm.
                    if (changed1 || remembered1 == empty) {
                        remembered1 = new PlayerAction(vm, 12);
                        composer.updateRememberedValue(remembered1);
                    }
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) remembered1;
                    boolean changed2 = composer.changedInstance(vm);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        // This PreferenceSetter code, 24, pairs with the default branch's 15 in
                        // the same slot. This branch's PreferenceSetter codes run 24, 25, 26, 27
                        // and then 19 to 23; the default branch uses 15 to 18 and then 10 to 14.
                        remembered2 = new PreferenceSetter(vm, 24);
                        composer.updateRememberedValue(remembered2);
                    }
                    kotlin.jvm.functions.Function1 handler1 = (kotlin.jvm.functions.Function1) remembered2;
                    // Bitwise | makes both composer.changedInstance calls run even when the first returns true;
                    // || would skip the second call.
                    boolean changed3 = composer.changedInstance(uiState) | composer.changedInstance(vm);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        // Kind 3 fills this slot. The next slot uses SubtitleSelectHandler's
                        // two-argument constructor with vm first. The default branch instead uses
                        // the three-argument form twice, with kinds 1 and 2.
                        remembered3 = new SubtitleSelectHandler(uiState, vm, 3);
                        composer.updateRememberedValue(remembered3);
                    }
                    kotlin.jvm.functions.Function1 handler2 = (kotlin.jvm.functions.Function1) remembered3;
                    // The handler is rebuilt when either vm or uiState differs from what this
                    // position last saw. The two tests run in the reverse order of the previous
                    // slot.
                    boolean changed4 = composer.changedInstance(vm) | composer.changedInstance(uiState);
                    Object remembered4 = composer.rememberedValue();
                    if (changed4 || remembered4 == empty) {
                        remembered4 = new SubtitleSelectHandler(vm, uiState);
                        composer.updateRememberedValue(remembered4);
                    }
                    kotlin.jvm.functions.Function1 handler3 = (kotlin.jvm.functions.Function1) remembered4;
                    boolean changed5 = composer.changedInstance(vm);
                    Object remembered5 = composer.rememberedValue();
                    if (changed5 || remembered5 == empty) {
                        remembered5 = new PreferenceSetter(vm, 25);
                        composer.updateRememberedValue(remembered5);
                    }
                    kotlin.jvm.functions.Function1 handler4 = (kotlin.jvm.functions.Function1) remembered5;
                    // There is no composer.changedInstance check here because this callback captures neither
                    // uiState nor vm. It is built only when the slot holds empty and is reused
                    // afterwards. The same applies to the two AppLambdas handlers below and to
                    // callback3.
                    Object remembered6 = composer.rememberedValue();
                    if (remembered6 == empty) {
                        // The same constructor call with 10 fills callback3's slot, and the two
                        // matching slots in the default branch. Each slot still keeps its own
                        // instance, built the first time that slot is read.
                        remembered6 = new com.elvarex.cloudstream3.extractors.helper.a_2(10);
                        composer.updateRememberedValue(remembered6);
                    }
                    kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) remembered6;
                    Object remembered7 = composer.rememberedValue();
                    if (remembered7 == empty) {
                        // The AppLambdas codes 21 and 22 are the same in both branches, unlike the
                        // PreferenceSetter and OpenUriRefFive codes.
                        remembered7 = new AppLambdas(21);
                        composer.updateRememberedValue(remembered7);
                    }
                    kotlin.jvm.functions.Function1 handler5 = (kotlin.jvm.functions.Function1) remembered7;
                    Object remembered8 = composer.rememberedValue();
                    if (remembered8 == empty) {
                        remembered8 = new AppLambdas(22);
                        composer.updateRememberedValue(remembered8);
                    }
                    kotlin.jvm.functions.Function1 handler6 = (kotlin.jvm.functions.Function1) remembered8;
                    boolean changed6 = composer.changedInstance(vm);
                    Object remembered9 = composer.rememberedValue();
                    if (changed6 || remembered9 == empty) {
                        remembered9 = new PreferenceSetter(vm, 26);
                        composer.updateRememberedValue(remembered9);
                    }
                    kotlin.jvm.functions.Function1 handler7 = (kotlin.jvm.functions.Function1) remembered9;
                    boolean changed7 = composer.changedInstance(vm);
                    Object remembered10 = composer.rememberedValue();
                    if (changed7 || remembered10 == empty) {
                        remembered10 = new PreferenceSetter(vm, 27);
                        composer.updateRememberedValue(remembered10);
                    }
                    kotlin.jvm.functions.Function1 handler8 = (kotlin.jvm.functions.Function1) remembered10;
                    boolean changed8 = composer.changedInstance(vm);
                    Object remembered11 = composer.rememberedValue();
                    if (changed8 || remembered11 == empty) {
                        remembered11 = new PreferenceSetter(vm, 19);
                        composer.updateRememberedValue(remembered11);
                    }
                    kotlin.jvm.functions.Function1 handler9 = (kotlin.jvm.functions.Function1) remembered11;
                    boolean changed9 = composer.changedInstance(vm);
                    Object remembered12 = composer.rememberedValue();
                    if (changed9 || remembered12 == empty) {
                        remembered12 = new PreferenceSetter(vm, 20);
                        composer.updateRememberedValue(remembered12);
                    }
                    kotlin.jvm.functions.Function1 handler10 = (kotlin.jvm.functions.Function1) remembered12;
                    boolean changed10 = composer.changedInstance(vm);
                    Object remembered13 = composer.rememberedValue();
                    if (changed10 || remembered13 == empty) {
                        remembered13 = new PreferenceSetter(vm, 21);
                        composer.updateRememberedValue(remembered13);
                    }
                    kotlin.jvm.functions.Function1 handler11 = (kotlin.jvm.functions.Function1) remembered13;
                    boolean changed11 = composer.changedInstance(vm);
                    Object remembered14 = composer.rememberedValue();
                    if (changed11 || remembered14 == empty) {
                        remembered14 = new PreferenceSetter(vm, 22);
                        composer.updateRememberedValue(remembered14);
                    }
                    kotlin.jvm.functions.Function1 handler12 = (kotlin.jvm.functions.Function1) remembered14;
                    boolean changed12 = composer.changedInstance(vm);
                    Object remembered15 = composer.rememberedValue();
                    if (changed12 || remembered15 == empty) {
                        remembered15 = new PreferenceSetter(vm, 23);
                        composer.updateRememberedValue(remembered15);
                    }
                    kotlin.jvm.functions.Function1 handler13 = (kotlin.jvm.functions.Function1) remembered15;
                    boolean changed13 = composer.changedInstance(vm);
                    Object remembered16 = composer.rememberedValue();
                    if (changed13 || remembered16 == empty) {
                        // Binds vm together with WatchViewModel.class, the method name
                        // setSessionPlayerEnhancements and its JVM descriptor. Only the final
                        // number differs from the default branch's matching slot: 22 here, 14
                        // there.
                        remembered16 = new OpenUriRefFive(1, vm, WatchViewModel.class, "setSessionPlayerEnhancements", "setSessionPlayerEnhancements(Lcom/gallavex/belvirel/player/PlayerEnhancementSettings;)V", 0, 22);
                        composer.updateRememberedValue(remembered16);
                    }
                    // The stored object is cast through uk.g_2 before Function1, so it must satisfy
                    // both types.
                    kotlin.jvm.functions.Function1 handler14 = (kotlin.jvm.functions.Function1) ((uk.g_2) remembered16);
                    boolean changed14 = composer.changedInstance(vm);
                    Object remembered17 = composer.rememberedValue();
                    if (changed14 || remembered17 == empty) {
                        // Built the same way as the previous slot for setSessionPlayerUtilities.
                        // The four OpenUriRefFive slots in this branch end in 22, 23, 24 and 25,
                        // and those in the default branch end in 14, 15, 16 and 17.
                        remembered17 = new OpenUriRefFive(1, vm, WatchViewModel.class, "setSessionPlayerUtilities", "setSessionPlayerUtilities(Lcom/gallavex/belvirel/player/PlayerUtilitySettings;)V", 0, 23);
                        composer.updateRememberedValue(remembered17);
                    }
                    kotlin.jvm.functions.Function1 handler15 = (kotlin.jvm.functions.Function1) ((uk.g_2) remembered17);
                    Object remembered18 = composer.rememberedValue();
                    if (remembered18 == empty) {
                        remembered18 = new com.elvarex.cloudstream3.extractors.helper.a_2(10);
                        composer.updateRememberedValue(remembered18);
                    }
                    kotlin.jvm.functions.Function0 callback3 = (kotlin.jvm.functions.Function0) remembered18;
                    boolean changed15 = composer.changedInstance(vm);
                    Object remembered19 = composer.rememberedValue();
                    if (changed15 || remembered19 == empty) {
                        // This slot sits after callback3's slot. Moving it earlier would change
                        // which stored object each later rememberedValue call returns.
                        remembered19 = new OpenUriRefFive(1, vm, WatchViewModel.class, "setSleepTimer", "setSleepTimer(Ljava/lang/Integer;)V", 0, 24);
                        composer.updateRememberedValue(remembered19);
                    }
                    kotlin.jvm.functions.Function1 handler16 = (kotlin.jvm.functions.Function1) ((uk.g_2) remembered19);
                    boolean changed16 = composer.changedInstance(vm);
                    Object remembered20 = composer.rememberedValue();
                    if (changed16 || remembered20 == empty) {
                        // This last remembered object gets no local. It is cast through uk.g_2 and
                        // Function1 inline, as the final handler argument of ServerItems.
                        remembered20 = new OpenUriRefFive(1, vm, WatchViewModel.class, "setSleepAfterEpisode", "setSleepAfterEpisode(Z)V", 0, 25);
                        composer.updateRememberedValue(remembered20);
                    }
                    // The twenty remembered objects go in the same order their slots were read.
                    // The servers list, the two zj.u_2.r values, num and -1 sit between them. The
                    // composer and the three trailing masks are the same in both branches.
                    EpisodeListBar.ServerItems(uiState, list, callback, handler1, handler2, handler3, handler4, callback2, zj.u_2.r, num, handler5, zj.u_2.r, -1, handler6, handler7, handler8, handler9, handler10, handler11, handler12, handler13, handler14, handler15, callback3, handler16, (kotlin.jvm.functions.Function1) ((uk.g_2) remembered20), composer, 918552576, 3510, 3072);
                } else {
                    // Taken when shouldExecute returns false. No slot in this branch is read or
                    // written, so the objects stored on an earlier run stay in place for the next
                    // run that builds handlers.
                    composer.skipToGroupEnd();
                }
                // Returns yj.b0_2.a whether or not the handlers were built.
                return yj.b0_2.a;
            // Any kind other than 0 lands here and reads the same twenty slots in the same order
            // as the first branch.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same gate as the first branch. For example, intValue2 6 has low bits 2, so
                // shouldExecute receives false and 0; intValue2 1 gives true and 1.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    WatchUiState uiState2 = this.state;
                    List list2 = uiState2.servers;
                    WatchViewModel vm2 = this.viewModel;
                    boolean changed17 = composer2.changedInstance(vm2);
                    Object remembered21 = composer2.rememberedValue();
                    Object empty2 = g1.n_2.a;
                    if (changed17 || remembered21 == empty2) {
                        // Code 10 here, 12 in the other branch. PlayerAction maps both codes to
                        // showSettingsPage(null), so the first callback behaves the same in either
                        // branch.
                        remembered21 = new PlayerAction(vm2, 10);
                        composer2.updateRememberedValue(remembered21);
                    }
                    kotlin.jvm.functions.Function0 callback4 = (kotlin.jvm.functions.Function0) remembered21;
                    boolean changed18 = composer2.changedInstance(vm2);
                    Object remembered22 = composer2.rememberedValue();
                    if (changed18 || remembered22 == empty2) {
                        remembered22 = new PreferenceSetter(vm2, 15);
                        composer2.updateRememberedValue(remembered22);
                    }
                    kotlin.jvm.functions.Function1 handler17 = (kotlin.jvm.functions.Function1) remembered22;
                    // uiState2 is tested first both here and in the next slot. The first branch's
                    // matching second slot tests vm first.
                    boolean changed19 = composer2.changedInstance(uiState2) | composer2.changedInstance(vm2);
                    Object remembered23 = composer2.rememberedValue();
                    if (changed19 || remembered23 == empty2) {
                        // Kinds 1 and 2 fill this slot and the next one, where the first branch
                        // uses kind 3 and then the two-argument constructor.
                        remembered23 = new SubtitleSelectHandler(uiState2, vm2, 1);
                        composer2.updateRememberedValue(remembered23);
                    }
                    kotlin.jvm.functions.Function1 handler18 = (kotlin.jvm.functions.Function1) remembered23;
                    boolean changed20 = composer2.changedInstance(uiState2) | composer2.changedInstance(vm2);
                    Object remembered24 = composer2.rememberedValue();
                    if (changed20 || remembered24 == empty2) {
                        remembered24 = new SubtitleSelectHandler(uiState2, vm2, 2);
                        composer2.updateRememberedValue(remembered24);
                    }
                    kotlin.jvm.functions.Function1 handler19 = (kotlin.jvm.functions.Function1) remembered24;
                    boolean changed21 = composer2.changedInstance(vm2);
                    Object remembered25 = composer2.rememberedValue();
                    if (changed21 || remembered25 == empty2) {
                        remembered25 = new PreferenceSetter(vm2, 16);
                        composer2.updateRememberedValue(remembered25);
                    }
                    kotlin.jvm.functions.Function1 handler20 = (kotlin.jvm.functions.Function1) remembered25;
                    Object remembered26 = composer2.rememberedValue();
                    if (remembered26 == empty2) {
                        remembered26 = new com.elvarex.cloudstream3.extractors.helper.a_2(10);
                        composer2.updateRememberedValue(remembered26);
                    }
                    kotlin.jvm.functions.Function0 callback5 = (kotlin.jvm.functions.Function0) remembered26;
                    Object remembered27 = composer2.rememberedValue();
                    if (remembered27 == empty2) {
                        remembered27 = new AppLambdas(21);
                        composer2.updateRememberedValue(remembered27);
                    }
                    kotlin.jvm.functions.Function1 handler21 = (kotlin.jvm.functions.Function1) remembered27;
                    Object remembered28 = composer2.rememberedValue();
                    if (remembered28 == empty2) {
                        remembered28 = new AppLambdas(22);
                        composer2.updateRememberedValue(remembered28);
                    }
                    kotlin.jvm.functions.Function1 handler22 = (kotlin.jvm.functions.Function1) remembered28;
                    boolean changed22 = composer2.changedInstance(vm2);
                    Object remembered29 = composer2.rememberedValue();
                    if (changed22 || remembered29 == empty2) {
                        remembered29 = new PreferenceSetter(vm2, 17);
                        composer2.updateRememberedValue(remembered29);
                    }
                    kotlin.jvm.functions.Function1 handler23 = (kotlin.jvm.functions.Function1) remembered29;
                    boolean changed23 = composer2.changedInstance(vm2);
                    Object remembered30 = composer2.rememberedValue();
                    if (changed23 || remembered30 == empty2) {
                        remembered30 = new PreferenceSetter(vm2, 18);
                        composer2.updateRememberedValue(remembered30);
                    }
                    kotlin.jvm.functions.Function1 handler24 = (kotlin.jvm.functions.Function1) remembered30;
                    boolean changed24 = composer2.changedInstance(vm2);
                    Object remembered31 = composer2.rememberedValue();
                    if (changed24 || remembered31 == empty2) {
                        // Codes 10 through 14 in these five slots line up with the first branch's
                        // 19 through 23 at the same positions.
                        remembered31 = new PreferenceSetter(vm2, 10);
                        composer2.updateRememberedValue(remembered31);
                    }
                    kotlin.jvm.functions.Function1 handler25 = (kotlin.jvm.functions.Function1) remembered31;
                    boolean changed25 = composer2.changedInstance(vm2);
                    Object remembered32 = composer2.rememberedValue();
                    if (changed25 || remembered32 == empty2) {
                        remembered32 = new PreferenceSetter(vm2, 11);
                        composer2.updateRememberedValue(remembered32);
                    }
                    kotlin.jvm.functions.Function1 handler26 = (kotlin.jvm.functions.Function1) remembered32;
                    boolean changed26 = composer2.changedInstance(vm2);
                    Object remembered33 = composer2.rememberedValue();
                    if (changed26 || remembered33 == empty2) {
                        remembered33 = new PreferenceSetter(vm2, 12);
                        composer2.updateRememberedValue(remembered33);
                    }
                    kotlin.jvm.functions.Function1 handler27 = (kotlin.jvm.functions.Function1) remembered33;
                    boolean changed27 = composer2.changedInstance(vm2);
                    Object remembered34 = composer2.rememberedValue();
                    if (changed27 || remembered34 == empty2) {
                        remembered34 = new PreferenceSetter(vm2, 13);
                        composer2.updateRememberedValue(remembered34);
                    }
                    kotlin.jvm.functions.Function1 handler28 = (kotlin.jvm.functions.Function1) remembered34;
                    boolean changed28 = composer2.changedInstance(vm2);
                    Object remembered35 = composer2.rememberedValue();
                    if (changed28 || remembered35 == empty2) {
                        remembered35 = new PreferenceSetter(vm2, 14);
                        composer2.updateRememberedValue(remembered35);
                    }
                    kotlin.jvm.functions.Function1 handler29 = (kotlin.jvm.functions.Function1) remembered35;
                    boolean changed29 = composer2.changedInstance(vm2);
                    Object remembered36 = composer2.rememberedValue();
                    if (changed29 || remembered36 == empty2) {
                        // Same binding to setSessionPlayerEnhancements as the first branch, with
                        // final number 14 instead of 22. The next three OpenUriRefFive slots use
                        // 15, 16 and 17.
                        remembered36 = new OpenUriRefFive(1, vm2, WatchViewModel.class, "setSessionPlayerEnhancements", "setSessionPlayerEnhancements(Lcom/gallavex/belvirel/player/PlayerEnhancementSettings;)V", 0, 14);
                        composer2.updateRememberedValue(remembered36);
                    }
                    kotlin.jvm.functions.Function1 handler30 = (kotlin.jvm.functions.Function1) ((uk.g_2) remembered36);
                    boolean changed30 = composer2.changedInstance(vm2);
                    Object remembered37 = composer2.rememberedValue();
                    if (changed30 || remembered37 == empty2) {
                        remembered37 = new OpenUriRefFive(1, vm2, WatchViewModel.class, "setSessionPlayerUtilities", "setSessionPlayerUtilities(Lcom/gallavex/belvirel/player/PlayerUtilitySettings;)V", 0, 15);
                        composer2.updateRememberedValue(remembered37);
                    }
                    kotlin.jvm.functions.Function1 handler31 = (kotlin.jvm.functions.Function1) ((uk.g_2) remembered37);
                    Object remembered38 = composer2.rememberedValue();
                    if (remembered38 == empty2) {
                        remembered38 = new com.elvarex.cloudstream3.extractors.helper.a_2(10);
                        composer2.updateRememberedValue(remembered38);
                    }
                    kotlin.jvm.functions.Function0 callback6 = (kotlin.jvm.functions.Function0) remembered38;
                    boolean changed31 = composer2.changedInstance(vm2);
                    Object remembered39 = composer2.rememberedValue();
                    if (changed31 || remembered39 == empty2) {
                        remembered39 = new OpenUriRefFive(1, vm2, WatchViewModel.class, "setSleepTimer", "setSleepTimer(Ljava/lang/Integer;)V", 0, 16);
                        composer2.updateRememberedValue(remembered39);
                    }
                    kotlin.jvm.functions.Function1 handler32 = (kotlin.jvm.functions.Function1) ((uk.g_2) remembered39);
                    boolean changed32 = composer2.changedInstance(vm2);
                    Object remembered40 = composer2.rememberedValue();
                    if (changed32 || remembered40 == empty2) {
                        remembered40 = new OpenUriRefFive(1, vm2, WatchViewModel.class, "setSleepAfterEpisode", "setSleepAfterEpisode(Z)V", 0, 17);
                        composer2.updateRememberedValue(remembered40);
                    }
                    // Same argument layout as the first branch, except null in the tenth and
                    // thirteenth positions, where that branch passes -1.
                    EpisodeListBar.ServerItems(uiState2, list2, callback4, handler17, handler18, handler19, handler20, callback5, zj.u_2.r, null, handler21, zj.u_2.r, null, handler22, handler23, handler24, handler25, handler26, handler27, handler28, handler29, handler30, handler31, callback6, handler32, (kotlin.jvm.functions.Function1) ((uk.g_2) remembered40), composer2, 918552576, 3510, 3072);
                } else {
                    composer2.skipToGroupEnd();
                }
                return yj.b0_2.a;
        }
    }
}
