package app.settings

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.chat.StandIn
import app.chat.closeScreen
import app.chat.settle
import app.chat.showScreen
import app.chat.texts
import app.navigation2.AnimePrefs
import backend.Backend
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J108-J110: the XP tab, the store's steps (StoreActionCoroutine) through SettingsViewModel as the app builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    private fun signedIn(name: String): SettingsViewModel {
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp(name)) }
        return SettingsViewModel().also { vm -> await { vm.uiState.value.isSignedIn && !vm.uiState.value.isRefreshing } }
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(done())
    }

    private fun SettingsViewModel.store(input: String?, action: Int) =
        viewModelScope.launch(block = StoreActionCoroutine(this, input, null, action)).also { job -> await { job.isCompleted } }

    @Test
    fun framesAreListedAndBoughtWithBerries() { // J109
        val vm = signedIn("mika")
        vm.store(null, 1)
        assertEquals(listOf("frame-sakura", "frame-neon", "frame-gold"), vm.uiState.value.shopCatalog.map { it.id })
        assertEquals(100, vm.uiState.value.coins)
        vm.store("frame-sakura", 2) // 120 Berries
        assertEquals("Not enough coins", vm.uiState.value.errorMessage)
        Backend.state(standIn.base).setCoins("mika", 300)
        vm.store("frame-sakura", 2)
        with(vm.uiState.value) {
            assertEquals(listOf("Purchased Sakura Frame", 180, listOf("frame-sakura")), listOf(successMessage, coins, shopOwned.map { it.id }))
            assertTrue(shopCatalog.first { it.id == "frame-sakura" }.owned)
        }
        vm.store("frame-gold", 2) // premium only: the billing stand-in never makes the account premium
        assertEquals("This item needs premium", vm.uiState.value.errorMessage)
        assertEquals(180, Backend.state(standIn.base).findUser("mika")!!.coins)
        vm.setShopKind("sticker") // the sticker tab: the stickers sold for Berries
        vm.store(null, 1)
        vm.store(vm.uiState.value.shopCatalog.single().id, 2)
        assertEquals(listOf("Purchased Cry", 150), listOf(vm.uiState.value.successMessage, vm.uiState.value.coins))
    }

    @Test
    fun theXpTabShowsTheRankAndTheLeaderboard() { // J108 on screen
        runBlocking { AnimePrefs.sessionStore().save(standIn.signUp("aki")) }
        standIn.signUp("bodhi")
        synchronized(Backend.state(standIn.base)) { Backend.state(standIn.base).findUser("aki")!!.xp = 1200 } // level 5
        val screen = showScreen { SettingsScreenContent(SettingsViewModel(), XpTab) }
        screen.get().settle { screen.get().texts().containsAll(listOf("Otaku", "Level 5  \u00b7  Silver", "#1  Level 5", "#2  Level 1")) }
        screen.closeScreen()
    }

    @Test
    fun aCodeIsRedeemedOnce() { // J110
        val vm = signedIn("rio")
        vm.setRedeemCodeDraft("welcome50")
        vm.store(vm.uiState.value.redeemCodeDraft, 3)
        with(vm.uiState.value) { assertEquals(listOf("Redeemed 50 Berries", 150, ""), listOf(successMessage, coins, redeemCodeDraft)) }
        vm.store("WELCOME50", 3)
        assertEquals("You already used this code", vm.uiState.value.errorMessage)
        vm.store("NOPE", 3)
        assertEquals("Unknown code", vm.uiState.value.errorMessage)
    }
}
