/*
 * Wraps the backend's coin-game endpoints. Each public method serializes its request with this
 * class's own Json and passes the path, the body and the response serializer to the private call.
 * That helper reads the stored session, sends the request to ApiConfig.baseUrl() plus the path and
 * decodes the reply. A missing session, a non-2xx status or an undecodable body each end up inside
 * the returned Result. Round games keep their state on the server: the gameId from a start or
 * create call must be sent back with every later answer, reveal, hint or cashout.
 */
package app.chat

import app.lambdas.HttpClient
import com.gallavex.belvirel.data.models.BffAnimeGameItem
import com.gallavex.belvirel.data.models.BffAnimeGuessHintResponse
import com.gallavex.belvirel.data.models.BffAnimeGuessStartRequest
import com.gallavex.belvirel.data.models.BffAnimeGuessStartResponse
import com.gallavex.belvirel.data.models.BffCoinFlipResponse
import com.gallavex.belvirel.data.models.BffCrashStartRequest
import com.gallavex.belvirel.data.models.BffDailyClaimResponse
import com.gallavex.belvirel.data.models.BffErrorResponse
import com.gallavex.belvirel.data.models.BffGameIdRequest
import com.gallavex.belvirel.data.models.BffGameStatusResponse
import com.gallavex.belvirel.data.models.BffHigherLowerAnswerRequest
import com.gallavex.belvirel.data.models.BffMinesCashoutResponse
import com.gallavex.belvirel.data.models.BffMinesCreateRequest
import com.gallavex.belvirel.data.models.BffMinesCreateResponse
import com.gallavex.belvirel.data.models.BffMinesRevealRequest
import com.gallavex.belvirel.data.models.BffMinesRevealResponse
import com.gallavex.belvirel.data.models.BffTriviaAnswerRequest
import com.gallavex.belvirel.data.models.BffTriviaStartResponse
import com.gallavex.belvirel.data.models.BffWheelSpinRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.takeFrom
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The games service (AnimePrefs.gamesService): the Berries balance and every coin game on the
 * backend's /games paths, signed in with the session's token. The server holds the coins and the
 * rules of each round; these calls only send the player's moves. Every call gives a failed Result
 * with the server's error text (for example "Not enough coins") instead of throwing.
 */
class BffClient2(
    private val sessionStore: SessionStore,
    private val httpClient: HttpClient,
) {
    /**
     * explicitNulls = false leaves null request fields out of the JSON and decodes missing
     * nullable keys as null. coerceInputValues turns a JSON null in a non-null field with a
     * default into that default, so a reply with "coins": null decodes as 0.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        coerceInputValues = true
    }

    /** The server's error field, its message, or the raw body (the BffClient rule). */
    fun parseErrorMessage(bodyText: String): String {
        // A body that is not JSON, such as an HTML error page, decodes to null here, so the raw
        // text is returned. For example {"error":"x"} gives "x", {"message":"y"} gives "y", and an
        // empty body gives "Request failed".
        val parsed = runCatching { json.decodeFromString(BffErrorResponse.serializer(), bodyText) }.getOrNull()
        return parsed?.error ?: parsed?.message ?: bodyText.ifBlank { "Request failed" }
    }

    /**
     * The method defaults to POST, and only getGameStatus passes GET. A null body sends no content
     * type, so the GET carries no JSON header.
     */
    private suspend fun <T> call(
        path: String,
        result: KSerializer<T>,
        body: String? = null,
        method: HttpMethod = HttpMethod.Post,
    ): Result<T> = runCatching {
        // This check runs before any network I/O, so a signed-out call makes no request and fails
        // with this message.
        val session = sessionStore.getSession() ?: throw IllegalStateException("Not signed in")
        val response = httpClient.request {
            // baseUrl() already ends in /v1, so "/games/mines" becomes "<base>/v1/games/mines";
            // takeFrom also keeps a query such as "?sync=1" in the path.
            url.takeFrom(ApiConfig.baseUrl() + path)
            ApiConfig.applyAuth(this, session)
            this.method = method
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }
        // The body is read once as UTF-8 whatever charset the server declares, because both the
        // error path and the decoder need the same text.
        val text = response.bodyAsText(Charsets.UTF_8)
        // The status is checked before decoding, so an error body never reaches the result
        // serializer, where it could decode into a response full of defaults.
        if (!response.status.isSuccess()) throw IllegalStateException(parseErrorMessage(text))
        json.decodeFromString(result, text)
    }

    private inline fun <reified B> encode(body: B): String = json.encodeToString(kotlinx.serialization.serializer<B>(), body)

    /** Balance, free-spin and daily flags and the game costs; forceSync asks the server for fresh totals. */
    @JvmName("getGameStatus")
    suspend fun getGameStatus(forceSync: Boolean?): Result<BffGameStatusResponse> =
        call(if (forceSync == true) "/games/status?sync=1" else "/games/status", BffGameStatusResponse.serializer(), method = HttpMethod.Get)

    /**
     * The literal "{}" still goes out as a JSON body with the JSON content type, for endpoints
     * that take no fields.
     */
    suspend fun claimDailyReward(): Result<BffDailyClaimResponse> =
        call("/games/daily/claim", BffDailyClaimResponse.serializer(), "{}")

    /**
     * The flag is inverted: paid = true sends freeSpin = false, and paid = false asks the server
     * to spend a free spin.
     */
    suspend fun spinWheel(paid: Boolean): Result<BffWheelSpinResponse> =
        call("/games/wheel/spin", BffWheelSpinResponse.serializer(), encode(BffWheelSpinRequest(freeSpin = !paid)))

    suspend fun flipCoin(bet: Int, side: String): Result<BffCoinFlipResponse> =
        call("/games/coinflip", BffCoinFlipResponse.serializer(), encode(BffCoinFlipRequest(bet, side)))

    @JvmName("disabledFeatureN")
    suspend fun startCrashGame(bet: Int): Result<BffCrashStartResponse> =
        call("/games/crash/start", BffCrashStartResponse.serializer(), encode(BffCrashStartRequest(bet)))

    suspend fun cashOutCrash(gameId: String): Result<BffCrashCashoutResponse> =
        call("/games/crash/cashout", BffCrashCashoutResponse.serializer(), encode(BffGameIdRequest(gameId)))

    /** A mines board of 25 tiles with 3 mines. */
    @JvmName("createMinesGame")
    suspend fun createMinesGame(bet: Int): Result<BffMinesCreateResponse> =
        call("/games/mines", BffMinesCreateResponse.serializer(), encode(BffMinesCreateRequest(bet, MINES)))

    /**
     * The arguments are swapped on the way in: the method takes the tile first, but the request is
     * built with gameId first.
     */
    suspend fun minesReveal(tileIndex: Int, gameId: String): Result<BffMinesRevealResponse> =
        call("/games/mines/reveal", BffMinesRevealResponse.serializer(), encode(BffMinesRevealRequest(gameId, tileIndex)))

    suspend fun cashOutMines(gameId: String): Result<BffMinesCashoutResponse> =
        call("/games/mines/cashout", BffMinesCashoutResponse.serializer(), encode(BffGameIdRequest(gameId)))

    @JvmName("disabledFeatureO")
    suspend fun startHigherLowerGame(): Result<BffHigherLowerStartResponse> =
        call("/games/higher-lower/start", BffHigherLowerStartResponse.serializer(), "{}")

    suspend fun higherLowerAnswer(gameId: String, answer: String): Result<BffHigherLowerAnswerResponse> =
        call("/games/higher-lower/answer", BffHigherLowerAnswerResponse.serializer(), encode(BffHigherLowerAnswerRequest(gameId, answer)))

    suspend fun startTriviaGame(): Result<BffTriviaStartResponse> =
        call("/games/trivia/start", BffTriviaStartResponse.serializer(), "{}")

    /**
     * A null gameId is sent as an empty string, not left out, so the server always receives the
     * field.
     */
    @JvmName("submitTriviaAnswer")
    suspend fun triviaAnswer(choiceIndex: Int, gameId: String?): Result<BffTriviaAnswerResponse> =
        call("/games/trivia/answer", BffTriviaAnswerResponse.serializer(), encode(BffTriviaAnswerRequest(gameId.orEmpty(), choiceIndex)))

    @JvmName("disabledFeatureM")
    suspend fun startAnimeGuess(mode: String?): Result<BffAnimeGuessStartResponse> =
        call("/games/anime-guess/start", BffAnimeGuessStartResponse.serializer(), encode(BffAnimeGuessStartRequest(mode)))

    suspend fun requestHint(gameId: String): Result<BffAnimeGuessHintResponse> =
        call("/games/anime-guess/hint", BffAnimeGuessHintResponse.serializer(), encode(BffGameIdRequest(gameId)))

    /** answer is the picked choice's id or a typed title; timestamp is sent when the screen has one. */
    suspend fun guessAnswer(gameId: String, answer: String, timestamp: String?): Result<BffAnimeGuessAnswerResponse> =
        call("/games/anime-guess/answer", BffAnimeGuessAnswerResponse.serializer(), encode(BffAnimeGuessAnswerRequest(gameId, answer, timestamp)))

    private companion object {
        // This fixed mine count goes with every createMinesGame call; callers cannot choose
        // another.
        const val MINES = 3
    }
}

/**
 * The side text is passed through unchanged, so its spelling has to match what the server accepts.
 */
@Serializable
data class BffCoinFlipRequest(val bet: Int, val side: String)

/**
 * When timestamp is null the key is left out of the JSON entirely, because this class's Json has
 * explicitNulls = false.
 */
@Serializable
data class BffAnimeGuessAnswerRequest(val gameId: String, val answer: String, val timestamp: String? = null)

/**
 * segmentIndex defaults to -1 when the server omits it, so a missing index is never mistaken for
 * segment 0.
 */
@Serializable
data class BffWheelSpinResponse(
    val prize: Int = 0,
    val label: String = "",
    val segmentIndex: Int = -1,
    val coins: Int = 0,
    val freeSpin: Boolean = false,
)

/** startedAt is the server's start time, kept as text. */
@Serializable
data class BffCrashStartResponse(
    val gameId: String = "",
    val bet: Int = 0,
    val coins: Int = 0,
    val state: String = "",
    val startedAt: String = "",
    val growthPerSecond: Double = 0.0,
    val currentMultiplier: Double = 1.0,
)

/**
 * multiplier and crashPoint default to 1.0 when absent, which is the value a round starts at in
 * currentMultiplier.
 */
@Serializable
data class BffCrashCashoutResponse(
    val gameId: String = "",
    val multiplier: Double = 1.0,
    val state: String = "",
    val crashed: Boolean = false,
    val crashPoint: Double = 1.0,
    val payout: Int = 0,
    val coins: Int = 0,
)

/**
 * current and next fall back to empty BffAnimeGameItem values, so a partial reply still decodes
 * rather than failing.
 */
@Serializable
data class BffHigherLowerStartResponse(
    val gameId: String = "",
    val current: BffAnimeGameItem = BffAnimeGameItem(),
    val next: BffAnimeGameItem = BffAnimeGameItem(),
    val streak: Int = 0,
    val coins: Int = 0,
    val state: String = "",
)

/** next is null once the round is over. */
@Serializable
data class BffHigherLowerAnswerResponse(
    val gameId: String = "",
    val state: String = "",
    val correct: Boolean = false,
    val streak: Int = 0,
    val reward: Int = 0,
    val coins: Int = 0,
    val revealedScore: Double = 0.0,
    val current: BffAnimeGameItem = BffAnimeGameItem(),
    val next: BffAnimeGameItem? = null,
)

/**
 * correctIndex is -1 when the server does not reveal it, which is outside every valid choice
 * index.
 */
@Serializable
data class BffTriviaAnswerResponse(
    val gameId: String = "",
    val state: String = "",
    val correct: Boolean = false,
    val correctIndex: Int = -1,
    val reward: Int = 0,
    val coins: Int = 0,
)

/**
 * correctAnswer and correctIndex are both carried because a guess can be a picked choice or a
 * typed title. The screen can show whichever one the server filled in.
 */
@Serializable
data class BffAnimeGuessAnswerResponse(
    val gameId: String = "",
    val state: String = "",
    val correct: Boolean = false,
    val correctAnswer: String = "",
    val correctIndex: Int = -1,
    val reward: Int = 0,
    val coins: Int = 0,
)
