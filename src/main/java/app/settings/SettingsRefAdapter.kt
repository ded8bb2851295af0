/*
 * Acts as a one-argument function reference whose integer id decides what happens to the argument
 * on the bound receiver. Some ids call a SettingsViewModel member directly and return its result.
 * Others launch a coroutine object on the view model's viewModelScope and return Unit. Ids 27 and
 * up act on a UriOpener or ExtensionSource receiver instead. The view-model constructor takes the
 * reflective name and signature from the companion table, so the id, that table and the branches
 * of invoke must stay aligned.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.anime.ui.ExtensionSource
import app.chat.ChatCoroutine
import app.extension.ExtensionRequest
import app.i18n.AppLocale
import app.player.PlayerEnhancementSettings
import app.player.PlayerUtilitySettings
import app.chat2.AppTaskCoroutine
import app.theme.AppThemeId
import app.util.UriOpener
import app.util.open
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/** Bound one-argument function reference; [referenceId] selects the member that is invoked. */
class SettingsRefAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Set once at construction. Only invoke uses it; the reflective name and signature handed to
     * the superclass are separate values.
     */
    val referenceId: Int

    /**
     * Passes every reflection field through unchanged. The caller must supply a receiver of the
     * type that the chosen id's branch casts to.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        referenceId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.referenceId = referenceId
    }

    /**
     * Fixes the arity at 1 and the flags at 0. The method name is the signature up to '(', so id
     * 10 yields setUsernameDraft.
     */
    constructor(viewModel: SettingsViewModel, referenceId: Int) : super(
        1,
        viewModel,
        SettingsViewModel::class.java,
        viewModelSignature(referenceId).substringBefore('('),
        viewModelSignature(referenceId),
        0,
    ) {
        this.referenceId = referenceId
    }

    /**
     * Each branch first casts arg to the type its id expects, so a wrong or null argument throws
     * instead of being ignored. Launched branches return before their coroutine runs and discard
     * the Job.
     */
    override fun invoke(arg: Any?): Any? =
        when (referenceId) {
            0  -> { val value = arg as AppLocale;   (receiver as SettingsViewModel).viewModelScope.launch(block = SuspendTaskRunner(receiver as SettingsViewModel, value, null, 1)); Unit }
            1  -> { val value = arg as PlayerEnhancementSettings; (receiver as SettingsViewModel).setPlayerEnhancements(value) }
            2  -> { val value = arg as PlayerUtilitySettings;     (receiver as SettingsViewModel).setPlayerUtilities(value) }
            // Ids 3–8, 11 and 12 all launch AppLockCoroutine with the same argument shape. They
            // differ only in the trailing integer, so changing an id's pairing changes what runs.
            3  -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 3)); Unit }
            4  -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 5)); Unit }
            5  -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 7)); Unit }
            6  -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 6)); Unit }
            7  -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 8)); Unit }
            8  -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 4)); Unit }
            9  -> { val value = arg as AppThemeId;  (receiver as SettingsViewModel).viewModelScope.launch(block = ChatCoroutine(receiver as SettingsViewModel, value, null, 27)); Unit }
            10 -> { val value = arg as String;      (receiver as SettingsViewModel).setUsernameDraft(value) }
            11 -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 2)); Unit }
            12 -> { val value = arg as Boolean;     (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(receiver as SettingsViewModel, value, null, 9)); Unit }
            13 -> { val value = arg as String;      (receiver as SettingsViewModel).viewModelScope.launch(block = StoreActionCoroutine(receiver as SettingsViewModel, value, null, 9)); Unit }
            14 -> { val value = arg as Boolean;     (receiver as SettingsViewModel).setTrackerAutoSync(value) }
            // Only the Function2 interface is checked here; its parameter types are not verified.
            15 -> { val value = arg as Function2<*, *, *>; (receiver as SettingsViewModel).viewModelScope.launch(block = AppTaskCoroutine(receiver as SettingsViewModel, value, null, 13)); Unit }
            16 -> { val value = arg as String;      (receiver as SettingsViewModel).viewModelScope.launch(block = AppTaskCoroutine(receiver as SettingsViewModel, value, null, 15)); Unit }
            17 -> { val value = arg as String;      (receiver as SettingsViewModel).reportBackupError(value) }
            18 -> { val value = arg as String;      (receiver as SettingsViewModel).setBioDraft(value) }
            19 -> { val value = arg as String;      (receiver as SettingsViewModel).saveDiscordToken(value) }
            20 -> { val value = arg as String;      (receiver as SettingsViewModel).setWebsiteDraft(value) }
            // Ids 21 and 22 accept any Number, so an Int or a Long both work. The formatted string
            // is returned to the caller.
            21 -> { val value = (arg as Number).toLong(); (receiver as SettingsViewModel).formatBytes(value) }
            22 -> { val value = (arg as Number).toLong(); (receiver as SettingsViewModel).formatBytesCompact(value) }
            // The list's element type is not checked at this point.
            23 -> { val value = arg as List<*>;     (receiver as SettingsViewModel).updateServerPriority(value) }
            24 -> { val value = arg as Boolean;     (receiver as SettingsViewModel).setNotificationsEnabled(value) }
            25 -> { val value = arg as Boolean;     (receiver as SettingsViewModel).setNotificationsNewEpisode(value) }
            // Number.toInt truncates a fraction, so 30.9 becomes 30.
            26 -> { val value = (arg as Number).toInt(); (receiver as SettingsViewModel).setNotificationReminderMinutes(value) }
            // Ids 27 and 28 behave identically, and both need the receiver to be a UriOpener.
            27 -> { val value = arg as String; (receiver as UriOpener).open(value) }
            28 -> { val value = arg as String; (receiver as UriOpener).open(value) }
            else -> (receiver as ExtensionSource).handle(arg as ExtensionRequest)
        }

    /**
     * Maps an id to a JVM method descriptor for SettingsViewModel. Any id without an entry,
     * including 0 and ids above 26, gets the final entry.
     */
    private companion object {
        /** JVM signature of the [SettingsViewModel] member bound for the given id. */
        fun viewModelSignature(referenceId: Int): String =
            when (referenceId) {
                1 -> "setPlayerEnhancements(Lcom/sampledev/belvirel/player/PlayerEnhancementSettings;)V"
                2 -> "setPlayerUtilities(Lcom/sampledev/belvirel/player/PlayerUtilitySettings;)V"
                3 -> "setFloatingBottomNav(Z)V"
                4 -> "setLiquidGlassBottomNav(Z)V"
                5 -> "setQuickActionMenu(Z)V"
                6 -> "setPreferRomajiAnimeTitles(Z)V"
                7 -> "setShowFullAnimeTitles(Z)V"
                8 -> "setLegacyScheduleUi(Z)V"
                9 -> "setThemeId(Lcom/sampledev/belvirel/theme/AppThemeId;)V"
                10 -> "setUsernameDraft(Ljava/lang/String;)V"
                11 -> "setCompactCards(Z)V"
                12 -> "setShowScoreBadges(Z)V"
                13 -> "setHomeDesign(Ljava/lang/String;)V"
                14 -> "setTrackerAutoSync(Z)V"
                15 -> "createBackup(Lkotlin/jvm/functions/Function2;)V"
                16 -> "restoreBackup(Ljava/lang/String;)V"
                17 -> "reportBackupError(Ljava/lang/String;)V"
                18 -> "setBioDraft(Ljava/lang/String;)V"
                19 -> "saveDiscordToken(Ljava/lang/String;)V"
                20 -> "setWebsiteDraft(Ljava/lang/String;)V"
                21 -> "formatBytes(J)Ljava/lang/String;"
                22 -> "formatBytesCompact(J)Ljava/lang/String;"
                23 -> "updateServerPriority(Ljava/util/List;)V"
                24 -> "setNotificationsEnabled(Z)V"
                25 -> "setNotificationsNewEpisode(Z)V"
                26 -> "setNotificationReminderMinutes(I)V"
                else -> "setAppLocale(Lcom/sampledev/belvirel/i18n/AppLocale;)V"
            }
    }
}
