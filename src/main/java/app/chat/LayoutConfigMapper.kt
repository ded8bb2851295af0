package app.chat

import com.gallavex.belvirel.data.models.LayoutConfig
import com.gallavex.belvirel.data.models.LayoutConfigJson
import com.gallavex.belvirel.data.models.LayoutRow
import com.gallavex.belvirel.data.models.LayoutRowJson
import com.gallavex.belvirel.data.models.RowId
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Converts [LayoutConfig] to and from its stored JSON form, which refers to rows by
 * [RowId] `storageId`.
 *
 * - Rows whose id is not a known [RowId] are dropped.
 * - A `version` newer than 1 returns [ParseEmpty].
 */
object LayoutConfigMapper {
    /**
     * Unknown fields are ignored instead of failing the decode.
     */
    private val TolerantJson: Json = Json { ignoreUnknownKeys = true }

    /**
     * Parses [jsonString] as a layout config. Returns one of
     * [ParseSuccess], [ParseEmpty], or [ParseFailure].
     */
    public fun parse(jsonString: String): ParseResult<LayoutConfig> {
        val parsedJson = try {
            TolerantJson.decodeFromString(LayoutConfigJson.serializer(), jsonString)
        } catch (serializationException: SerializationException) {
            return ParseFailure(serializationException.message ?: "decode failed")
        } catch (generalException: Exception) {
            // Any other exception also becomes ParseFailure instead of propagating.
            return ParseFailure(generalException.message ?: "decode failed")
        }

        // A newer version is reported as ParseEmpty with that version instead of being read with
        // rules it may not follow.
        if (parsedJson.version > 1) {
            return ParseEmpty(parsedJson.version)
        }

        // Row order is kept. Unknown ids are dropped, so three stored rows with one unknown id
        // give two rows.
        val parsedRows = parsedJson.rows.mapNotNull { rowJson ->
            val id = RowId.fromStorageId(rowJson.id) ?: return@mapNotNull null
            LayoutRow(id = id, visible = rowJson.visible)
        }

        return ParseSuccess(value = LayoutConfig(rows = parsedRows))
    }

    /** Serializes [config] to its stored JSON representation. */
    public fun serialize(config: LayoutConfig): String {
        // Always writes version 1, the highest version that parse accepts.
        val json = LayoutConfigJson(
            version = 1,
            rows = config.rows.map { row -> LayoutRowJson(id = row.id.storageId, visible = row.visible) },
        )
        return TolerantJson.encodeToString(LayoutConfigJson.serializer(), json)
    }
}
