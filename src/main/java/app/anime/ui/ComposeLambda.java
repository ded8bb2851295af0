/*
 * Turns one Compose-style two-argument callback into many different pieces of UI, chosen by an
 * integer variant fixed at construction. The constructor stores the variant and up to three
 * captured objects. invoke casts those objects to the types that variant expects, then either
 * hands them with the composer to a screen function or builds the layout inline by opening nodes,
 * remembering callbacks in composer slots and closing the nodes again. Variant 1 differs from the
 * rest: it takes two floats instead of a composer and flags, and starts a seek coroutine instead
 * of emitting UI.
 */
package app.anime.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import actions.ActionHandlers;

import aichat.AiChatScreen;
import ai.chat.AiChatViewModel;
import aichat.UiStateKt;

import app.anime.AnimeListScreens;

import announcements.AnnouncementsActions;
import app.announcements.AnnouncementsViewModel;

import base.Unit2;

import app.ui.compose.DetailsScreenLambda;

import app.chat2.MessageIcons;

import checks.Preconditions;

import collect.EmptyList;

import com.gallavex.belvirel.data.models.AnimeItem;
import com.gallavex.belvirel.data.models.ChatMemberProfile;
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem;
import com.gallavex.belvirel.data.models.ScheduleAnime;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import app.ui5.DetailsScreenKt;
import app.ui5.StateResetAction;
import app.ui5.StateUpdater;

import app.download.DownloadTask;

import entries.ExtensionEntry;

import app.extensions.ExtensionManager;
import app.extensions.ExtensionMedia;
import app.extensions.ExtensionRuntimeState;
import app.extensions.ScreenContent;
import app.extensions.ScreenContentLambda;

import fonts.FontFamilies;

import kotlin.jvm.functions.Function2;
import functions.Callback;
import functions.Function12;
import functions.Function3;
import functions.OnIndexChange;

import game.GameCardItem;
import game.GameScreens;
import app.games.GameViewModel;

import app.graphics.Color2;

import app.home.HomeScreenKt;
import home.HomeViewModel;

import androidx.compose.ui.graphics.vector.*;

import java.util.List;

import kotlin.jvm.functions.*;

import lambdas.ComposableLambdas;

import app.ui.layout.AlignmentBoxKt;
import app.ui.layout.AlignmentHelper;
import app.ui.layout.AlignmentHolder;
import app.ui.layout.BoxAlignmentHelper;
import layout.ClickLambda;
import app.ui.layout.ConstraintsCache;
import androidx.compose.ui.layout.*;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.SizeModifiers;
import androidx.compose.foundation.layout.*;

import lazylist.ListState;

import listitems.ListItemModel;
import listitems.ListItemScreens;

import listlayout.ListLayoutCompose;

import app.compose.ButtonComposable;
import app.compose.IconView;
import app.compose.OutlinedTextFieldWrapper;
import material.ScaffoldComposable;
import material.SurfaceDefaults;
import app.compose.Text;

import androidx.compose.ui.layout.MeasurePolicy;
import measure.PositionModifiers;

import navigation.DownloadItem;

import node.ComposeFlag;
import node.ComposeKeys;
import kotlin.jvm.functions.Function2;
import node.LayoutNodeCompanion;
import node.NodeFactory;

import playback.SeekController;

import app.navigation2.AnimePrefs;

import runtime.ComposerCompanion;
import app.snapshot.ComposerOps;

import app.schedule.AppScreens;

import search.SearchViewModel;

import seek.SeekAction;

import app.settings.ExtensionsScreens;
import settings.InfoScreens;
import app.settings.LaunchAction;
import app.settings.ProfileScreenKt;
import settings.SettingsAction;
import app.settings.SettingsUiState;
import app.settings.SettingsViewModel;
import app.settings.StoreComponents;
import app.settings.TwoFactorSettingsUi;

import app.theme.ColorTokens;

import streaming.Alignment;
import streaming.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import streaming.ModifierCompanion;

import units.ResultKt2;

import util.ComposeUtils;

// Composable lambdas of several screens; the variant selects which one runs.
public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 28 each have their own case, and any other value,
     * including negatives, falls to the default settings screen.
     */
    public final int variant;
    /**
     * The meaning and runtime type of first, second and third depend on variant; invoke casts them
     * without checking, so a constructor call whose objects don't match the variant's expected
     * types fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the captured values exactly as given; the caller must pick the variant whose casts in
     * invoke match these objects.
     */
    public ComposeLambda(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The leading int is discarded; only the remaining four arguments are stored, in the same
     * order as the four-argument constructor.
     */
    public ComposeLambda(int ignored, int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes variant 1, the seek callback, and files the objects where that case reads them: the
     * item in first, the scope in second and the controller in third.
     */
    public ComposeLambda(CoroutineScope scope, SeekController controller, DownloadItem item) {
        this.variant = 1;
        this.second = scope;
        this.third = controller;
        this.first = item;
    }

    /**
     * Called with the composer and its changed-flags Integer for every variant except 1, where
     * both arguments are Floats; the return value is always Unit2.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sentinel that rememberedValue returns when a slot has never been written; the "if equal
        // to empty, create and store" blocks below are how the branches remember objects across
        // recompositions.
        Object empty = ComposerCompanion.empty;
        switch (this.variant) {
            // The Integer cast plus getClass makes a wrong-typed argument fail with
            // ClassCastException and a null one fail with NullPointerException; the flag value
            // itself is not forwarded, and a fresh one is made from a constant by
            // updateChangedFlags.
            case 0:
                ((Integer) obj2).getClass();
                // Hands the three captured objects and the composer to the called function, with
                // this variant's own constant turned into flags.
                com.google.android.gms.internal.cast.o_2.f((DownloadItem) this.first, (ExtensionEntry) this.second, (ComposableLambda) this.third, (Composer) obj, ComposerOps.updateChangedFlags(385));
                return Unit2.INSTANCE;
            case 1:
                // Only the first float is used as the seek value; the second is cast just so a
                // non-Float argument fails.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                // Runs SeekAction in the captured scope, so the seek happens asynchronously and
                // invoke returns before it completes; SeekAction receives the value together with
                // the controller and item from third and first.
                CoroutineLauncher.launch((CoroutineScope) this.second, null, new SeekAction(floatValue, (SeekController) this.third, (DownloadItem) this.first, null), 3);
                return Unit2.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                // Passes the text from first, the callback from second and the modifier from
                // third, keeping the callee's parameter order.
                UiStateKt.Markdown((String) this.first, (kotlin.jvm.functions.Function1) this.second, (Modifier) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                // Passes the view model and two callbacks straight through to the chat screen.
                AiChatScreen.AiChat((AiChatViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 4: {
                // In branches that build UI inline, obj and obj2 are the composer and the changed
                // flags.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // If the two low bits of the flags are not 2, the body must run; otherwise
                // shouldExecute lets the composer decide, and when it declines, the else branch
                // skips the whole group so the previous output stays.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Each slot lambda gets its own fixed key, so the composer can match it across
                    // recompositions; the state in first is shared by the title content and the
                    // actions content.
                    ComposableLambda titleLambda = ComposableLambdas.composableLambda(525974139, new ScreenContent((MutableState) this.first, 1), composer);
                    ComposableLambda navigationLambda = ComposableLambdas.composableLambda(809959677, new ScreenContentLambda(5, (kotlin.jvm.functions.Function0) this.second), composer);
                    ComposableLambda actionsLambda = ComposableLambdas.composableLambda(-1839676954, new AnnouncementsActions((AnnouncementsViewModel) this.third, (MutableState) this.first, 1), composer);
                    float f = SurfaceDefaults.height;
                    // Builds the top bar from the three slot lambdas and a color set whose text
                    // color is the theme text color at 0.96 alpha; the trailing integers are the
                    // callee's flag and default masks.
                    ScaffoldComposable.topBar(titleLambda, null, navigationLambda, actionsLambda, 0.0f, null, SurfaceDefaults.colors(Color2.withAlpha(0.96f, ColorTokens.getText()), 0L, 0L, composer, 30), composer, 3462, 178);
                } else {
                    // Reached only when the composer chose to skip; nothing is emitted or changed
                    // in that case.
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 5:
                // Modifier, list state and item content are unpacked before the flag check, which
                // only verifies the argument type.
                Modifier modifier = (Modifier) this.first;
                ListState listState = (ListState) this.second;
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                ((Integer) obj2).getClass();
                ListLayoutCompose.ListLayout(modifier, listState, composableLambda, (Composer) obj, ComposerOps.updateChangedFlags(385));
                return Unit2.INSTANCE;
            case 6:
                // Library item card: item in first, click callback in second, modifier in third.
                ChatProfileLibraryItem chatProfileLibraryItem = (ChatProfileLibraryItem) this.first;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.second;
                ((Integer) obj2).getClass();
                MessageIcons.LibraryItem(chatProfileLibraryItem, callback, (Modifier) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 7:
                ((Integer) obj2).getClass();
                // Member profile: the profile is shown with a zero-argument callback and a
                // one-argument callback.
                MessageIcons.MemberProfile((ChatMemberProfile) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function1) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 8:
                // Game card: unlike most branches, the modifier sits in second and the click
                // callback in third.
                GameCardItem gameCardItem = (GameCardItem) this.first;
                Modifier modifier2 = (Modifier) this.second;
                ((Integer) obj2).getClass();
                GameScreens.GameCard(gameCardItem, modifier2, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                // Game list: both second and third are zero-argument callbacks.
                GameScreens.GameList((GameViewModel) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                // Queue screen gets a two-argument callback from second and a zero-argument one
                // from third.
                HomeScreenKt.QueueScreen((HomeViewModel) this.first, (kotlin.jvm.functions.Function2) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 11:
                ((Integer) obj2).getClass();
                // The list in first is passed as is; an empty list goes through unchanged.
                HomeScreenKt.ContinueWatchingList((List) this.first, (kotlin.jvm.functions.Function2) this.second, (kotlin.jvm.functions.Function1) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 12:
                ((Integer) obj2).getClass();
                // Pager section: the list in first with two one-argument callbacks.
                HomeScreenKt.ItemPagerSection((List) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function1) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 13:
                ((Integer) obj2).getClass();
                // Anime header with two zero-argument callbacks.
                HomeScreenKt.showAnimeHeader((AnimeItem) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 14:
                ((Integer) obj2).getClass();
                // Download row: second must be a four-argument function.
                HomeScreenKt.EpisodeDownloadRow((DownloadTask) this.first, (kotlin.jvm.functions.Function4) this.second, (Modifier) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 15:
                ((Integer) obj2).getClass();
                // Server episodes: uses a different flag constant from its neighbours; third must
                // be a three-argument function.
                DetailsScreenKt.showServerEpisodes((List) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function3) this.third, (Composer) obj, ComposerOps.updateChangedFlags(49));
                return Unit2.INSTANCE;
            case 16:
                ((Integer) obj2).getClass();
                // Poster actions: first and second are both Strings, so swapping them at
                // construction would go unnoticed by the casts.
                DetailsScreenKt.PosterActions((String) this.first, (String) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(385));
                return Unit2.INSTANCE;
            case 17:
                ((Integer) obj2).getClass();
                // List item card: a one-argument callback in second and a zero-argument callback
                // in third.
                ListItemScreens.ListItemCard((ListItemModel) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 18: {
                // Box that reports its position: first is the caller's modifier, second the state
                // updated on positioning, third the content to place inside.
                Modifier boxModifier = (Modifier) this.first;
                MutableState stateValue = (MutableState) this.second;
                ComposableLambda content = (ComposableLambda) this.third;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Remembered without a key, so the callback built on the first composition,
                    // and the state it captured, is kept even if a later instance carries a
                    // different state.
                    Object positionCallback = composer.rememberedValue();
                    if (positionCallback == empty) {
                        positionCallback = new StateUpdater(stateValue, 9);
                        composer.updateRememberedValue(positionCallback);
                    }
                    // Adds the position callback on top of the caller's modifier, so the caller's
                    // modifiers apply first.
                    Modifier positionedModifier = PositionModifiers.onPositioned(boxModifier, (kotlin.jvm.functions.Function1) positionCallback);
                    // Children are aligned to the top start corner; the boolean is passed on to
                    // the policy helper.
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = AlignmentHelper.boxPolicy(Alignment.topStart, true);
                    // The composite key hash is folded from long to int, because the node property
                    // setter takes an int.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materialize(composer, positionedModifier);
                    LayoutNodeCompanion.companion.getClass();
                    NodeFactory factory = ComposeKeys.factory;
                    // A new layout node is created only while the composer is inserting; on
                    // recomposition the existing node is reused, and the properties below are then
                    // updated on it.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Policy, composition locals, key hash, flag and modifier are set on the node
                    // just opened, before its content runs.
                    ComposerOps.setNodeProperty(composer, boxPolicy, ComposeKeys.measurePolicy);
                    ComposerOps.setNodeProperty(composer, localMap, ComposeKeys.localMap);
                    ComposerOps.setCompoundKeyHash(composer, hashCode, ComposeKeys.compoundHash);
                    ComposerOps.applyNodeFlag(composer, ComposeKeys.attachFlag);
                    ComposerOps.setNodeProperty(composer, materialized, ComposeKeys.modifier);
                    // The content runs between startNode and endNode, so whatever it emits becomes
                    // a child of this box; it receives 0 as its flags.
                    content.invoke(composer, Integer.valueOf(0));
                    // endNode closes the node opened by startNode. Each startNode needs
                    // exactly one such close before the branch returns.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 19:
                ((Integer) obj2).getClass();
                AnimeListScreens.SearchScreen((SearchViewModel) this.first, (kotlin.jvm.functions.Function1) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 20:
                ScheduleAnime scheduleAnime = (ScheduleAnime) this.first;
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) this.second;
                ((Integer) obj2).getClass();
                AppScreens.ScheduleCard(scheduleAnime, callback2, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 21: {
                // Standalone extension browser: search field, result list and the episodes of the selected result.
                MutableState entry = (MutableState) this.first;
                // second and third are read-only and mutable states used only when an episode list
                // is shown; first is the state that the back action and the search and list
                // callbacks act on.
                State stateValue2 = (State) this.second;
                MutableState stateValue3 = (MutableState) this.third;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The manager is fetched on every run and not remembered; its identity is one
                    // of the keys that rebuild the search and list callbacks.
                    ExtensionManager manager = AnimePrefs.extensionManager();
                    // Each rememberedValue call reads the next slot in order, so the five remember
                    // blocks must keep this order and must not run conditionally, or a slot would
                    // be read as the wrong type.
                    Object rememberedQuery = composer.rememberedValue();
                    if (rememberedQuery == empty) {
                        // The query starts as an empty string, and results and episodes start as
                        // the shared empty list.
                        rememberedQuery = ComposerOps.mutableStateOf("");
                        composer.updateRememberedValue(rememberedQuery);
                    }
                    MutableState queryState = (MutableState) rememberedQuery;
                    Object rememberedResults = composer.rememberedValue();
                    EmptyList emptyList = EmptyList.INSTANCE;
                    if (rememberedResults == empty) {
                        rememberedResults = ComposerOps.mutableStateOf(emptyList);
                        composer.updateRememberedValue(rememberedResults);
                    }
                    MutableState resultsState = (MutableState) rememberedResults;
                    Object rememberedSelection = composer.rememberedValue();
                    if (rememberedSelection == empty) {
                        rememberedSelection = ComposerOps.mutableStateOf(null);
                        composer.updateRememberedValue(rememberedSelection);
                    }
                    // Selection starts as null, which hides the episodes section until a result is
                    // chosen.
                    State selectedState = (MutableState) rememberedSelection;
                    Object rememberedEpisodes = composer.rememberedValue();
                    if (rememberedEpisodes == empty) {
                        rememberedEpisodes = ComposerOps.mutableStateOf(emptyList);
                        composer.updateRememberedValue(rememberedEpisodes);
                    }
                    MutableState episodesState = (MutableState) rememberedEpisodes;
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == empty) {
                        // The coroutine scope is created once and kept in its slot, so searches
                        // launched from different recompositions share it.
                        rememberedScope = ComposerOps.createScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScope scope = (CoroutineScope) rememberedScope;
                    // Column padded by 12 on each side, with its height limited through heightIn
                    // with the value 480.
                    Modifier columnModifier = SizeModifiers.heightIn(PaddingModifiers.padding(ModifierCompanion.INSTANCE, 12), 0.0f, 480, 1);
                    // Children stack from the top and align to the start edge.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.top, Alignment.start, composer, 0);
                    int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier3 = ComposedModifierKt.materialize(composer, columnModifier);
                    LayoutNodeCompanion.companion.getClass();
                    NodeFactory factory = ComposeKeys.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The setter keys are held in locals because the nested row node reuses them.
                    kotlin.jvm.functions.Function2 setPolicy = ComposeKeys.measurePolicy;
                    ComposerOps.setNodeProperty(composer, columnPolicy, setPolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = ComposeKeys.localMap;
                    ComposerOps.setNodeProperty(composer, localMap, setLocalMap);
                    Integer columnHash = hashCode2;
                    kotlin.jvm.functions.Function2 setHash = ComposeKeys.compoundHash;
                    ComposerOps.setCompoundKeyHash(composer, columnHash, setHash);
                    ComposeFlag attachFlag = ComposeKeys.attachFlag;
                    ComposerOps.applyNodeFlag(composer, attachFlag);
                    kotlin.jvm.functions.Function2 setModifier = ComposeKeys.modifier;
                    ComposerOps.setNodeProperty(composer, modifier3, setModifier);
                    // A row opened inside the column holds the back button and the title.
                    MeasurePolicy rowPolicy = BoxAlignmentHelper.rowPolicy(AlignmentHolder.start, Alignment.top, composer, 0);
                    int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposedModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.setNodeProperty(composer, rowPolicy, setPolicy);
                    ComposerOps.setNodeProperty(composer, rowLocalMap, setLocalMap);
                    // Sets the row's key hash and attach flag in one helper call, which replaces
                    // the two separate calls the other nodes use.
                    ComposeUtils.updateNodeHash(hashCode3, composer, setHash, composer, attachFlag);
                    ComposerOps.setNodeProperty(composer, rowModifier, setModifier);
                    Object rememberedBack = composer.rememberedValue();
                    if (rememberedBack == empty) {
                        // The back action is built once with the first state and kept for the life
                        // of this composition.
                        rememberedBack = new StateResetAction(entry, 12);
                        composer.updateRememberedValue(rememberedBack);
                    }
                    // The icon content comes from a shared static lambda, so no new content lambda
                    // is made per recomposition.
                    ButtonComposable.iconButton((kotlin.jvm.functions.Function0) rememberedBack, null, false, null, StoreComponents.iconButtonContent, composer, 196614, 30);
                    Text.text("Browse extension standalone (internal only)", null, 0L, 0L, FontFamilies.heading, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                    // Closes the row; everything after this line becomes a child of the column.
                    composer.endNode();
                    // Reading the query state here subscribes this group, so typing recomposes it
                    // with the new text.
                    String query = (String) queryState.getValue();
                    Object rememberedOnQuery = composer.rememberedValue();
                    if (rememberedOnQuery == empty) {
                        // The text field writes changes back into the query state through this
                        // remembered updater.
                        rememberedOnQuery = new StateUpdater(queryState, 15);
                        composer.updateRememberedValue(rememberedOnQuery);
                    }
                    OutlinedTextFieldWrapper.textField(query, (kotlin.jvm.functions.Function1) rememberedOnQuery, SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), false, false, null, StoreComponents.queryLabel, null, null, null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573296, 0, 0, 8388536);
                    // changedInstance compares by reference, so the search action is rebuilt only
                    // when a different scope or manager object arrives, not when the query
                    // changes; the action reads the query from its state when clicked.
                    boolean searchChanged = composer.changedInstance(scope) | composer.changedInstance(manager);
                    Object rememberedSearch = composer.rememberedValue();
                    if (searchChanged || rememberedSearch == empty) {
                        // The search action gets the scope, manager, first state and the query and
                        // result states, so it can run the search and store the results.
                        rememberedSearch = new LaunchAction(scope, manager, entry, queryState, resultsState);
                        composer.updateRememberedValue(rememberedSearch);
                    }
                    ButtonComposable.button((kotlin.jvm.functions.Function0) rememberedSearch, null, false, null, null, null, null, null, StoreComponents.searchButtonContent, composer, 805306368, 510);
                    // With the constant weight 1.0 this check always passes; it guards the weight
                    // element built below.
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    // A weight of 1 with fill set makes the result list take the column space left
                    // after the fixed children.
                    androidx.compose.foundation.layout.LayoutWeightElement weightModifier = new androidx.compose.foundation.layout.LayoutWeightElement(1.0f, true);
                    boolean listChanged = composer.changedInstance(scope) | composer.changedInstance(manager);
                    Object rememberedList = composer.rememberedValue();
                    if (listChanged || rememberedList == empty) {
                        // The list content is rebuilt when scope or manager identity changes; it
                        // reads results and can set the selection and episode states.
                        rememberedList = new ClickLambda(resultsState, scope, manager, selectedState, entry, episodesState, 3);
                        composer.updateRememberedValue(rememberedList);
                    }
                    // Receives the weighted modifier and the list content as its ninth argument;
                    // the remaining arguments are left at their callee defaults.
                    com.google.android.gms.internal.cast.o_2.d(weightModifier, null, null, null, null, null, false, null, (kotlin.jvm.functions.Function1) rememberedList, composer, 0, 510);
                    // Reading the selection subscribes this group, so choosing a result recomposes
                    // it and shows the episodes.
                    ExtensionMedia extensionMedia = (ExtensionMedia) selectedState.getValue();
                    if (extensionMedia == null) {
                        // The two branches use different replace-group keys, so switching between
                        // "none selected" and "selected" replaces the group instead of reusing its
                        // slots; the empty branch still opens and closes a group to keep that
                        // structure.
                        composer.startReplaceGroup(-480305966);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-480305965);
                        // The heading joins a fixed prefix and the selected media's title.
                        Text.text(ComposeUtils.concat("Episodes for ", extensionMedia.title), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                        // The episode list is given a height limit of 180 through heightIn.
                        Modifier episodesModifier = SizeModifiers.heightIn(ModifierCompanion.INSTANCE, 0.0f, 180, 1);
                        // changed compares by equality, so a new but equal media object does not
                        // rebuild the episode content.
                        boolean episodesChanged = composer.changed(stateValue2) | composer.changed(stateValue3) | composer.changed(extensionMedia);
                        Object rememberedEpisodeClick = composer.rememberedValue();
                        if (episodesChanged || rememberedEpisodeClick == empty) {
                            // The episode content gets the episode list, both outer states, the
                            // selected media and the first state.
                            rememberedEpisodeClick = new DetailsScreenLambda(episodesState, stateValue2, stateValue3, extensionMedia, entry, 7);
                            composer.updateRememberedValue(rememberedEpisodeClick);
                        }
                        com.google.android.gms.internal.cast.o_2.d(episodesModifier, null, null, null, null, null, false, null, (kotlin.jvm.functions.Function1) rememberedEpisodeClick, composer, 6, 510);
                        composer.endReplaceGroup();
                    }
                    // Closes the column opened before the row.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 22:
                ((Integer) obj2).getClass();
                // Extension icon: the runtime state with two zero-argument callbacks.
                ExtensionsScreens.ExtensionIcon((ExtensionRuntimeState) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 23:
                ((Integer) obj2).getClass();
                // Info block from three Strings; their order must match the callee's parameters,
                // since all three casts accept any String.
                InfoScreens.InfoBlock((String) this.first, (String) this.second, (String) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 24:
                ((Integer) obj2).getClass();
                // Two-factor list: the list in first and two zero-argument callbacks.
                TwoFactorSettingsUi.TwoFactorList((List) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
            case 25: {
                // Action column: first holds the UI state, second the action callback and third
                // the handler set whose secondary action drives the outlined button.
                SettingsUiState settingsUiState = (SettingsUiState) this.first;
                kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) this.second;
                ActionHandlers handlers = (ActionHandlers) this.third;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Children are spaced 10 apart vertically and aligned to the start edge.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.spacedBy(10), Alignment.start, composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
                    LayoutNodeCompanion.companion.getClass();
                    NodeFactory factory = ComposeKeys.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.setNodeProperty(composer, columnPolicy, ComposeKeys.measurePolicy);
                    ComposerOps.setNodeProperty(composer, localMap, ComposeKeys.localMap);
                    ComposerOps.setCompoundKeyHash(composer, hashCode, ComposeKeys.compoundHash);
                    ComposerOps.applyNodeFlag(composer, ComposeKeys.attachFlag);
                    ComposerOps.setNodeProperty(composer, materialized, ComposeKeys.modifier);
                    // While busy, both buttons are disabled and the progress bar is shown, so the
                    // user cannot trigger an action twice during one run.
                    boolean busy = settingsUiState.busy;
                    boolean enabled = !busy;
                    Modifier buttonModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                    // The primary action is rebuilt when either the callback or the handler set is
                    // no longer equal to the last one.
                    boolean changed = composer.changed(onAction) | composer.changed(handlers);
                    Object rememberedAction = composer.rememberedValue();
                    if (changed || rememberedAction == empty) {
                        // The leading 0 is passed to SettingsAction along with the callback and
                        // handlers; nothing else is captured.
                        rememberedAction = new SettingsAction(0, onAction, handlers);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    ButtonComposable.button((kotlin.jvm.functions.Function0) rememberedAction, buttonModifier, enabled, null, null, null, null, null, StoreComponents.primaryButtonContent, composer, 805306416, 504);
                    // The outlined button uses the handler's secondary action directly, with no
                    // remembered wrapper.
                    ButtonComposable.outlinedButton(handlers.secondaryAction, SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), enabled, null, null, null, null, StoreComponents.secondaryButtonContent, composer, 805306416, 504);
                    // Distinct replace-group keys let the composer drop the progress bar's slots
                    // when busy turns false.
                    if (busy) {
                        composer.startReplaceGroup(660449202);
                        Modifier progressModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                        // Progress bar at full width, colored with the theme accent and track
                        // colors.
                        IconView.progressBar(0.0f, 0, 6, 24, ColorTokens.getAccent(), ColorTokens.getTrack(), composer, progressModifier);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(660680803);
                        composer.endReplaceGroup();
                    }
                    // Closes the column, which wraps the two buttons and the optional progress
                    // bar.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 26:
                ((Integer) obj2).getClass();
                // Tracker button: icon, label and click callback, with its own flag constant.
                ProfileScreenKt.TrackerLabelButton((androidx.compose.ui.graphics.vector.ImageVector) this.first, (String) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(433));
                return Unit2.INSTANCE;
            case 27: {
                // Text button that selects an option: first is the selection callback, second and
                // third are states handed to the click lambda.
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.first;
                MutableState stateValue5 = (MutableState) this.second;
                MutableState isLevelMenuOpen2 = (MutableState) this.third;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Only the selection callback is compared, so the click lambda stays the same
                    // while that callback is unchanged, even if different state objects arrive in
                    // second or third.
                    boolean changed = composer.changed(onSelect);
                    Object rememberedClick = composer.rememberedValue();
                    if (changed || rememberedClick == empty) {
                        // The click lambda is built with the leading 24 plus the callback and both
                        // states.
                        rememberedClick = new com.elvarex.cloudstream3.e_2(24, onSelect, stateValue5, isLevelMenuOpen2);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    ButtonComposable.textButton((kotlin.jvm.functions.Function0) rememberedClick, null, false, null, null, null, StoreComponents.textButtonContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            case 28: {
                // Display-settings column: the UI state supplies both switch values, and second
                // and third receive the new values of the two switches.
                SettingsUiState settingsUiState = (SettingsUiState) this.first;
                kotlin.jvm.functions.Function1 onCompactCards = (kotlin.jvm.functions.Function1) this.second;
                kotlin.jvm.functions.Function1 onScoreBadges = (kotlin.jvm.functions.Function1) this.third;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = ConstraintsCache.rememberConstraints(AlignmentHolder.spacedBy(10), Alignment.start, composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
                    LayoutNodeCompanion.companion.getClass();
                    NodeFactory factory = ComposeKeys.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.setNodeProperty(composer, columnPolicy, ComposeKeys.measurePolicy);
                    ComposerOps.setNodeProperty(composer, localMap, ComposeKeys.localMap);
                    ComposerOps.setCompoundKeyHash(composer, hashCode, ComposeKeys.compoundHash);
                    ComposerOps.applyNodeFlag(composer, ComposeKeys.attachFlag);
                    ComposerOps.setNodeProperty(composer, materialized, ComposeKeys.modifier);
                    // The switch shows the current compact-cards flag, and toggling it calls the
                    // second callback; the state itself is not changed here.
                    ProfileScreenKt.SwitchRow(settingsUiState.compactCards, onCompactCards, "Compact media cards", false, composer, 384, 8);
                    // Caption below the first switch: muted text color, 12 sp font and 16 sp line
                    // height.
                    Text.text("Smaller rounded cards with corner score (Dantotsu style).", null, ColorTokens.getTextMuted(), ResultKt2.sp(12), null, null, 0L, null, null, ResultKt2.sp(16), 0, false, 0, 0, null, composer, 3078, 6, 130034);
                    // Second switch, bound in the same way to the score-badge flag and the third
                    // callback.
                    ProfileScreenKt.SwitchRow(settingsUiState.showScoreBadges, onScoreBadges, "Show score badges on cards", false, composer, 384, 8);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            default:
                ((Integer) obj2).getClass();
                // Every variant outside 0 to 28 lands here, so a mistyped variant shows the
                // settings screen, or fails in these casts, rather than doing nothing.
                ProfileScreenKt.SettingsContent((SettingsUiState) this.first, (SettingsViewModel) this.second, (kotlin.jvm.functions.Function0) this.third, (Composer) obj, ComposerOps.updateChangedFlags(1));
                return Unit2.INSTANCE;
        }
    }
}
