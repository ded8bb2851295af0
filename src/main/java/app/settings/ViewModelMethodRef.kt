/*
 * Routes a single untyped callback argument to a SettingsViewModel or UriOpener method, with a
 * fixed integer index choosing the branch. Each branch casts the receiver and the argument to the
 * types that branch needs, so a wrongly paired index, receiver or argument fails with
 * ClassCastException when invoked. Some branches call the view model directly. Others launch a
 * coroutine in its viewModelScope or pass a wrapped value to updateSettings.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.lazylayout.IntUpdate
import app.lazylayout.SetIntAction
import app.platform.UriOpener
import app.updates.BooleanUpdate
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.platform.ChatImagePick
import kotlinx.coroutines.launch

/**
 * switchIndex 15 and 20 need a UriOpener receiver and every other index needs a SettingsViewModel.
 * Several indices repeat the same call (1 and 7, 2 and 8, 3 and 9, 4 and 10), and any index
 * outside 0–28, negatives included, reaches the else branch.
 */
internal class ViewModelMethodRef(private val switchIndex: Int, private val receiver: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (switchIndex) {
            0 -> (receiver as SettingsViewModel).setRedeemCodeDraft(p1 as String)
            1 -> (receiver as SettingsViewModel).revokeAuthSession(p1 as String)
            // The toggle runs inside viewModelScope, so it is cancelled if the view model is
            // cleared before it finishes.
            2 -> (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(p1 as Boolean, receiver as SettingsViewModel, null))
            3 -> (receiver as SettingsViewModel).onTotpPasswordChange(p1 as String)
            4 -> (receiver as SettingsViewModel).onTotpCodeChange(p1 as String)
            5 -> (receiver as SettingsViewModel).onCustomPfpPicked(p1 as ChatImagePick?)
            // The second BooleanUpdate argument picks the target, and indices 22–26 map to 7, 11,
            // 10, 8, 9, which is not in ascending order.
            6 -> (receiver as SettingsViewModel).setCurrentPassword(p1 as String)
            7 -> (receiver as SettingsViewModel).revokeAuthSession(p1 as String)
            8 -> (receiver as SettingsViewModel).viewModelScope.launch(block = AppLockCoroutine(p1 as Boolean, receiver as SettingsViewModel, null))
            9 -> (receiver as SettingsViewModel).onTotpPasswordChange(p1 as String)
            10 -> (receiver as SettingsViewModel).onTotpCodeChange(p1 as String)
            // Casting to Number accepts any boxed numeric type, so a Long 3L becomes 3; toInt
            // truncates values outside the Int range.
            11 -> (receiver as SettingsViewModel).setNewPassword(p1 as String)
            12 -> (receiver as SettingsViewModel).setConfirmPassword(p1 as String)
            13 -> (receiver as SettingsViewModel).equipShopFrame(p1 as BffShopItem?)
            14 -> (receiver as SettingsViewModel).setChatProfilePrivate(p1 as Boolean)
            15 -> (receiver as UriOpener).openUri(p1 as String)
            16 -> (receiver as SettingsViewModel).setShopKind(p1 as String)
            17 -> (receiver as SettingsViewModel).onCustomPfpPicked(p1 as ChatImagePick?)
            18 -> (receiver as SettingsViewModel).viewModelScope.launch(block = StoreActionCoroutine(receiver as SettingsViewModel, p1 as String, null, 2))
            19 -> (receiver as SettingsViewModel).setRedeemCodeDraft(p1 as String)
            20 -> (receiver as UriOpener).openUri(p1 as String)
            21 -> (receiver as SettingsViewModel).saveNameColor(p1 as String?)
            22 -> (receiver as SettingsViewModel).updateSettings(BooleanUpdate(p1 as Boolean, 7))
            23 -> (receiver as SettingsViewModel).updateSettings(BooleanUpdate(p1 as Boolean, 11))
            24 -> (receiver as SettingsViewModel).updateSettings(BooleanUpdate(p1 as Boolean, 10))
            25 -> (receiver as SettingsViewModel).updateSettings(BooleanUpdate(p1 as Boolean, 8))
            26 -> (receiver as SettingsViewModel).updateSettings(BooleanUpdate(p1 as Boolean, 9))
            27 -> (receiver as SettingsViewModel).updateSettings(IntUpdate((p1 as Number).toInt(), 2))
            28 -> (receiver as SettingsViewModel).viewModelScope.launch(block = SetIntAction(receiver as SettingsViewModel, (p1 as Number).toInt(), null, 5))
            else -> (receiver as SettingsViewModel).viewModelScope.launch(block = StoreActionCoroutine(receiver as SettingsViewModel, p1 as String, null, 8))
        }
    }
}
