/*
 * Runs one of two SessionRepository token fetches with the same identifier and provider.
 */
package app.chat

internal class TokenFetchJob(private val forAnime: Int, private val sessionRepository: SessionRepository, private val identifier: String, private val provider: String) {

    suspend fun run(): Any? {
        // Only 0 selects the anime fetch; any other value calls fetchToken.
        return if (forAnime == 0) {
            SessionRepository.fetchAnimeToken(sessionRepository, identifier, provider)
        } else {
            SessionRepository.fetchToken(sessionRepository, identifier, provider)
        }
    }
}
