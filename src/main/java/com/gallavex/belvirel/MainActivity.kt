/*
 * The activity runs its own fragment controller and lifecycle registry alongside the base
 * FragmentActivity, and forwards the lifecycle callbacks to them in a fixed order. It hosts the
 * Compose UI as its content view. onCreate sets up edge-to-edge bars, keeps the screen on and
 * creates the notification channels. It also reads the launch intent into notificationPayload and
 * skipSplashState, then installs or reuses the compose host; onNewIntent refreshes those two
 * states. Links with the two custom schemes go to a coroutine on lifecycleScope. A top-level
 * suspend extension re-registers notification work from the stored session and settings, and
 * moveFragmentsToCreated walks fragment trees to drop started fragments back to CREATED when the
 * activity stops.
 */
package com.gallavex.belvirel

import activity.ActivityRunnable
import activity.BarStyle
import androidx.fragment.app.FragmentActivity
import activity.SystemBarsSetup
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.cast.AppContext
import app.ui3.AuthDeepLinkContinuation
import callbacks.ResultCallback
import catalog.PackCatalog
import catalog.dump
import composition.ComposableBlock
import content.ContentLayout
import fragment.ActivityListener
import fragment.ContextCallback
import fragment.FragmentHost
import androidx.fragment.app.FragmentManager
import fragment.IndexedContract
import hostview.ComposeHostView
import hostview.setContent
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import links.LaunchParser
import locator.AiChatService
import app.deeplink.NotificationLaunch
import androidx.core.app.ActivityCompat
import androidx.activity.result.ActivityResultLauncher
import screens.MainScreenContent
import app.chat.LambdaContinuation
import state.StateFactory
import app.download.BackgroundTaskCoroutine
import app.animelist.SelectorFunction
import viewtree.SavedStateOwnerTree

/**
 * Returns without registering anything when no session is stored or its token is null or blank.
 * Each setting flow is read with first(), so the call suspends until every flow has emitted once
 * and then uses only that current value, without watching later changes.
 */
suspend fun MainActivity.checkAnisurgeSession() {
    val session = AiChatService.sessionStore().read() ?: return
    if (session.anisurgeToken.isNullOrBlank()) return
    val settings = AiChatService.settings()
    val notifications = AiChatService.notifications()
    notifications.ensureRegistered(
        notificationsEnabled = settings.notificationsEnabled.first(),
        autoUpdateEnabled = settings.autoUpdateEnabled.first(),
        intervalMinutes = settings.autoUpdateIntervalMinutes.first(),
        hasNotificationPermission = false,
    )
}

// R8 merged FragmentActivity into MainActivity (whose base was then ComponentActivity); MainActivity must be a
// FragmentActivity again (BiometricPrompt takes it), so its merged copy of FragmentActivity's fields drives a second,
// empty FragmentController beside the real one.
class MainActivity : FragmentActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * The controller comes from FragmentHost(this), and the registry is owned by this activity;
     * both are moved by hand in each lifecycle callback below rather than by the base class.
     */
    val fragmentController: FragmentController = FragmentHost(this).controller
    val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Only onStart reads created, so dispatchActivityCreated reaches this controller once per
     * activity instance; dump also prints it, along with resumed and stopped.
     */
    var created = false
    var resumed = false
    /**
     * Starts true because the activity has not started yet; onStart clears it and onStop sets it
     * again.
     */
    var stopped = true

    init {
        // The base FragmentActivity registers the "android:support:lifecycle" saved-state provider itself; a
        // second one under that key would throw.
        addOnConfigurationChangedListener(ActivityListener(this, 0))
        addOnNewIntentListener(ActivityListener(this, 1))
        // Register for context availability, notifying right away if the context is already there
        val contextListener = ContextCallback(this, 0)
        addOnContextAvailableListener(contextListener)
    }

    /**
     * Holds the parsed launch for the UI to open; null means there is nothing to open.
     */
    val notificationPayload = StateFactory.create<NotificationLaunch?>(null)
    /**
     * True tells the UI to skip the splash; it is set in onCreate from the launch intent and
     * forced true in onNewIntent.
     */
    val skipSplashState = StateFactory.create(false)
    val resultLauncher: ActivityResultLauncher<String>

    init {
        val contract = IndexedContract(5)
        val callback = ResultCallback(3, this)
        // The registry gives each registration a unique key ("activity_rq#" and a counter), so two
        // registrations never share a callback slot. Registration must happen before STARTED or it
        // throws. Doing it in an initializer meets that.
        resultLauncher = registerForActivityResult(contract, callback)
    }

    /**
     * After the platform output, returns early for flags the platform answers by itself on a high
     * enough SDK. For example, "--translation" on SDK 30 falls through, so the local state and
     * fragment dump are still appended.
     */
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<out String>?) {
        super.dump(prefix, fd, writer, args)
        // Some dump arguments are answered by the platform alone
        if (args != null && args.isNotEmpty()) {
            when (args[0]) {
                "--autofill" -> return
                "--contentcapture" -> if (Build.VERSION.SDK_INT >= 29) return
                "--translation" -> if (Build.VERSION.SDK_INT >= 31) return
                "--list-dumpables", "--dump-dumpable" -> if (Build.VERSION.SDK_INT >= 33) return
            }
        }
        writer.print(prefix)
        writer.print("Local FragmentActivity ")
        writer.print(Integer.toHexString(System.identityHashCode(this)))
        writer.println(" State:")
        // Nested lines are indented two spaces deeper than the caller's prefix.
        val innerPrefix = "$prefix  "
        writer.print(innerPrefix)
        writer.print("mCreated=")
        writer.print(created)
        writer.print(" mResumed=")
        writer.print(resumed)
        writer.print(" mStopped=")
        writer.print(stopped)
        // The catalog dump needs an attached application, so it is skipped before the activity is
        // attached.
        if (application != null) {
            PackCatalog.of(this).dump(innerPrefix, writer)
        }
        // Uses the outer prefix, so the fragment manager's dump lines up with the "Local
        // FragmentActivity" header rather than with its state line.
        fragmentController.supportFragmentManager.dump(prefix, fd, writer, args)
    }

    /**
     * Marks state as not saved before super delivers the result, so fragment transactions made in
     * response are not treated as coming after onSaveInstanceState.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragmentController.noteStateNotSaved()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * dispatchOnCreate must come first: it runs super.onCreate, which the window and lifecycle
     * setup below rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dispatchOnCreate(savedInstanceState)
        AppContext.context = applicationContext

        // Transparent system bars, with dark mode detected from the resources
        val statusBarDetector: (Resources) -> Boolean = SelectorFunction(10)
        // Both scrims are 0, so the status bar is fully transparent in light and dark mode alike.
        val statusBarStyle = BarStyle(0, 0, statusBarDetector)
        val navigationBarDetector: (Resources) -> Boolean = SelectorFunction(10)
        val navigationBarStyle = BarStyle(SystemBarsSetup.lightScrim, SystemBarsSetup.darkScrim, navigationBarDetector)
        // The bars implementation is picked once by SDK level (newest first) and cached, so a device
        // gets the highest implementation its level allows; dark mode comes from the detectors.
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)

        // The screen stays on for as long as this window is visible.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Create notification channels
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Recreating a channel whose id already exists only updates its name and description.
        // Importance, vibration and badge changes made here do not reach devices where the channel
        // was created before.
        val channels = listOf(
            // Episodes channel - High priority, shows banners
            NotificationChannel(
                "anisurge_new_episode",
                "New Episodes",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Notifications when new episodes are available"
                enableVibration(true)
                setShowBadge(true)
            },
            // Donation channel - Default priority, less intrusive
            NotificationChannel(
                "anisurge_donation",
                "Donation Requests",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Donation requests and support appeals"
                enableVibration(false)
                setShowBadge(true)
            },
            // Announcement channel
            NotificationChannel(
                "anisurge_announcement",
                "Announcements",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "App announcements and news"
                enableVibration(true)
                setShowBadge(true)
            },
            // Maintenance channel
            NotificationChannel(
                "anisurge_maintenance",
                "Maintenance",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Scheduled maintenance and downtime alerts"
                enableVibration(false)
                setShowBadge(false)
            }
        )

        notificationManager.createNotificationChannels(channels)

        // Launched on lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = BackgroundTaskCoroutine(2, null, 6))

        val payload = LaunchParser.parse(intent)
        // A restored activity (the screen turned, a return after process death) has opened its launch already.
        notificationPayload.value = if (savedInstanceState == null) payload else null

        // Check if this is a notification tap - skip splash screen
        val intentForCheck = intent
        // A fresh launch skips the splash when its data has a known scheme or is an http(s) link
        // parseWebLink accepts, or when its extras hold a notification key. For example, extras
        // with "Type" match through ignoreCase and give true, while a plain launcher start with no
        // data or extras gives false.
        val isNotificationTap = if (savedInstanceState == null) {
            if (intentForCheck != null) {
                val data = intentForCheck.data
                // Lowercased with Locale.ROOT, so comparing the scheme does not depend on the
                // device's default locale.
                val scheme = data?.scheme?.lowercase(Locale.ROOT)
                if (data != null &&
                    (scheme in LaunchParser.schemes || ((scheme == "https" || scheme == "http") && LaunchParser.parseWebLink(data) != null))
                ) {
                    true
                } else {
                    val extras = intentForCheck.extras
                    // Null extras and empty extras both give false here.
                    if (extras?.isEmpty == false) {
                        val keys = extras.keySet()
                        val hasType = keys.any { it.equals("type", ignoreCase = true) }
                        val hasActionUrl = keys.any { it.equals("actionUrl", ignoreCase = true) }
                        val hasAnimeId = keys.any { it.equals("animeId", ignoreCase = true) }
                        val hasMessageId = keys.any {
                            it.equals("messageId", ignoreCase = true) ||
                            it.equals("message_id", ignoreCase = true) ||
                            it.equals("chatMessageId", ignoreCase = true)
                        }
                        hasType || hasActionUrl || hasAnimeId || hasMessageId
                    } else {
                        false
                    }
                }
            } else {
                false
            }
        } else {
            // Returning from background/process death - skip splash
            true
        }
        skipSplashState.value = isNotificationTap

        val intentForLog = intent
        val intentData = intentForLog?.data
        val skipSplashValue = skipSplashState.value
        val anime = payload?.anime
        val ep = payload?.episode
        val type = payload?.type
        val messageId = payload?.messageId
        val actionUrl = payload?.actionUrl
        Log.d("MainActivity", "onCreate data=$intentData skipSplash=$skipSplashValue anime=$anime ep=$ep type=$type messageId=$messageId actionUrl=$actionUrl")

        // A restored activity stored its sign-in callback already (a tracker disconnected since stays so).
        if (savedInstanceState == null) handleDeepLink(intent)

        // Reuse an existing compose host if there is one, else install a new one with its view tree owners
        val content = ComposableBlock(340729604, MainScreenContent(10, this), true)
        // The compose host is expected as the first child of the content frame. If one is there,
        // only its composition is replaced, and its view tree owners are left as they are.
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeHostView
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeHostView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val rootView = window.decorView
            // Owners are set on the decor view only when none is found, so the compose host can
            // look them up from its ancestors without replacing ones already set.
            if (rootView.findViewTreeLifecycleOwner() == null) {
                rootView.setViewTreeLifecycleOwner(this)
            }
            if (rootView.findViewTreeViewModelStoreOwner() == null) {
                rootView.setViewTreeViewModelStoreOwner(this)
            }
            if (SavedStateOwnerTree.find(rootView) == null) {
                SavedStateOwnerTree.set(rootView, this)
            }
            // Installs the new host with the default content layout params.
            setContentView(composeView, ContentLayout.defaultParams)
        }

        // A restored activity (the screen turned) asked already: its answer, or the request still open, is kept.
        if (savedInstanceState == null) window.decorView.post(ActivityRunnable(this, 2))
    }

    /**
     * The fragment controller gets the first chance to inflate the tag, for fragment tags in
     * layouts; when it returns null, the base class inflates the view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return fragmentController.onCreateView(null, name, context, attrs)
            ?: super.onCreateView(name, context, attrs)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return fragmentController.onCreateView(parent, name, context, attrs)
            ?: super.onCreateView(parent, name, context, attrs)
    }

    /**
     * super runs first, then this controller and registry are destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentController.dispatchDestroy()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * ON_RESUME for the registry and dispatchResume for the fragments come later, in onPostResume.
     */
    override fun onResume() {
        dispatchOnResume()
        lifecycleScope.launch(block = LambdaContinuation(this, null, 28))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        fragmentController.noteStateNotSaved()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * setIntent makes later reads of intent see this one. The splash is always skipped here
     * because the activity is already running, and the payload is replaced even when parsing
     * returns null.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val payload = LaunchParser.parse(intent)
        val intentData = intent.data
        val anime = payload?.anime
        val ep = payload?.episode
        val type = payload?.type
        val msgId = payload?.messageId
        val actUrl = payload?.actionUrl
        Log.d("MainActivity", "onNewIntent data=$intentData anime=$anime ep=$ep type=$type messageId=$msgId actionUrl=$actUrl")
        skipSplashState.value = true
        notificationPayload.value = payload
        handleDeepLink(intent)
    }

    /**
     * super runs first; then resumed is cleared and fragments pause before the registry gets
     * ON_PAUSE.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        fragmentController.dispatchPause()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * Only context menu items reach the fragments, and only after super has not handled the item;
     * any other feature returns false.
     */
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        if (super.onMenuItemSelected(featureId, item)) {
            return true
        }
        return if (featureId == Window.FEATURE_CONTEXT_MENU) {
            fragmentController.dispatchContextItemSelected(item)
        } else false
    }

    /**
     * The registry is moved to RESUMED before the fragments are resumed.
     */
    override fun onPostResume() {
        super.onPostResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fragmentController.dispatchResume()
    }

    /**
     * Marks state not saved before super so that restored transactions can commit.
     * execPendingActions runs queued transactions before the registry and the fragments are
     * started.
     */
    override fun onStart() {
        val controller = fragmentController
        controller.noteStateNotSaved()
        super.onStart()
        stopped = false
        if (!created) {
            created = true
            controller.dispatchActivityCreated()
        }
        controller.execPendingActions()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        controller.dispatchStart()
    }

    override fun onStateNotSaved() {
        fragmentController.noteStateNotSaved()
    }

    /**
     * The loop runs moveFragmentsToCreated until a full pass changes nothing, so each nested
     * fragment at STARTED or above is at CREATED before dispatchStop and ON_STOP.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
        while (moveFragmentsToCreated(fragmentController.supportFragmentManager));
        fragmentController.dispatchStop()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Only links with the two custom schemes are handed to the sign-in continuation; http(s)
     * links, links with no data or no scheme, and notification extras return here without action.
     */
    fun handleDeepLink(intent: Intent) {
        val data = intent.data ?: return
        val scheme = data.scheme?.lowercase(Locale.ROOT) ?: return
        if (scheme != "belvirel" && scheme != "anisurge") return
        lifecycleScope.launch(block = AuthDeepLinkContinuation(data, null))
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Order: super.onCreate, then the registry's ON_CREATE, then the fragments' create, so
     * fragments see a created host.
     */
    fun dispatchOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fragmentController.dispatchCreate()
    }

    /**
     * Marks state not saved, resumes the base class and sets resumed, then runs queued fragment
     * transactions.
     */
    fun dispatchOnResume() {
        val controller = fragmentController
        controller.noteStateNotSaved()
        super.onResume()
        resumed = true
        controller.execPendingActions()
    }
}

/**
 * Recurses into the child manager only when a fragment has a host, and ORs the results so any
 * change at any depth returns true. For example, a STARTED parent with one STARTED child moves the
 * child first and then the parent, and returns true; a second call finds both at CREATED and
 * returns false.
 */
fun moveFragmentsToCreated(manager: FragmentManager): Boolean {
    var result = false
    for (fragment in manager.fragments) {
        if (fragment != null) {
            if (fragment.host != null) {
                result = result or moveFragmentsToCreated(fragment.childFragmentManager)
            }
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                (fragment.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
                result = true
            }
        }
    }
    return result
}
