/*
 * Packs many one-argument callbacks into one class: kind selects the branch in invoke, and first
 * and second hold that branch's captured values. Each call casts first, second and the argument p0
 * back to the types the branch expects. Branches cover layer placement, semantics setup, clipped
 * and outline drawing, insets, accessibility listeners, context callback registration, composition
 * and frame-task cleanup, popups, and reflection checks on annotated members and constructors.
 * Some branches return Unit and others return a disposer, tracker, the result of onDraw or a
 * Boolean, so each caller must pair a kind with the types and result it expects. Kind 10 creates a
 * kind 9 instance, and the companion helpers serve the final constructor check.
 */
package app.graphics

import android.content.Context
import android.os.Build
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager

import actions.ActionLambda

import androidx.lifecycle.Lifecycle

import animation.AnimatedValue

import annotations.CreatorAnnotation
import annotations.ParameterAnnotation

import callbacks.Action
import callbacks.Callback

import canvas.DrawTransform

import collection.ObjectVector

import compat.ListenerCompat

import compose.CompositionContext

import composition.ManagedComposition

import drawcache.CacheScope

import drawing.DrawScope

import drawstate.DrawStates

import effects.DrawLambdaWrapper
import effects.LayerOffsetNode

import foundation.ContextCallbacksDisposer
import foundation.InsetsValue
import foundation.PaddingValues
import foundation.UnionInsets

import geometry.Size

import input.DispatchState
import input.TouchHandler
import input.TouchInteropFilter

import interop.InteropHost

import introspection.MemberIntrospector
import introspection.NamesIntrospector

import java.lang.reflect.Constructor

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.KFunction

import kotlinclasses.ClassChecks

import lambdas.ComposableLambda

import lru.LruMap

import markers.StaticMember

import material.ColorHolder
import material.InvokeAction
import material.MenuExpansion
import material.ScaleCalculations
import material.SheetState
import material.TextFieldDefaults
import material.ViewDisposeEffect
import material.ViewTreeListener

import measure.Placeable
import measure.PlacementScope

import members.AnnotatedConstructor
import members.AnnotatedField
import members.AnnotatedMember
import members.AnnotatedMethod
import members.AnnotatedParameter

import modifier.ModifierChain
import modifier.ZIndexNode

import node.LayoutDrawScope
import node.ModifierHolderNode
import node.WeakRefEntry

import observers.AccessibilityObserver
import observers.AccessibilityServices
import observers.InsetsHolder
import observers.ValueState

import platform.ComposeHost
import platform.ConfigurationCallbacks
import platform.ContentLambda
import platform.FrameClock
import platform.FrameTask
import platform.KeyboardHandle
import platform.SubcompositionTracker
import platform.TrimMemoryCallbacks
import platform.ViewTreeOwners
import platform.WrappedComposition

import popup.PopupDisposer
import popup.PopupLayout
import popup.PositionProvider

import reflectfull.KClassHelpers

import reflectimpl.ClassData
import reflectimpl.ClassImpl

import reflectjvm.JvmTypes

import runtime.ChoreographerHolder

import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters

import typekinds.ContainerType
import typekinds.ReferenceType

import unit.LayoutDirection

/**
 * Single-argument callback whose behaviour is selected by [kind]; [first] and [second] are the
 * values captured for that behaviour.
 */
class DispatchFunction(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Builds a kind 3 callback that captures menu as first and keyboard as second.
     */
    constructor(
        flag: Boolean,
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        menu: MenuExpansion,
        keyboard: KeyboardHandle
    ) : this(3, menu, keyboard)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // Each branch requires first, second and p0 to have the types it casts them to, or the
        // cast throws; any kind not matched below falls through to the constructor check in else.
        return when (kind) {
            0 -> {
                // Places the child at the origin in a layer driven by the modifier's block; block
                // is read on each call, so a newly assigned block is used at the next placement.
                PlacementScope.placeWithLayer(p0 as PlacementScope, first as Placeable, 0, 0, (second as BlockGraphicsLayerModifier).block, 4)
                Unit
            }
            1 -> {
                PlacementScope.placeWithLayer(p0 as PlacementScope, first as Placeable, 0, 0, (second as SimpleLayerModifier).layerBlock, 4)
                Unit
            }
            2 -> {
                // Returns a ViewDisposeEffect wrapping a listener built from the captured view and
                // action, not Unit.
                val listener = ViewTreeListener(first as View, second as Action)
                ViewDisposeEffect(0, listener)
            }
            3 -> {
                val receiver = p0 as SemanticsReceiver
                // Gives the node a role and an onClick action whose lambda captures the menu
                // expansion and keyboard handle.
                SemanticsSetters.setRole(receiver, 6)
                val action = ActionLambda(first as MenuExpansion, second as KeyboardHandle)
                receiver.set(SemanticsActions.onClick, AccessibilityAction(null, action))
                Unit
            }
            4 -> {
                val layerState = p0 as GraphicsLayerState
                val x2 = (first as SheetState).anchored.offset.floatValue()
                val y2 = Size.height(layerState.intrinsicSize)
                // The update is skipped when the anchored offset or the intrinsic height is NaN or
                // the height is zero, so the division below never divides by zero.
                if (!x2.isNaN() && !y2.isNaN() && y2 != 0f) {
                    val x = ((second as AnimatedValue).current() as Number).toFloat()
                    layerState.scaleX = ScaleCalculations.scaleX(layerState, x)
                    layerState.scaleY = ScaleCalculations.scaleY(layerState, x)
                    // The origin is centred horizontally, and its vertical fraction is (offset +
                    // height) / height; with an offset of 100 and a height of 400 this is 500 /
                    // 400 = 1.25.
                    layerState.transformOrigin = Outline.packOrigin(0.5f, (x2 + y2) / y2)
                }
                Unit
            }
            5 -> {
                val receiver = p0 as SemanticsReceiver
                // Sets traversal index 1, a content description from first, and an onClick action
                // that runs the captured action.
                receiver.set(SemanticsKeys.traversalIndex, 1.0f)
                SemanticsSetters.setDescription(receiver, first as String)
                val action = InvokeAction(1, second as Action)
                receiver.set(SemanticsActions.onClick, AccessibilityAction(null, action))
                Unit
            }
            6 -> {
                val nodeCoordinate = p0 as LayoutDrawScope
                val labelSize = ((first as ValueState).get() as Size).packed
                val labelWidth = Size.width(labelSize)
                // A label with no width means the content is drawn with no clip at all.
                if (labelWidth > 0f) {
                    val padding = nodeCoordinate.toPx(TextFieldDefaults.labelPadding)
                    val canvasScope = nodeCoordinate.canvasScope
                    // start is the start padding in pixels minus the label padding, and right adds
                    // twice the padding past the label; with padding 4, start padding 16 and label
                    // width 40, start is 12 and right is 4 * 2 + 40 + 12 = 60.
                    val start = nodeCoordinate.toPx((second as PaddingValues).startPadding(nodeCoordinate.layoutDirection)) - padding
                    var right = padding * 2f + (labelWidth + start)
                    // Left-to-right uses start clamped at zero (12 in the example); right-to-left
                    // mirrors from the canvas width, so with width 200 left becomes 200 - 60 = 140
                    // and right becomes 200 - 12 = 188.
                    val left = when (nodeCoordinate.layoutDirection) {
                        LayoutDirection.Rtl -> Size.width(canvasScope.size()) - right
                        else -> if (start < 0f) 0f else start
                    }
                    when (nodeCoordinate.layoutDirection) {
                        LayoutDirection.Rtl -> right = Size.width(canvasScope.size()) - (if (!(start < 0f)) start else 0f)
                        else -> {}
                    }
                    val labelHeight = Size.height(labelSize)
                    // The rectangle straddles the canvas's top edge, spanning half the label
                    // height above and half below it.
                    val top = -labelHeight / 2f
                    val bottom = labelHeight / 2f
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.currentSize()
                    // The canvas is saved before clipRect, and DrawStates.restore runs in finally
                    // with the size read earlier, even if drawing the content throws.
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as DrawTransform).clipRect(left, top, right, bottom, 0)
                        nodeCoordinate.drawContent()
                    } finally {
                        DrawStates.restore(drawContext, previousSize)
                    }
                } else {
                    nodeCoordinate.drawContent()
                }
                Unit
            }
            7 -> {
                val holder = first as InsetsHolder
                // Publishes the union of the captured insets and the incoming insets as the
                // holder's new state.
                holder.state.setValue(UnionInsets(second as InsetsValue, p0 as InsetsValue))
                Unit
            }
            8 -> {
                // Acts only on ON_RESUME: each observer is first given the manager's current
                // value, then registered as a listener so that later changes reach it too.
                if ((p0 as Lifecycle.Event) == Lifecycle.Event.ON_RESUME) {
                    val observer = first as AccessibilityObserver
                    val manager = second as AccessibilityManager
                    val enabled = manager.isEnabled
                    observer.enabled.setValue(enabled)
                    manager.addAccessibilityStateChangeListener(observer)
                    // The touch-exploration and service observers are optional and handled only
                    // when present; the services listener also needs API level 33 or higher.
                    val touchObserver = observer.touchObserver
                    if (touchObserver != null) {
                        val touchExplorationEnabled = manager.isTouchExplorationEnabled
                        touchObserver.enabled.setValue(touchExplorationEnabled)
                        manager.addTouchExplorationStateChangeListener(touchObserver)
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        val serviceObserver = observer.serviceObserver
                        if (serviceObserver != null) {
                            val servicesEnabled = AccessibilityObserver.hasEnabledServices(manager)
                            serviceObserver.enabled.setValue(servicesEnabled)
                            AccessibilityServices.addServicesListener(manager, ListenerCompat.wrap(serviceObserver))
                        }
                    }
                }
                Unit
            }
            9 -> {
                // Draws the captured outline in the colour the holder returns at draw time.
                Outline.drawOutline(p0 as DrawScope, first as Outline, (second as ColorHolder).color())
                Unit
            }
            10 -> {
                val cacheScope = p0 as CacheScope
                // Builds the outline from the cache scope's size and layout direction, then hands
                // a kind 9 callback that draws it to onDraw; this branch returns whatever onDraw
                // returns.
                val outline = (first as Shape).createOutline(cacheScope.params.size(), cacheScope.params.layoutDirection, cacheScope)
                val drawOutline = DispatchFunction(9, outline, second as ColorHolder)
                cacheScope.onDraw(DrawLambdaWrapper(drawOutline, 4))
            }
            11 -> {
                val event = p0 as MotionEvent
                val filter = second as TouchInteropFilter
                // On ACTION_DOWN (masked action 0) the handler's Boolean result sets the host's
                // dispatch state to Dispatching or NotDispatching; other actions are only
                // forwarded and their result is ignored.
                if (event.actionMasked == 0) {
                    (first as InteropHost).dispatchState =
                        if ((filter.onTouchEvent() as TouchHandler).invoke(event) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching
                } else {
                    (filter.onTouchEvent() as TouchHandler).invoke(event)
                }
                Unit
            }
            // Kinds 12 and 13 both place at the origin with a z-index, read from a float state for
            // LayerOffsetNode and from a plain field for ZIndexNode.
            12 -> {
                (p0 as PlacementScope).place(first as Placeable, 0, 0, (second as LayerOffsetNode).zIndexState.floatValue())
                Unit
            }
            13 -> {
                (p0 as PlacementScope).place(first as Placeable, 0, 0, (second as ZIndexNode).zIndex)
                Unit
            }
            // Sets the holder's modifier to the incoming chain followed by the captured chain.
            14 -> {
                (first as ModifierHolderNode).setModifier((p0 as ModifierChain).then(second as ModifierChain))
                Unit
            }
            15 -> {
                val context = first as Context
                val callbacks = second as ConfigurationCallbacks
                // Registers the callbacks on the application context and returns a disposer
                // holding the context and callbacks; kinds 15 and 16 differ only in the callback
                // type and the number passed to the disposer.
                context.applicationContext.registerComponentCallbacks(callbacks)
                ContextCallbacksDisposer(14, context, callbacks)
            }
            16 -> {
                val context = first as Context
                val callbacks = second as TrimMemoryCallbacks
                context.applicationContext.registerComponentCallbacks(callbacks)
                ContextCallbacksDisposer(15, context, callbacks)
            }
            17 -> {
                // Returns a new SubcompositionTracker for the composition context, with an action
                // that captures the host.
                SubcompositionTracker(first as CompositionContext, ActionLambda(27, second as ComposeHost))
            }
            18 -> {
                val tracker = first as SubcompositionTracker
                // Under the tracker's lock it marks itself disposed, releases the handle of each
                // composition still reachable through its weak reference and nulls that handle,
                // then clears the list; entries whose referent is gone are skipped.
                synchronized(tracker.lock) {
                    tracker.disposed = true
                    val references: ObjectVector = tracker.references
                    val items = references.content
                    val size = references.size
                    var i = 0
                    while (i < size) {
                        val managed = (items[i] as WeakRefEntry).get() as ManagedComposition?
                        if (managed != null) {
                            val handle = managed.handle
                            if (handle != null) {
                                managed.release(handle)
                                managed.handle = null
                            }
                        }
                        i++
                    }
                    tracker.references.clear()
                }
                // The host's recomposer state is cleared after the tracker lock has been released.
                val recomposerState = (second as ComposeHost).recomposerState
                recomposerState.current.set(null)
                recomposerState.changes.clear()
                Unit
            }
            19 -> {
                val frameClock = first as FrameClock
                val task = second as FrameTask
                synchronized(frameClock.lock) {
                    // The pending task is removed while the clock's lock is held.
                    frameClock.pendingTasks.remove(task)
                }
                Unit
            }
            // Removes the frame task as a callback from the holder's choreographer.
            20 -> {
                ((first as ChoreographerHolder).choreographer as Choreographer).removeFrameCallback(second as FrameTask)
                Unit
            }
            21 -> {
                val owners = p0 as ViewTreeOwners
                val parent = second as Function2<*, *, *>
                val hasInvalidations = first as WrappedComposition
                // A disposed composition ignores the call entirely.
                if (!hasInvalidations.disposed) {
                    val lifecycle = owners.lifecycleOwner.i()
                    hasInvalidations.content = parent
                    // On the first call the lifecycle is recorded and the composition is passed to
                    // its a method; on later calls the content is set only when the lifecycle's d
                    // compares at or above CREATED.
                    if (hasInvalidations.addedLifecycle == null) {
                        hasInvalidations.addedLifecycle = lifecycle
                        lifecycle.a(hasInvalidations)
                    } else if (lifecycle.d.compareTo(Lifecycle.State.CREATED) >= 0) {
                        hasInvalidations.original.setContent(ComposableLambda(1330788943, ContentLambda(hasInvalidations, parent, 1), true))
                    }
                }
                Unit
            }
            22 -> {
                val popup = first as PopupLayout
                popup.setPositionProvider(second as PositionProvider)
                popup.updatePosition()
                PopupDisposer()
            }
            23 -> {
                val member = second as AnnotatedMember
                val introspector = first as MemberIntrospector
                var result: Boolean? = null
                try {
                    // Either skip flag makes invoke return false at once, leaving the method
                    // directly rather than through result.
                    if (introspector.skipContainerTypes) {
                        val type = member.type()
                        if (type is ContainerType) {
                            return false
                        }
                    }
                    if (introspector.skipReferenceTypes) {
                        val type = member.type()
                        if (type is ReferenceType) {
                            return false
                        }
                    }
                    // Only members whose declaring class passes isKotlinClass are inspected, by
                    // field, method or parameter; other members leave result null.
                    val declaringClass = member.javaMember().declaringClass
                    if (ClassChecks.isKotlinClass(declaringClass)) {
                        if (member is AnnotatedField) {
                            result = MemberIntrospector.inspectField(introspector, member)
                        } else if (member is AnnotatedMethod) {
                            result = MemberIntrospector.inspectMethod(introspector, member)
                        } else if (member is AnnotatedParameter) {
                            result = MemberIntrospector.inspectParameter(introspector, member)
                        }
                    }
                } catch (e: UnsupportedOperationException) {
                    // Members that reflection cannot resolve give no answer.
                }
                result
            }
            else -> {
                // Any kind not matched above decides whether a constructor qualifies under the
                // checks below; it returns false when no Kotlin function is found for the
                // constructor.
                val introspector = first as NamesIntrospector
                val cache = introspector.cache
                val member = second as AnnotatedConstructor
                val cls = member.constructor.declaringClass as Class<Any>
                val classCache = cache.classes as LruMap
                // The KClass is cached per Java class; if another caller stores one first,
                // putIfAbsent returns it and that shared instance is used.
                var element = classCache.store.get(cls) as KClass<*>?
                if (element == null) {
                    element = cls.kotlin
                    val stored = classCache.putIfAbsent(cls, element) as KClass<*>?
                    if (stored != null) {
                        element = stored
                    }
                }
                val enclosingElement = cache.kotlinFunctionFor(member.constructor as Constructor<Any>)
                var result = false
                if (enclosingElement != null) {
                    // isPrimary holds when this function is the primary constructor, or when there
                    // is no primary constructor and the class has exactly one constructor.
                    val isPrimary = !(KClassHelpers.primaryConstructorOf(element) != enclosingElement &&
                            (KClassHelpers.primaryConstructorOf(element) != null || element.constructors.size != 1))
                    val propertyNames = KClassHelpers.propertiesOf(element).map { it.name }.toSet()
                    // Constructors left after dropping single-String candidates are searched for
                    // CreatorAnnotation.
                    val constructorCandidates = filterCandidates(element.constructors, propertyNames)
                    val hasCreator = constructorCandidates.any { candidate ->
                        candidate.annotations.any { it.annotationClass.java == CreatorAnnotation::class.java }
                    }
                    val rawClass = member.type().rawClass
                    val companion = KClassHelpers.companionOf(rawClass.kotlin)
                    val hasStaticCreator = if (companion != null) {
                        // Companion functions count only when annotated with both StaticMember and
                        // CreatorAnnotation, again after dropping single-String candidates.
                        val companionMembers = (((companion as ClassImpl).data as Lazy<*>).value as ClassData).members.value()
                        val functions = (companionMembers as Collection<*>).filterIsInstance<KFunction<*>>()
                        val staticCandidates = filterCandidates(functions, propertyNames)
                        staticCandidates.any { candidate ->
                            candidate.annotations.any { it.annotationClass.java == StaticMember::class.java } &&
                                    candidate.annotations.any { it.annotationClass.java == CreatorAnnotation::class.java }
                        }
                    } else {
                        false
                    }
                    val size = enclosingElement.parameters.size
                    val namedCount = enclosingElement.parameters.count { it.name != null }
                    // allNamed requires that no parameter has a null name.
                    val allNamed = size == namedCount
                    val singleString = isCandidate(enclosingElement, propertyNames)
                    // True only for a primary constructor whose parameters are all named, that is
                    // not itself a single-String candidate, with no creator on any constructor or
                    // companion function, in a class absent from ignoredClasses.
                    if (isPrimary && !hasCreator && !hasStaticCreator && allNamed && !singleString && !introspector.ignoredClasses.contains(element)) {
                        result = true
                    }
                }
                result
            }
        }
    }

    companion object {
        /**
         * Returns the functions that are not candidates, in input order; given f(s: String) and
         * g(a: Int, b: Int) with no property s, only g is kept.
         */
        @JvmStatic
        fun filterCandidates(collection: Collection<KFunction<*>>, names: Set<String>): ArrayList<KFunction<*>> {
            val collectionList: java.util.ArrayList<KFunction<*>> = java.util.ArrayList()

            for (child in collection) {
                if (!isCandidate(child, names)) {
                    collectionList.add(child)
                }
            }
            return collectionList
        }

        /**
         * True for a one-parameter function whose parameter is a [String], is not named after a
         * property in [names] and carries no [ParameterAnnotation].
         */
        @JvmStatic
        fun isCandidate(g: KFunction<*>, names: Set<String>): Boolean {
            return if (g.parameters.size == 1 &&
                    !names.contains(g.parameters[0].name) &&
                    JvmTypes.javaTypeOf(g.parameters[0].type) == String::class.java) {
                // The annotation check runs only after the size, name and type tests have all
                // passed.
                g.parameters[0].annotations.none { it.annotationClass.java == ParameterAnnotation::class.java }
            } else {
                false
            }
        }
    }
}
