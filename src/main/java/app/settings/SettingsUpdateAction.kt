/*
 * Maps one untyped value onto a single AniSettings field chosen by the integer kind and hands
 * callback a modified copy. Every call starts from the settings captured at construction, so two
 * calls on one instance do not combine their changes.
 */
package app.settings

import app.player2.AniSettings
import app.player2.SourceType

/** Updates the settings field selected by [kind] and passes the updated copy to [callback]. */
public class SettingsUpdateAction(
    private val callback: (AniSettings) -> Unit,
    private val settings: AniSettings,
    private val kind: Int,
) : (Any?) -> Unit {
  /**
   * Each branch casts value to the field's type first; a null or mistyped value throws there and
   * callback never runs.
   */
  public override operator fun invoke(value: Any?) {
    when (kind) {
      0 ->
          callback(settings.copy(isOffline = value as Boolean))
      1 ->
          callback(settings.copy(homeLanguage = value as String))
      2 ->
          callback(settings.copy(fontColor = value as String))
      3 ->
          callback(settings.copy(priorityLabel = value as String))
      4 ->
          callback(settings.copy(color = value as String))
      5 ->
          callback(settings.copy(developerColor = value as String))
      6 ->
          callback(settings.copy(overlayColor = value as String))
      7 ->
          callback(settings.copy(icon = value as String))
      // Kind 8 takes a string id, resolves it with SourceType.findById and applies the result
      // through withSourceType rather than copy.
      8 -> {
        val sourceType = SourceType.findById(value as String)
        callback(settings.withSourceType(sourceType))
      }
      9 ->
          callback(settings.copy(isDark = value as Boolean))
      10 ->
          callback(settings.copy(defaultLanguage = value as String))
      11 ->
          callback(settings.copy(appLanguage = value as String))
      // Kinds 12 to 16 set an Int field and also force playerMode to "custom"; kind 14 with 24,
      // for example, yields frames 24 and playerMode "custom".
      12 ->
          callback(settings.copy(playerMode = "custom", version = value as Int))
      13 ->
          callback(settings.copy(playerMode = "custom", session = value as Int))
      14 ->
          callback(settings.copy(playerMode = "custom", frames = value as Int))
      15 ->
          callback(settings.copy(playerMode = "custom", manga = value as Int))
      16 ->
          callback(settings.copy(playerMode = "custom", avatar = value as Int))
      // Kinds 17 to 19 repeat 9 to 11 and kinds 20 to 26 repeat 0 to 6; any kind outside 0 to 26,
      // negatives included, falls to else and sets icon as kind 7 does.
      17 ->
          callback(settings.copy(isDark = value as Boolean))
      18 ->
          callback(settings.copy(defaultLanguage = value as String))
      19 ->
          callback(settings.copy(appLanguage = value as String))
      20 ->
          callback(settings.copy(isOffline = value as Boolean))
      21 ->
          callback(settings.copy(homeLanguage = value as String))
      22 ->
          callback(settings.copy(fontColor = value as String))
      23 ->
          callback(settings.copy(priorityLabel = value as String))
      24 ->
          callback(settings.copy(color = value as String))
      25 ->
          callback(settings.copy(developerColor = value as String))
      26 ->
          callback(settings.copy(overlayColor = value as String))
      else ->
          callback(settings.copy(icon = value as String))
    }
  }
}
