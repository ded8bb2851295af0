/*
 * Wraps the home navigation screen's content as a function of a Composer and a changed int, and
 * invoke chooses its behaviour by kind. The sixteen-argument constructor sets kind 0; invoke then
 * passes the stored values on to HomeScreenKt.navScreen together with the composer. The other
 * constructor sets kind 1; invoke then lays out a row holding a title block, a focusable list of
 * eleven sidebar entries built from the selected NavTab and the stored callbacks, and a footer
 * with link and back buttons. Click handlers, the pending-download badge and the focus requesters
 * are kept in the composer's remembered slots, so they are rebuilt only when what they depend on
 * changes.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import app.ui3.AnimeComposablesKt;
import app.download.DownloadManager;
import app.chat2.ExternalLinkAction;
import anime.ui.LocalizedStrings;
import app.theme.ColorTokens;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of whichever constructor built it. The title, subtitle and navController
 * fields are typed loosely because each kind stores different objects in them, and invoke casts
 * them back per branch.
 */
public final class NavScreenContent implements Function2 {
    /**
     * content, description and viewModel pass through unchanged: to navScreen in kind 0, and to
     * titleBlock in kind 1, where viewModel is titleBlock's first argument.
     */
    public final String content;
    public final String description;
    /**
     * In kind 1 this is the badge on the home action entry, and searchBadgeCount is the badge on
     * the search action entry; in kind 0 both go straight to navScreen.
     */
    public final int homeBadgeCount;
    /**
     * Set to 0 or 1 by the constructor used. invoke treats every value other than 0 as kind 1.
     */
    public final int kind;
    /**
     * Passed together with showBottomBar to backButton in the footer, without being wrapped or
     * remembered.
     */
    public final kotlin.jvm.functions.Function0 onBackClick;
    /**
     * In kind 1 this callback and onDownloadsClick, onHomeClick, onSearchClick and onSettingsClick
     * each back one action entry, wrapped in a remembered CallbackAction.
     */
    public final kotlin.jvm.functions.Function0 onBookmarksClick;
    public final kotlin.jvm.functions.Function0 onDownloadsClick;
    public final kotlin.jvm.functions.Function0 onHomeClick;
    public final kotlin.jvm.functions.Function0 onSearchClick;
    public final kotlin.jvm.functions.Function0 onSettingsClick;

    /**
     * In kind 1 this is the Function2 navigate that every NavigationAction wraps; in kind 0 it
     * holds the onNavigate Function0 handed to navScreen.
     */
    public final kotlin.Function navController;
    public final int searchBadgeCount;
    /**
     * Read only by backButton in kind 1 and by navScreen in kind 0.
     */
    public final boolean showBottomBar;
    /**
     * Holds the selected NavTab in kind 1 and the Modifier in kind 0.
     */
    public final Object subtitle;
    /**
     * Holds the LocalizedStrings in kind 1, whose headerText goes to titleBlock, and the ih.q_2
     * state in kind 0.
     */
    public final Object title;
    public final String viewModel;

    /**
     * Builds the kind 1 variant, which draws the sidebar layout itself instead of delegating to
     * navScreen.
     */
    public NavScreenContent(
            Function2 navController, LocalizedStrings strings, String viewModel, String content,
            String description, NavTab selectedTab, int homeBadgeCount, kotlin.jvm.functions.Function0 onHomeClick, int searchBadgeCount,
            kotlin.jvm.functions.Function0 onSearchClick, kotlin.jvm.functions.Function0 onBookmarksClick, kotlin.jvm.functions.Function0 onDownloadsClick, kotlin.jvm.functions.Function0 onSettingsClick,
            boolean showBottomBar, kotlin.jvm.functions.Function0 onBackClick) {
        // Kind 1 sends invoke to its default branch.
        this.kind = 1;
        this.navController = navController;
        // strings and selectedTab go into the Object-typed title and subtitle. The default branch
        // casts them back to LocalizedStrings and NavTab, so other types here would fail with a
        // ClassCastException at composition time.
        this.title = strings;
        this.viewModel = viewModel;
        this.content = content;
        this.description = description;
        this.subtitle = selectedTab;
        this.homeBadgeCount = homeBadgeCount;
        this.onHomeClick = onHomeClick;
        this.searchBadgeCount = searchBadgeCount;
        this.onSearchClick = onSearchClick;
        this.onBookmarksClick = onBookmarksClick;
        this.onDownloadsClick = onDownloadsClick;
        this.onSettingsClick = onSettingsClick;
        this.showBottomBar = showBottomBar;
        this.onBackClick = onBackClick;
    }

    /**
     * Builds the kind 0 variant, which defers to HomeScreenKt.navScreen. The trailing changed
     * argument is not stored in any field.
     */
    public NavScreenContent(
            String viewModel, String content, String description, kotlin.jvm.functions.Function0 onHomeClick, kotlin.jvm.functions.Function0 onSearchClick,
            kotlin.jvm.functions.Function0 onBookmarksClick, kotlin.jvm.functions.Function0 onDownloadsClick, kotlin.jvm.functions.Function0 onSettingsClick, kotlin.jvm.functions.Function0 onBackClick,
            kotlin.jvm.functions.Function0 onNavigate, int homeBadgeCount, int searchBadgeCount, boolean showBottomBar,
            ih.q_2 state, androidx.compose.ui.Modifier modifier, int changed) {
        // Kind 0 sends invoke to the branch that forwards to navScreen.
        this.kind = 0;
        this.viewModel = viewModel;
        this.content = content;
        this.description = description;
        this.onHomeClick = onHomeClick;
        this.onSearchClick = onSearchClick;
        this.onBookmarksClick = onBookmarksClick;
        this.onDownloadsClick = onDownloadsClick;
        this.onSettingsClick = onSettingsClick;
        this.onBackClick = onBackClick;
        // The kind 0 branch casts navController back to Function0, title to ih.q_2 and subtitle to
        // Modifier. These assignments and those casts must stay in step.
        this.navController = onNavigate;
        this.homeBadgeCount = homeBadgeCount;
        this.searchBadgeCount = searchBadgeCount;
        this.showBottomBar = showBottomBar;
        this.title = state;
        this.subtitle = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Both branches return this one value.
        kotlin.Unit unit = yj.b0_2.a;
        Object subtitle = this.subtitle;
        Object title = this.title;
        kotlin.Function navController = this.navController;
        switch (kind) {
            case 0:
                {
                    // Undo the loose field typing for kind 0: the fields hold onNavigate, the
                    // state and the Modifier.
                    kotlin.jvm.functions.Function0 onNavigate = (kotlin.jvm.functions.Function0) navController;
                    ih.q_2 state = (ih.q_2) title;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) subtitle;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changedFlags = g1.t_2.L(1);
                    // Arguments follow the second constructor's parameter order, with the composer
                    // and changedFlags taking the place of its changed parameter.
                    HomeScreenKt.navScreen(viewModel, content, description, onHomeClick, onSearchClick,
                            onBookmarksClick, onDownloadsClick, onSettingsClick, onBackClick, onNavigate,
                            homeBadgeCount, searchBadgeCount, showBottomBar, state, modifier, composer, changedFlags);
                    return unit;
                }
            default:
                {
                    // In kind 1 the same three fields hold navigate, the strings and the selected
                    // tab.
                    Function2 navigate = (Function2) navController;
                    LocalizedStrings strings = (LocalizedStrings) title;
                    NavTab selectedTab = (NavTab) subtitle;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // This one alignment is passed to the measure policy of the row and of all
                    // three columns.
                    androidx.compose.ui.Alignment.Horizontal centerVertically = u1.c_2.E;
                    // Only bits 0 and 1 of changed feed this check. For example, changed 2 gives
                    // (2 & 3) == 2 and passes false, while changed 3 passes true. When shouldExecute
                    // returns false nothing is emitted and skipToGroupEnd is called instead.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // base is the Modifier that every child modifier in this body starts from.
                        androidx.compose.ui.Modifier base = u1.o_2.b;
                        // Only the row's modifier adds ColorTokens.background(). The header and
                        // footer use base directly, and the sidebar column uses w.l_2.o(base).
                        androidx.compose.ui.Modifier rowModifier = w.l_2.g(c0.j2_2.e(base, 1.0F), ColorTokens.background(), b2.d0_2.b);
                        // The row's policy takes c0.i_2.g with flag 54, while each of the three
                        // column policies takes c0.i_2.c with flag 48.
                        androidx.compose.ui.layout.MeasurePolicy rowPolicy = c0.y_2.a(c0.i_2.g, centerVertically, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier rowMaterialized = u1.a_2.c(composer, rowModifier);
                        u2.h.o.getClass();
                        // createNode calls the factory only while the composer is inserting. On
                        // later compositions useNode keeps the node already in place.
                        kotlin.jvm.functions.Function0 nodeFactory = u2.g_2.b;
                        // Each layout node here follows one order. First the policy, locals, key
                        // hash and modifier are read, then startReusableNode runs. Next comes createNode
                        // with the factory when inserting, or useNode otherwise. Last, the measure policy, locals, key
                        // hash, apply node and modifier setters run. The header, sidebar and
                        // footer columns repeat this order.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasurePolicy = u2.g_2.f_2;
                        g1.t_2.H(composer, rowPolicy, setMeasurePolicy);
                        kotlin.jvm.functions.Function2 setLocals = u2.g_2.e;
                        g1.t_2.H(composer, rowLocals, setLocals);
                        kotlin.jvm.functions.Function2 setKeyHash = u2.g_2.g;
                        g1.t_2.y(composer, rowKeyHash, setKeyHash);
                        kotlin.jvm.functions.Function1 applyNode = u2.g_2.h;
                        g1.t_2.D(composer, applyNode);
                        kotlin.jvm.functions.Function2 setModifier = u2.g_2.d;
                        g1.t_2.H(composer, rowMaterialized, setModifier);

                        // Header column with the title block
                        androidx.compose.ui.layout.MeasurePolicy headerPolicy = c0.y_2.a(c0.i_2.c, centerVertically, composer, 48);
                        int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier headerMaterialized = u1.a_2.c(composer, base);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, headerPolicy, setMeasurePolicy);
                        g1.t_2.H(composer, headerLocals, setLocals);
                        v1.n_2.o(headerKeyHash, composer, setKeyHash, composer, applyNode);
                        g1.t_2.H(composer, headerMaterialized, setModifier);
                        // sidePadding (32) is used twice: before the title block and again after
                        // the back button at the end of the footer.
                        float sidePadding = 32;
                        c0.c_2.h(composer, c0.j2_2.i(base, sidePadding));
                        float titleSize = 36;
                        // Every click handler below follows this pattern. A new action is built
                        // when the watched value has changed, or when the slot still holds empty,
                        // as on first composition. Otherwise the stored instance is reused, so the
                        // child keeps receiving the same lambda object.
                        boolean changedTitle = composer.changed(navigate);
                        // rememberedValue reads slots by position. Each remember step must
                        // therefore run in the same sequence on every composition; skipping one
                        // conditionally would hand every later step another step's value.
                        Object titleClick = composer.rememberedValue();
                        Object empty = g1.n_2.a;
                        if (changedTitle || titleClick == empty) {
                            // NavigationAction tags are distinct: 0 for the title, 2 to 6 for the
                            // calendar, home, search, bookmarks and downloads tabs, and 1 for the
                            // settings tab. All of them wrap the same navigate.
                            titleClick = new NavigationAction(0, navigate);
                            composer.updateRememberedValue(titleClick);
                        }
                        // The remembered title handler is passed into the title's modifier, so it
                        // is rebuilt only when navigate changes.
                        androidx.compose.ui.Modifier titleModifier = w.l_2.l(base, false, null, (kotlin.jvm.functions.Function0) titleClick, 15);
                        String headerText = strings.headerText;
                        // titleBlock receives viewModel, the title modifier, titleSize (36),
                        // content, description and the strings' headerText.
                        AnimeComposablesKt.titleBlock(this.viewModel, titleModifier, titleSize, content, description,
                                null, headerText, 0L, 0L, false, false, false, composer, 384, 6, 7008);
                        c0.c_2.h(composer, c0.j2_2.i(base, 48));
                        DownloadManager downloadManager = DownloadManager.INSTANCE;
                        // downloadsState's value is read during composition, so a new downloads
                        // list makes this body run again and reach the check below.
                        State downloadsState = g1.t_2.o(DownloadManager.downloads, composer);
                        // pendingCount runs only when the list differs from the one seen last
                        // time. If the list is unchanged, the stored count is reused without being
                        // computed again.
                        boolean changedDownloads = composer.changed((List) downloadsState.getValue());
                        Object downloadBadge = composer.rememberedValue();
                        if (changedDownloads || downloadBadge == empty) {
                            downloadBadge = DownloadManager.pendingCount((List) downloadsState.getValue());
                            composer.updateRememberedValue(downloadBadge);
                        }
                        // This count is the badge of the downloads tab entry, and it is the only
                        // tab entry with a non-zero badge count.
                        int downloadCount = ((Number) downloadBadge).intValue();

                        // Sidebar entries
                        boolean calendarSelected = selectedTab == NavTab.Calendar;
                        androidx.compose.ui.graphics.vector.ImageVector calendarIcon = ca.o_2.s();
                        boolean changedCalendar = composer.changed(navigate);
                        Object calendarClick = composer.rememberedValue();
                        if (changedCalendar || calendarClick == empty) {
                            calendarClick = new NavigationAction(2, navigate);
                            composer.updateRememberedValue(calendarClick);
                        }
                        SidebarEntry calendarEntry = new SidebarEntry(calendarSelected, calendarIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) calendarClick, 28);
                        boolean homeSelected = selectedTab == NavTab.Home;
                        androidx.compose.ui.graphics.vector.ImageVector homeIcon = oc.a_2.D();
                        // Only the home tab entry passes a non-zero tint; every other entry passes
                        // 0L.
                        long homeTint = b2.w_2.f;
                        boolean changedHome = composer.changed(navigate);
                        Object homeClick = composer.rememberedValue();
                        if (changedHome || homeClick == empty) {
                            homeClick = new NavigationAction(3, navigate);
                            composer.updateRememberedValue(homeClick);
                        }
                        SidebarEntry homeEntry = new SidebarEntry(homeSelected, homeIcon, homeTint, 0, 0L,
                                (kotlin.jvm.functions.Function0) homeClick, 24);
                        boolean searchSelected = selectedTab == NavTab.Search;
                        androidx.compose.ui.graphics.vector.ImageVector searchIcon = zj.e0_2.a();
                        boolean changedSearch = composer.changed(navigate);
                        Object searchClick = composer.rememberedValue();
                        if (changedSearch || searchClick == empty) {
                            searchClick = new NavigationAction(4, navigate);
                            composer.updateRememberedValue(searchClick);
                        }
                        SidebarEntry searchEntry = new SidebarEntry(searchSelected, searchIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) searchClick, 28);
                        boolean bookmarksSelected = selectedTab == NavTab.Bookmarks;
                        androidx.compose.ui.graphics.vector.ImageVector bookmarksIcon = bp.m_2.q();
                        boolean changedBookmarks = composer.changed(navigate);
                        Object bookmarksClick = composer.rememberedValue();
                        if (changedBookmarks || bookmarksClick == empty) {
                            bookmarksClick = new NavigationAction(5, navigate);
                            composer.updateRememberedValue(bookmarksClick);
                        }
                        SidebarEntry bookmarksEntry = new SidebarEntry(bookmarksSelected, bookmarksIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) bookmarksClick, 28);
                        boolean downloadsSelected = selectedTab == NavTab.Downloads;
                        androidx.compose.ui.graphics.vector.ImageVector downloadsIcon = k9.g_2.w();
                        boolean changedDownloadsClick = composer.changed(navigate);
                        Object downloadsClick = composer.rememberedValue();
                        if (changedDownloadsClick || downloadsClick == empty) {
                            downloadsClick = new NavigationAction(6, navigate);
                            composer.updateRememberedValue(downloadsClick);
                        }
                        SidebarEntry downloadsEntry = new SidebarEntry(downloadsSelected, downloadsIcon, 0L,
                                downloadCount, 0L, (kotlin.jvm.functions.Function0) downloadsClick, 20);
                        androidx.compose.ui.graphics.vector.ImageVector homeActionIcon = op.g_2.z();
                        // homeBadgeColor and searchBadgeColor come from the same call with the
                        // same argument. These two are the only entries with a non-zero badge
                        // color.
                        long homeBadgeColor = b2.d0_2.d(4293200148L);
                        kotlin.jvm.functions.Function0 onHomeClick = this.onHomeClick;
                        // Action handlers watch their own callback instead of navigate, so
                        // replacing onHomeClick rebuilds only this CallbackAction.
                        boolean changedHomeAction = composer.changed(onHomeClick);
                        Object homeActionClick = composer.rememberedValue();
                        if (changedHomeAction || homeActionClick == empty) {
                            // CallbackAction tags are home 3, search 4, bookmarks 5, downloads 6
                            // and settings 2, each paired with the matching stored callback.
                            homeActionClick = new CallbackAction(3, onHomeClick);
                            composer.updateRememberedValue(homeActionClick);
                        }
                        // Shows homeBadgeCount in homeBadgeColor and is never marked selected.
                        SidebarEntry homeActionEntry = new SidebarEntry(false, homeActionIcon, 0L, homeBadgeCount,
                                homeBadgeColor, (kotlin.jvm.functions.Function0) homeActionClick, 4);
                        androidx.compose.ui.graphics.vector.ImageVector searchActionIcon = z0.s_2.a();
                        long searchBadgeColor = b2.d0_2.d(4293200148L);
                        kotlin.jvm.functions.Function0 onSearchClick = this.onSearchClick;
                        boolean changedSearchAction = composer.changed(onSearchClick);
                        Object searchActionClick = composer.rememberedValue();
                        if (changedSearchAction || searchActionClick == empty) {
                            searchActionClick = new CallbackAction(4, onSearchClick);
                            composer.updateRememberedValue(searchActionClick);
                        }
                        SidebarEntry searchActionEntry = new SidebarEntry(false, searchActionIcon, 0L,
                                searchBadgeCount, searchBadgeColor, (kotlin.jvm.functions.Function0) searchActionClick, 4);
                        androidx.compose.ui.graphics.vector.ImageVector bookmarksActionIcon = z0.g_2.d();
                        kotlin.jvm.functions.Function0 onBookmarksClick = this.onBookmarksClick;
                        boolean changedBookmarksAction = composer.changed(onBookmarksClick);
                        Object bookmarksActionClick = composer.rememberedValue();
                        if (changedBookmarksAction || bookmarksActionClick == empty) {
                            bookmarksActionClick = new CallbackAction(5, onBookmarksClick);
                            composer.updateRememberedValue(bookmarksActionClick);
                        }
                        SidebarEntry bookmarksActionEntry = new SidebarEntry(false, bookmarksActionIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) bookmarksActionClick, 28);
                        androidx.compose.ui.graphics.vector.ImageVector downloadsActionIcon = ba.d_2.o();
                        kotlin.jvm.functions.Function0 onDownloadsClick = this.onDownloadsClick;
                        boolean changedDownloadsAction = composer.changed(onDownloadsClick);
                        Object downloadsActionClick = composer.rememberedValue();
                        if (changedDownloadsAction || downloadsActionClick == empty) {
                            downloadsActionClick = new CallbackAction(6, onDownloadsClick);
                            composer.updateRememberedValue(downloadsActionClick);
                        }
                        SidebarEntry downloadsActionEntry = new SidebarEntry(false, downloadsActionIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) downloadsActionClick, 28);
                        androidx.compose.ui.graphics.vector.ImageVector settingsActionIcon = kd.b_2.v();
                        kotlin.jvm.functions.Function0 onSettingsClick = this.onSettingsClick;
                        boolean changedSettingsAction = composer.changed(onSettingsClick);
                        Object settingsActionClick = composer.rememberedValue();
                        if (changedSettingsAction || settingsActionClick == empty) {
                            settingsActionClick = new CallbackAction(2, onSettingsClick);
                            composer.updateRememberedValue(settingsActionClick);
                        }
                        SidebarEntry settingsActionEntry = new SidebarEntry(false, settingsActionIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) settingsActionClick, 28);
                        boolean settingsSelected = selectedTab == NavTab.Settings;
                        androidx.compose.ui.graphics.vector.ImageVector settingsIcon = uk.g0_2.x();
                        boolean changedSettings = composer.changed(navigate);
                        Object settingsClick = composer.rememberedValue();
                        if (changedSettings || settingsClick == empty) {
                            // Settings is remembered last, but its entry still takes index 10 in
                            // entryArray.
                            settingsClick = new NavigationAction(1, navigate);
                            composer.updateRememberedValue(settingsClick);
                        }
                        // The array order is the order in which entries are emitted and the index
                        // each one gets for focus. The five tabs come first, then the five
                        // actions, and the settings tab comes last at index 10.
                        SidebarEntry[] entryArray = new SidebarEntry[11];
                        SidebarEntry settingsEntry = new SidebarEntry(settingsSelected, settingsIcon, 0L, 0, 0L,
                                (kotlin.jvm.functions.Function0) settingsClick, 28);
                        entryArray[0] = calendarEntry;
                        entryArray[1] = homeEntry;
                        entryArray[2] = searchEntry;
                        entryArray[3] = bookmarksEntry;
                        entryArray[4] = downloadsEntry;
                        entryArray[5] = homeActionEntry;
                        entryArray[6] = searchActionEntry;
                        entryArray[7] = bookmarksActionEntry;
                        entryArray[8] = downloadsActionEntry;
                        entryArray[9] = settingsActionEntry;
                        entryArray[10] = settingsEntry;
                        List entries = z0.n_2.k(entryArray);
                        Object rememberedRequesters = composer.rememberedValue();
                        // The requester list is built once, with one FocusRequester per entry, 11 here. It
                        // is not rebuilt when entries changes, so its length must stay equal to
                        // entryArray's. Otherwise later entries would get indices past its end.
                        if (rememberedRequesters == empty) {
                            int size = entries.size();
                            ArrayList requesters = new ArrayList<>(size);
                            for (int requesterIndex = 0; requesterIndex < size; requesterIndex++) {
                                requesters.add(new androidx.compose.ui.focus.FocusRequester());
                            }
                            composer.updateRememberedValue(requesters);
                            rememberedRequesters = requesters;
                        }
                        // The whole list goes to focusModifier for every entry, together with that
                        // entry's position.
                        List focusRequesters = (List) rememberedRequesters;

                        // Sidebar column
                        androidx.compose.ui.Modifier columnModifier = w.l_2.o(base);
                        androidx.compose.ui.layout.MeasurePolicy columnPolicy = c0.y_2.a(c0.i_2.c, centerVertically, composer, 48);
                        int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier columnMaterialized = u1.a_2.c(composer, columnModifier);
                        u2.h.o.getClass();
                        kotlin.jvm.functions.Function0 columnFactory = u2.g_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(columnFactory);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, columnPolicy, u2.g_2.f_2);
                        g1.t_2.H(composer, columnLocals, u2.g_2.e);
                        g1.t_2.y(composer, columnKeyHash, u2.g_2.g);
                        g1.t_2.D(composer, u2.g_2.h);
                        g1.t_2.H(composer, columnMaterialized, u2.g_2.d);
                        // The entry loop runs inside a replace group with a fixed integer key.
                        composer.startReplaceGroup(-624999466);
                        Iterator iterator = entries.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // index becomes negative only after int overflow, which eleven entries
                            // cannot reach. In that case z0.n_2.q() is called and the throw of
                            // null raises a NullPointerException.
                            if (index < 0) {
                                z0.n_2.q();
                                throw null;
                            }
                            SidebarEntry entry = (SidebarEntry) next;
                            // Each entry passes its icon, selected flag, tint, badge count, badge
                            // color and click handler. The index picks its place among
                            // focusRequesters; for example, the downloads tab gets 4.
                            HomeScreenKt.animatedVisibility(entry.icon, entry.selected, entry.tint, 0L,
                                    entry.badgeCount, entry.badgeColor,
                                    AnimeComposablesKt.focusModifier(focusRequesters, false, index), entry.onClick,
                                    composer, 0);
                            index = nextIndex;
                        }
                        v1.n_2.t(composer, false, true, true);

                        // Footer column with the link and back actions
                        androidx.compose.ui.layout.MeasurePolicy footerPolicy = c0.y_2.a(c0.i_2.c, centerVertically, composer, 48);
                        int footerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap footerLocals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier footerMaterialized = u1.a_2.c(composer, base);
                        u2.h.o.getClass();
                        kotlin.jvm.functions.Function0 footerFactory = u2.g_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(footerFactory);
                        } else {
                            composer.useNode();
                        }
                        g1.t_2.H(composer, footerPolicy, u2.g_2.f_2);
                        g1.t_2.H(composer, footerLocals, u2.g_2.e);
                        g1.t_2.y(composer, footerKeyHash, u2.g_2.g);
                        g1.t_2.D(composer, u2.g_2.h);
                        g1.t_2.H(composer, footerMaterialized, u2.g_2.d);
                        // The handler comes from a composition local via consume, so a different
                        // handler provided higher up is picked up on the next composition.
                        v2.t0_2 uriHandler = (v2.t0_2) composer.consume(v2.j1_2.r);
                        // changedInstance compares by instance, so ExternalLinkAction is rebuilt
                        // only when a different handler object arrives.
                        boolean changedHandler = composer.changedInstance(uriHandler);
                        Object openLink = composer.rememberedValue();
                        if (changedHandler || openLink == empty) {
                            openLink = new ExternalLinkAction(uriHandler, 4);
                            composer.updateRememberedValue(openLink);
                        }
                        // linkButton gets the remembered link action, while backButton reads
                        // showBottomBar and onBackClick straight from the fields.
                        HomeScreenKt.linkButton((kotlin.jvm.functions.Function0) openLink, composer, 0);
                        HomeScreenKt.backButton(showBottomBar, onBackClick, composer, 0);
                        c0.c_2.h(composer, c0.j2_2.i(base, sidePadding));
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // When the body is skipped, the composer keeps what it emitted before, and
                        // invoke still returns unit.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
