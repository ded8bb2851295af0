package app.chat

import app.cast.AppContext
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** XP, two-factor and push clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountClientsTest {
    private val standIn = StandIn()

    @After
    fun close() = standIn.close()

    @Test
    fun watchXpIsSentAsAtLeastAMinuteAndReportsTheLevelUp() = runBlocking {
        val xp = XpService(standIn.store(standIn.signUp("ren")), standIn.http)
        // 42 s goes out as 60 s: the level screen's Watch Episode, +75 XP once per episode
        val first = xp.reportWatchXp("ep-1", "starlit-harbor", 42.0).getOrThrow()
        // The first report of ep-1 totals 75 XP and does not level up.
        assertEquals(75L, first.xp)
        assertFalse(first.didLevelUp)
        // Reporting ep-1 again, even at 1800 s, leaves the total at 75.
        assertEquals(75L, xp.reportWatchXp("ep-1", "starlit-harbor", 1800.0).getOrThrow().xp)
        // A second, different episode adds another 75 and is expected to raise the level to 2.
        val second = xp.reportWatchXp("ep-2", "starlit-harbor", 1800.0).getOrThrow()
        assertTrue(second.didLevelUp)
        assertEquals(2, second.level)
    }

    @Test
    fun twoFactorSetupConfirmAndDisable() = runBlocking {
        val api = TwoFactorApi(standIn.store(standIn.signUp("aki")), standIn.http)
        assertFalse(api.status().getOrThrow().twoFactorEnabled)
        val setup = api.setup("password-1").getOrThrow()
        assertTrue(setup.otpauthUrl.contains(setup.secret))
        val code = Backend.state(standIn.base).currentTotp("aki")!!
        assertEquals(8, api.confirm(" $code\n").getOrThrow().backupCodes.size)
        assertTrue(api.status().getOrThrow().twoFactorEnabled)
        // Disabling needs the password and a freshly read code.
        assertTrue(api.disable("password-1", Backend.state(standIn.base).currentTotp("aki")!!).isSuccess)
        assertFalse(api.status().getOrThrow().twoFactorEnabled)
    }

    @Test
    fun pushRegistrationSendsTheDeviceAndPreferences() = runBlocking {
        // Sets the application context before the service is built, for the device registration
        // below.
        AppContext.context = RuntimeEnvironment.getApplication()
        val push = NotificationService(standIn.store(standIn.signUp("nao")), standIn.http)
        assertTrue(push.registerDevice(true, false, 90)) // under this install's token
        val status = push.fetchDeviceStatus()!!
        assertEquals(1 to true, status.totalCount to status.hasDevice)
        val user = Backend.state(standIn.base).findUser("nao")!!
        assertEquals(listOf(60, false), listOf(user.reminderMinutesBefore, user.watchlistRemindersEnabled)) // the preferences patched
    }
}
