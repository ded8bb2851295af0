/*
 * Runs one settings action against SettingsViewModel, picked by an integer code and given one
 * string input. run sends the code to a private suspend method. Most of these set a loading flag
 * in the view model's shared state, call an API held by the view model, and fold the Result into
 * either new state or an error message. Every state change goes through updateState, a
 * compare-and-set retry loop, so a change made by another coroutine in between is not overwritten.
 * The selection, style and layout actions write to the settings store and leave the UI state
 * alone.
 */
package app.settings

import app.chat.ShopRepository
import app.selection.SelectionState
import app.ui3.normalizeImageUrl
import com.gallavex.belvirel.data.models.toUserProfile

/**
 * A null input is read as empty. The action code picks the branch in run, and any code outside 0
 * to 9 falls through to two-factor setup.
 */
internal class StoreActionCoroutine(
    private val viewModel: SettingsViewModel,
    private val input: String?,
    private val action: Int
) {

    /**
     * Shop-loading form: action 1 ignores input and reads the shop kind from the current state.
     */
    constructor(viewModel: SettingsViewModel) : this(viewModel, null, 1)

    /**
     * Selection form: action 5 commits the given input as the selection.
     */
    constructor(viewModel: SettingsViewModel, input: String?) : this(viewModel, input, 5)

    /**
     * The getter reads viewModel.state on each access rather than caching it, so every update
     * works on the view model's live holder.
     */
    private val state get() = viewModel.state

    suspend fun run() {
        // With a null input, an action such as redeem (3) sends an empty string to its API rather
        // than skipping the call.
        val value = input.orEmpty()
        when (action) {
            0 -> enableTwoFactor(value)
            1 -> loadShop(state.value.shopKind)
            2 -> purchaseItem(value)
            3 -> redeemCode(value)
            4 -> regenerateBackupCodes(value)
            5 -> commitSelection(value)
            6 -> saveNameColor(value)
            7 -> updateUsername(value)
            8 -> saveStylePreference(value)
            9 -> applyLayout(value)
            else -> setupTwoFactor(value)
        }
    }

    private suspend fun loadShop(kind: String) {
        updateState { copy(shopLoading = true, errorMessage = null) }
        // Stickers go to a separate API. Both branches ask for the first page of 15 items from
        // offset 0.
        val result = if (kind == "sticker") {
            viewModel.stickerShopApi.loadShopMe(15, 0, true)
        } else {
            viewModel.shopApi.loadShopMe(limit = 15, offset = 0, kind = kind)
        }
        result.fold(
            onSuccess = { response ->
                updateState {
                    // The owned list is replaced only when loading avatar frames. Loads of other
                    // kinds keep the owned list already in state.
                    copy(
                        coins = response.coins,
                        shopCatalog = response.catalog,
                        shopCatalogHasMore = response.catalogHasMore,
                        shopCatalogTotal = response.catalogTotal,
                        shopOwned = if (kind == "avatar_frame") response.owned else shopOwned,
                        shopLoading = false
                    )
                }
                viewModel.applyCatalog(response.catalog)
            },
            onFailure = { error ->
                updateState { copy(errorMessage = error.message ?: "Failed to load shop", shopLoading = false) }
            }
        )
    }

    private suspend fun purchaseItem(itemId: String) {
        updateState { copy(purchasingItemId = itemId, errorMessage = null, successMessage = null) } // the notice of the purchase before goes too
        // The API is chosen from the shop kind in state at the time of purchase, not from the kind
        // of the item.
        val result = if (state.value.shopKind == "sticker") {
            viewModel.stickerShopApi.purchase(itemId)
        } else {
            viewModel.shopApi.purchase(itemId)
        }
        result.fold(
            onSuccess = { response ->
                updateState {
                    // Only the catalog entry whose id matches the purchased item is swapped for
                    // the server's copy. All other entries stay as they were.
                    val updatedCatalog = shopCatalog.map { item ->
                        if (item.id == response.item.id) response.item else item
                    }
                    // An avatar frame is appended only if its id is not already owned, so buying
                    // it a second time adds no duplicate.
                    val updatedOwned = if (response.item.kind == "avatar_frame") {
                        if (shopOwned.any { it.id == response.item.id }) shopOwned else shopOwned + response.item
                    } else {
                        shopOwned
                    }
                    // If the server sends a user, it replaces the profile. Otherwise the existing
                    // profile gets the new coin count, and a null profile stays null.
                    copy(
                        coins = response.coins,
                        shopCatalog = updatedCatalog,
                        shopOwned = updatedOwned,
                        purchasingItemId = null,
                        successMessage = "Purchased ${response.item.name}",
                        userProfile = response.user?.toUserProfile() ?: userProfile?.copy(coins = response.coins)
                    )
                }
                // Warm the image cache with the purchased item's asset.
                ShopRepository.prefetch(listOfNotNull(normalizeImageUrl(response.item.assetUrl)).map { it to null }, 1)
            },
            onFailure = { error ->
                updateState { copy(errorMessage = error.message ?: "Purchase failed", purchasingItemId = null) }
            }
        )
    }

    private suspend fun redeemCode(code: String) {
        updateState { copy(isRedeemingCode = true, errorMessage = null, successMessage = null) } // the notice of the code before goes too
        viewModel.shopApi.redeem(code).fold(
            onSuccess = { response ->
                updateState {
                    // The draft is cleared only on success, so a rejected code stays in the field.
                    // Without a server message, a reward of 50 reads "Redeemed 50 Berries".
                    copy(
                        redeemCodeDraft = "",
                        isRedeemingCode = false,
                        coins = response.coins,
                        userProfile = response.user?.toUserProfile() ?: userProfile?.copy(coins = response.coins),
                        successMessage = response.message ?: "Redeemed ${response.rewardCoins} Berries"
                    )
                }
            },
            onFailure = { error ->
                updateState { copy(errorMessage = error.message ?: "Could not redeem code", isRedeemingCode = false) }
            }
        )
    }

    private suspend fun regenerateBackupCodes(code: String) {
        updateState { copy(twoFactorLoading = true, twoFactorError = null, successMessage = null) } // the notice of the codes before goes too
        viewModel.twoFactorApi.regenerate(code).fold(
            onSuccess = {
                updateState {
                    // The old backup codes are replaced wholesale, and the code the user typed is
                    // cleared.
                    copy(
                        backupCodes = it.backupCodes,
                        successMessage = "New backup codes generated",
                        twoFactorLoading = false,
                        twoFactorCodeInput = ""
                    )
                }
            },
            onFailure = {
                updateState { copy(twoFactorError = it.message ?: "Could not regenerate codes", twoFactorLoading = false) }
            }
        )
    }

    /**
     * The value is saved to the store, the repository and the in-memory SelectionState before the
     * committed flag is set in the store and in memory.
     */
    private suspend fun commitSelection(value: String) {
        viewModel.settingsStore.saveSelection(value)
        viewModel.selectionRepository.select(value)
        SelectionState.select(value)
        viewModel.settingsStore.setSelectionCommitted(true)
        SelectionState.setCommitted(true)
    }

    /**
     * Only the loading flag is set here. The picker closes only when the save succeeds, so on
     * failure it stays open with the error.
     */
    private suspend fun saveNameColor(color: String) {
        updateState { copy(savingNameColor = true) }
        viewModel.connectionHandle.saveNameColor(color).fold(
            onSuccess = { profile ->
                updateState { copy(userProfile = profile, savingNameColor = false, nameColorPickerOpen = false) }
            },
            onFailure = { error ->
                updateState { copy(errorMessage = error.message ?: "Failed to save name color", savingNameColor = false) }
            }
        )
    }

    private suspend fun updateUsername(username: String) {
        updateState { copy(updatingUsername = true, errorMessage = null) }
        viewModel.connectionHandle.updateUsername(username).fold(
            onSuccess = { profile ->
                updateState {
                    copy(
                        userProfile = profile,
                        usernameField = profile.username.orEmpty(),
                        successMessage = "Username updated",
                        updatingUsername = false
                    )
                }
            },
            onFailure = { error ->
                updateState { copy(errorMessage = error.message ?: "Failed to update username", updatingUsername = false) }
            }
        )
    }

    private suspend fun saveStylePreference(style: String) {
        viewModel.settingsStore.saveStylePreference(style)
    }

    /**
     * The raw layout string is saved first, then translated into the two boolean flags.
     */
    private suspend fun applyLayout(layout: String) {
        val settingsStore = viewModel.settingsStore
        settingsStore.saveLayout(layout)
        // Each layout maps onto the expanded / minimalistic flags.
        when (layout) {
            "expanded" -> {
                settingsStore.setExpandedLayout(true)
                settingsStore.setMinimalisticLayout(false)
            }
            "minimalistic" -> {
                settingsStore.setExpandedLayout(false)
                settingsStore.setMinimalisticLayout(true)
            }
            "neo" -> {
                // "neo" and any unknown layout both clear both flags, so they differ only in the
                // saved string.
                settingsStore.setExpandedLayout(false)
                settingsStore.setMinimalisticLayout(false)
            }
            else -> {
                settingsStore.setExpandedLayout(false)
                settingsStore.setMinimalisticLayout(false)
            }
        }
    }

    private suspend fun enableTwoFactor(code: String) {
        // Only twoFactorError is cleared here. A general errorMessage from an earlier action is
        // left as it is.
        updateState { copy(twoFactorLoading = true, twoFactorError = null) }
        viewModel.twoFactorApi.confirm(code).fold(
            onSuccess = { response ->
                updateState {
                    // Once enabled, the setup secret and URL are dropped from state, and the new
                    // backup codes are kept for display.
                    copy(
                        twoFactorEnabled = true,
                        successMessage = "Two-factor authentication enabled",
                        message = null, // an earlier disable's notice goes with it
                        backupCodes = response.backupCodes,
                        twoFactorLoading = false,
                        twoFactorSecret = null,
                        twoFactorUrl = null,
                        twoFactorCodeInput = ""
                    )
                }
            },
            onFailure = { error ->
                updateState { copy(twoFactorError = error.message ?: "Invalid code", twoFactorLoading = false) }
            }
        )
    }

    private suspend fun setupTwoFactor(password: String) {
        updateState { copy(twoFactorLoading = true, twoFactorError = null) }
        viewModel.twoFactorApi.setup(password).fold(
            onSuccess = { response ->
                updateState {
                    // The secret and otpauth URL stay in state for the confirm step (action 0),
                    // which clears them on success. Both typed inputs are cleared.
                    copy(
                        twoFactorSecret = response.secret,
                        twoFactorUrl = response.otpauthUrl,
                        twoFactorLoading = false,
                        twoFactorPasswordInput = "",
                        twoFactorCodeInput = ""
                    )
                }
            },
            onFailure = { error ->
                updateState { copy(twoFactorError = error.message ?: "Could not start 2FA setup", twoFactorLoading = false) }
            }
        )
    }

    /**
     * The transform is applied to a snapshot and written only if the state still holds that
     * snapshot. If another writer got in first, the loop reruns the transform on the fresh value,
     * so it may run more than once.
     */
    private inline fun updateState(transform: SettingsUiState.() -> SettingsUiState) {
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.transform())) return
        }
    }
}
