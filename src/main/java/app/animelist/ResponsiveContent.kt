/*
 * Holds one of two layout lambdas in a single class, picked by switchId, which only the
 * constructors set: the constructor taking a ScheduleViewModel sets 1, and the one starting with
 * title sets 0. The same fields carry differently typed values in each mode, and invoke casts them
 * back before use. In both modes invoke takes a scope, a composer and an Int, derives layout flags
 * by checking scope.c() against fixed thresholds, and reuses or rebuilds stored content lambdas
 * before handing them to a grid or list call. Mode 0 adds a header, an optional filter panel and
 * an error view, while mode 1 adds an animated button over the list.
 */
package app.animelist

import app.chat.BranchedSuspendLambda
import app.chat.DispatchLambda
import app.dispatch2.CaseDispatchFunction
import app.schedule.ScheduleContent
import app.schedule.ScheduleViewModel
import app.theme.ColorTokens
import app.ui3.AnimeComposables
import app.ui.layout.j2_2
import app.ui.layout.z1_2
import app.snapshot.w2
import app.snapshot.z0_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import r3.a
import c0.c
import yj.a

/**
 * Switch-based callback holder for the responsive content and the
 * constraints-based layout. Each mode keeps its own captured state.
 */
class ResponsiveContent : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
  /**
   * Fixed at construction. 0 runs the first branch of invoke, and any other value runs the else
   * branch. Only 0 and 1 are ever assigned.
   */
  val switchId: Int
  /**
   * A WatchlistViewModel in mode 0 and an e0.y_2 list state in mode 1. Each branch casts it to the
   * type its own constructor stored.
   */
  val host: Any?
  val uiState: z0_2<Any?>
  val title: String
  /**
   * In mode 0 this holds a z0_2 that invoke reads as a w2. In mode 1 it holds the list of entries.
   */
  val items: Any?
  val values: Any?
  val selection: z0_2<Any?>
  /**
   * values, onClick, navigator, dispatcher and entries hold the five ArrayList sections in mode 0.
   * In mode 1 they hold a map, a callback, a ScheduleViewModel, an on.b0_2 and a list, so the
   * field names only describe mode 1.
   */
  val onClick: Any?
  val navigator: Any?
  val dispatcher: Any?
  val entries: List<*>
  /**
   * Passed unchanged into the grid or list content lambda. A change to it causes that lambda to be
   * rebuilt.
   */
  val onSubmit: ok.k
  /**
   * Shared by both modes. In mode 0 it reaches the query callback and the filter panel. In mode 1
   * it reaches ScheduleContent.
   */
  val errorState: z0_2<Any?>

  /**
   * Builds mode 1. The arguments go to their same-named fields, so the casts in the else branch of
   * invoke line up with these parameter types.
   */
  constructor(
      host: e0.y_2,
      uiState: z0_2<Any?>,
      title: String,
      items: List<*>,
      values: Map<*, *>,
      selection: z0_2<Any?>,
      onClick: ok.a_2,
      navigator: ScheduleViewModel,
      dispatcher: on.b0_2,
      entries: List<*>,
      onSubmit: ok.k,
      errorState: z0_2<Any?>,
  ) {
    switchId = 1
    this.host = host
    this.uiState = uiState
    this.title = title
    this.items = items
    this.values = values
    this.selection = selection
    this.onClick = onClick
    this.navigator = navigator
    this.dispatcher = dispatcher
    this.entries = entries
    this.onSubmit = onSubmit
    this.errorState = errorState
  }

  /**
   * p1 is the scope, p2 the composer and p3 an Int flag set. Each branch casts them in the same
   * way, and both return yj.b0_2.a.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (switchId) {
      0 -> {
        // Grid layout with header, filter panel and error view
        val viewModel = host as WatchlistViewModel
        val itemsState = items as w2<*>
        val firstSection = values as ArrayList<*>
        val secondSection = onClick as ArrayList<*>
        val thirdSection = navigator as ArrayList<*>
        val fourthSection = dispatcher as ArrayList<*>
        val fifthSection = entries as ArrayList<*>
        val scope = p1 as c0.x_2
        val composer = p2 as g1.s_2
        var changed = p3 as Int
        // If neither bit of mask 6 is set, the result of composer.g(scope) is folded in as 4 when
        // true or 2 when false. This happens before the skip check on the next line reads changed.
        if ((changed and 6) == 0) {
          changed = changed or if (composer.g(scope)) 4 else 2
        }
        // When composer.U returns false, the whole layout is skipped and composer.X() runs
        // instead.
        if (composer.U(changed and 1, (changed and 0x13) != 18)) {
          val wide: Boolean
          if (r3.f.a(scope.c(), 800f) >= 0) {
            wide = true
          } else {
            wide = false
          }
          // Uses the same scope.c() value as wide but a 600 threshold. compact selects three fixed
          // columns, and otherwise the columns take a 160 size.
          val compact = r3.f.a(scope.c(), 600f) < 0
          scope.b()
          val companion = u1.o_2.b
          val boxModifier = w.l_2.g(j2_2.e(companion, 1.0f), ColorTokens.background(), b2.d0_2.b)
          val horizontalAlignment = u1.c_2.E
          val measurePolicy = c0.y_2.a(c0.i_2.c, horizontalAlignment, composer, 48)
          val compositeKeyHash = composer.T.hashCode()
          val localMap = composer.m()
          val materializedModifier = u1.a_2.c(composer, boxModifier)
          val nodeFactory = u2.g_2.b
          // Opens a node that stays open until composer.q(true) near the end of this branch.
          // Everything emitted in between is placed inside it.
          composer.g0()
          if (composer.S) {
            composer.l(nodeFactory)
          } else {
            composer.q0()
          }
          g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
          g1.t_2.H(composer, localMap, u2.g_2.e)
          g1.t_2.y(composer, compositeKeyHash, u2.g_2.g)
          g1.t_2.D(composer, u2.g_2.h)
          g1.t_2.H(composer, materializedModifier, u2.g_2.d)
          val errorState = this.errorState
          val uiState = this.uiState
          // Built once, before the error check, so the same panel is invoked directly in the wide
          // layout and also passed into LibraryGridContent.
          val filterPanel =
              o1.j_2.c(-306681530, FilterPanel(wide, this.selection, viewModel, errorState, uiState), composer)
          // An error is shown only when items is also empty. With hasError set and at least one
          // item, the grid still renders.
          val showError =
              (uiState.value as HomeUiState).hasError && (uiState.value as HomeUiState).items.isEmpty()
          val viewModelChanged = composer.i(viewModel)
          var queryCallback: Any? = composer.R()
          val empty = g1.n_2.a
          // The same pattern is used throughout: the stored value from composer.R() is reused
          // unless a dependency check is true or the value equals the sentinel g1.n_2.a. In that
          // case a new lambda is built and passed to composer.n0.
          if (viewModelChanged || queryCallback === empty) {
            queryCallback = CaseDispatchFunction(1, viewModel, errorState)
            composer.n0(queryCallback)
          }
          val fullWidth = j2_2.g(companion, 1.0f)
          val spacing = 8f
          // The third padding argument is 18 when wide and 8 otherwise. spacing (8) is passed as
          // the fifth.
          val headerModifier = c0.c_2.E(fullWidth, 0.0f, if (wide) 18f else 8f, 0.0f, spacing, 5)
          val title = this.title
          AnimeListComponents.Header(title, wide, queryCallback as ok.k, headerModifier, composer, 0)
          if (showError) {
            // Each branch opens composer.d0 with its own literal key and closes it with
            // composer.q(false) before leaving. Unbalanced pairs would mismatch the groups.
            composer.d0(107303725)
            val retryChanged = composer.i(viewModel) or composer.g(uiState)
            var retry: Any? = composer.R()
            if (retryChanged || retry === empty) {
              retry = DispatchLambda(1, viewModel, uiState)
              composer.n0(retry)
            }
            AnimeComposables.ErrorMessage(
                retry as ok.a_2, (uiState.value as HomeUiState).errorMessage, null, composer, 0, 4)
            composer.q(false)
          } else {
            composer.d0(107743925)
            // The wide layout invokes the panel above the grid with 24 horizontal and 16 top
            // padding. The narrow path opens and closes an empty group, so both paths emit one
            // group.
            if (wide) {
              composer.d0(107478131)
              filterPanel.invoke(
                  c0.c_2.E(c0.c_2.C(j2_2.g(companion, 1.0f), 24f, 0.0f, 2), 0.0f, 16f, 0.0f, spacing, 5),
                  composer,
                  54)
              composer.q(false)
            } else {
              composer.d0(107663604)
              composer.q(false)
            }
            val columns: f0.c_2 = if (compact) f0.b_2(3) else f0.a_2(160f)
            val gridState = f0.a0_2.a(composer)
            var scrolled: Any? = composer.R()
            // Built only on the sentinel, with no dependency check, so it keeps wrapping the
            // gridState from the first pass.
            if (scrolled === empty) {
              scrolled = g1.t_2.t(GridScrolledCheck(gridState, 0))
              composer.n0(scrolled)
            }
            val scrolledState = scrolled as w2<*>
            val scrolledValue = scrolledState.value as Boolean
            val effectChanged = composer.i(viewModel)
            var effect: Any? = composer.R()
            if (effectChanged || effect === empty) {
              // Rebuilt only when the viewModel check changes. It receives scrolledState itself,
              // not the Boolean read from it.
              effect = BranchedSuspendLambda(viewModel, scrolledState, null, 5)
              composer.n0(effect)
            }
            g1.t_2.f(composer, scrolledValue, effect as Function2<*, *, *>)
            val gutter = 24f
            // Example: wide gives contentPadding (24, 8, 24, 24), and narrow gives (24, 8, 24,
            // 156).
            val bottomPadding = if (wide) gutter else 156f
            val contentPadding = z1_2(gutter, spacing, gutter, bottomPadding)
            val horizontalSpacing = c0.i_2.h(16f)
            val verticalSpacing = c0.i_2.h(gutter)
            val gridModifier = j2_2.e(companion, 1.0f)
            val stateChanged =
                composer.h(wide) or composer.g(uiState) or composer.g(title) or composer.g(itemsState)
            val onSubmit = this.onSubmit
            val contentChanged =
                stateChanged or
                    composer.g(onSubmit) or
                    composer.i(firstSection) or
                    composer.i(secondSection) or
                    composer.i(thirdSection) or
                    composer.i(fourthSection) or
                    composer.i(fifthSection)
            var content: Any? = composer.R()
            if (contentChanged || content === empty) {
              content =
                  LibraryGridContent(
                      wide,
                      title,
                      firstSection,
                      secondSection,
                      thirdSection,
                      fourthSection,
                      fifthSection,
                      filterPanel,
                      uiState,
                      onSubmit,
                      itemsState)
              composer.n0(content)
            }
            // The grid receives the columns, padding, spacing and the stored content lambda. The
            // three nulls and false are passed as fixed arguments.
            va.a_2.a(
                columns,
                gridModifier,
                gridState,
                contentPadding,
                verticalSpacing,
                horizontalSpacing,
                null,
                false,
                null,
                content as ok.k,
                composer,
                1769520,
                912)
            composer.q(false)
          }
          composer.q(true)
        } else {
          composer.X()
        }
        return yj.b0_2.a
      }
      else -> {
        // List layout with a scroll-to-top button
        val listState = host as e0.y_2
        val entryList = items as List<*>
        val valueMap = values as Map<*, *>
        val onClickCallback = onClick as ok.a_2
        val scheduleViewModel = navigator as ScheduleViewModel
        val coroutineScope = dispatcher as on.b0_2
        val scope = p1 as c0.x_2
        val composer = p2 as g1.s_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.g(scope)) 4 else 2
        }
        // Starts true, so a width at or above the 700 check is the only thing that clears it. If
        // the skip check fails, the value is never used.
        var compact = true
        if (composer.U(changed and 1, (changed and 0x13) != 18)) {
          if (r3.f.a(scope.c(), 700f) >= 0) {
            compact = false
          }
          val columnCount: Int
          // Checked from the largest threshold down, so the first that passes wins. A value
          // failing the 1280 check but passing the 760 check gives 2 columns, and one failing both
          // gives 1.
          if (r3.f.a(scope.c(), 1280f) >= 0) {
            columnCount = 3
          } else if (r3.f.a(scope.c(), 760f) >= 0) {
            columnCount = 2
          } else {
            columnCount = 1
          }
          val wideGutter = 28
          val horizontalPadding: Float
          if (compact) {
            horizontalPadding = 16f
          } else {
            horizontalPadding = 28f
          }
          // compact gives padding (16, 20, 16, 156). Otherwise the padding is (28, 20, 28, 28),
          // using wideGutter.
          val bottomPadding: Float = if (compact) 156f else wideGutter.toFloat()
          val companion = u1.o_2.b
          val listModifier = j2_2.e(companion, 1.0f)
          val contentPadding = z1_2(horizontalPadding, 20f, horizontalPadding, bottomPadding)
          val itemSpacing = c0.i_2.h(18f)
          val uiState = this.uiState
          val uiStateChanged = composer.g(uiState)
          val title = this.title
          val dataChanged =
              uiStateChanged or composer.g(title) or composer.i(entryList) or composer.i(valueMap)
          val selection = this.selection
          val callbacksChanged =
              dataChanged or
                  composer.g(selection) or
                  composer.g(onClickCallback) or
                  composer.i(scheduleViewModel) or
                  composer.i(coroutineScope) or
                  composer.g(listState) or
                  composer.h(compact)
          val entries = this.entries
          // Every value captured by ScheduleContent, including columnCount and compact, is part of
          // this check. A new width bucket therefore rebuilds the content lambda.
          val layoutChanged = callbacksChanged or composer.i(entries) or composer.e(columnCount)
          val onSubmit = this.onSubmit
          val contentChanged = layoutChanged or composer.g(onSubmit) or composer.g(this.errorState)
          var content: Any? = composer.R()
          val empty = g1.n_2.a
          if (contentChanged || content === empty) {
            content =
                ScheduleContent(
                    entries,
                    columnCount,
                    title,
                    entryList,
                    onClickCallback,
                    uiState,
                    valueMap,
                    selection,
                    scheduleViewModel,
                    coroutineScope,
                    listState,
                    compact,
                    onSubmit,
                    this.errorState)
            composer.n0(content)
          }
          com.google.android.gms.internal.cast.o_2.d(
              listModifier,
              listState,
              contentPadding,
              itemSpacing,
              null,
              null,
              false,
              null,
              content as ok.k,
              composer,
              24582,
              488)
          var showScrollTop: Any? = composer.R()
          if (showScrollTop === empty) {
            // Like the grid check in mode 0, this is built only on the sentinel and keeps wrapping
            // the first listState.
            showScrollTop = g1.t_2.t(e0.c_2(listState, 4))
            composer.n0(showScrollTop)
          }
          val visible = (showScrollTop as w2<*>).value as Boolean
          // The enter and exit transitions use the same 200 duration. The button is placed with
          // alignment u1.c_2.z and 24 padding, and its visibility follows visible.
          val enterTransition = t.k0_2.c(u.c_2.r(200, 0, null, 6), 2)
          val exitTransition = t.k0_2.d(u.c_2.r(200, 0, null, 6), 2)
          val buttonAlignment = u1.c_2.z
          t.w_2.c(
              visible,
              c0.c_2.A(c0.u_2.a.a(companion, buttonAlignment), 24f),
              enterTransition,
              exitTransition,
              null,
              o1.j_2.c(-1553094842, ComposeLambda(11, coroutineScope, listState), composer),
              composer,
              200064,
              16)
        } else {
          composer.X()
        }
        return yj.b0_2.a
      }
    }
  }

  /**
   * Builds mode 0. Note the reordering: the five sections land in values, onClick, navigator,
   * dispatcher and entries, and the first branch of invoke reads them back from those fields in
   * this order.
   */
  constructor(
      title: String,
      host: WatchlistViewModel,
      uiState: z0_2<Any?>,
      items: z0_2<Any?>,
      onSubmit: ok.k,
      firstSection: ArrayList<*>,
      secondSection: ArrayList<*>,
      thirdSection: ArrayList<*>,
      fourthSection: ArrayList<*>,
      fifthSection: ArrayList<*>,
      selection: z0_2<Any?>,
      errorState: z0_2<Any?>,
  ) {
    switchId = 0
    this.title = title
    this.host = host
    this.uiState = uiState
    this.items = items
    this.onSubmit = onSubmit
    this.values = firstSection
    this.onClick = secondSection
    this.navigator = thirdSection
    this.dispatcher = fourthSection
    this.entries = fifthSection
    this.selection = selection
    this.errorState = errorState
  }
}
