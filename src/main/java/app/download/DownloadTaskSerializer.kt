/*
 * Converts DownloadTask to and from any kotlinx.serialization format as one structure of 24 named
 * elements, written by hand to follow the plugin-generated serializer contract. The descriptor
 * fixes each element's name, index and optionality, and childSerializers gives the serializer for
 * each index, some of them taken from DownloadTask.serializers. serialize always writes the four
 * required elements and writes each optional one only when the format asks for defaults or the
 * value differs from its default. deserialize starts each optional local at that same default, so
 * an omitted element reads back unchanged, and it rejects input that lacks any of the first four
 * elements.
 */
package app.download

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The unchecked casts below turn entries of DownloadTask.serializers into typed KSerializers so
 * they can be passed to the typed encode and decode calls.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
internal object DownloadTaskSerializer : GeneratedSerializer<DownloadTask> {
    /**
     * The element count passed here must equal the number of addElement calls (24, indexes 0 to
     * 23). Each element's index is its position in this list, and that index is the one used by
     * childSerializers, deserialize and serialize.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.example.belvirel.utils.DownloadTask", this, 24).apply {
        // The first four elements are not optional, so a format must supply them. deserialize
        // checks this itself with a bitmask whose bits 0 to 3 match these indexes.
        addElement("id",                   isOptional = false)
        addElement("animeId",              isOptional = false)
        addElement("title",                isOptional = false)
        addElement("episodeNumber",        isOptional = false)
        // Elements marked optional may be absent from the input. Their fallback value is whatever
        // deserialize initialises the matching local to.
        addElement("coverImage",           isOptional = true)
        addElement("progress",             isOptional = true)
        addElement("status",               isOptional = true)
        addElement("downloadSpeed",        isOptional = true)
        addElement("eta",                  isOptional = true)
        addElement("localPath",            isOptional = true)
        addElement("localSizeBytes",       isOptional = true)
        addElement("sidecarPaths",         isOptional = true)
        addElement("workDir",              isOptional = true)
        addElement("isPaused",             isOptional = true)
        addElement("headers",              isOptional = true)
        addElement("serverId",             isOptional = true)
        addElement("anilistId",            isOptional = true)
        addElement("selectedSubtitleLabels", isOptional = true)
        addElement("selectedSubtitleTracks", isOptional = true)
        addElement("audioLang",            isOptional = true)
        addElement("streamUrl",            isOptional = true)
        addElement("preferBatchDub",       isOptional = true)
        addElement("useParallelSegments",  isOptional = true)
        addElement("fallbackAttemptedServers", isOptional = true)
    }

    /**
     * The descriptor, built with this object, takes each element's type from this array by
     * position, so entry k must describe element k. Nullable elements are wrapped with .nullable
     * to match the nullable locals in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indexes 11, 14, 17, 18 and 23 are the collection-typed elements. Their serializers come
        // from this shared array rather than being built here, and deserialize and serialize read
        // the same entries.
        val serializers = DownloadTask.serializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            Float.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Long.serializer(),
            serializers[11].value,
            String.serializer().nullable,
            Boolean.serializer(),
            (serializers[14].value as KSerializer<Map<String, String>>).nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            serializers[17].value,
            serializers[18].value,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            serializers[23].value
        )
    }

    /**
     * Element order in the input does not matter, because each value is stored by the index the
     * decoder reports. If an index appears twice, the later read replaces the value for scalar and
     * nullable fields.
     */
    override fun deserialize(decoder: Decoder): DownloadTask {
        // Required fields start as null so that deserialize can tell afterwards whether they were
        // read. Each optional field starts at the default that serialize compares against.
        var id:               String? = null
        var animeId:          String? = null
        var title:            String? = null
        var episodeNumber:    Int?    = null
        var coverImage:       String? = null
        // These defaults must match the comparisons in serialize. For example, status starts at
        // "Queued", so a task saved with status "Queued" and encodeDefaults off has no status key
        // and still reads back as "Queued".
        var progress:         Float   = 0F
        var status:           String  = "Queued"
        var downloadSpeed:    String  = ""
        var eta:              String  = ""
        var localPath:        String? = null
        var localSizeBytes:   Long    = 0L
        var sidecarPaths:     List<String> = emptyList()
        var workDir:          String? = null
        var isPaused:         Boolean = false
        var headers:          Map<String, String>? = null
        var serverId:         String? = null
        var anilistId:        Int?    = null
        var selectedSubtitleLabels: List<String> = emptyList()
        var selectedSubtitleTracks: List<DownloadSubtitleTrack> = emptyList()
        var audioLang:        String? = null
        var streamUrl:        String? = null
        var preferBatchDub:   Boolean = false
        var useParallelSegments: Boolean = false
        var fallbackAttemptedServers: List<String> = emptyList()

        // beginStructure opens the composite decoder. It must be closed by endStructure after the
        // loop, once decodeElementIndex reports -1.
        val cd = decoder.beginStructure(descriptor)
        val serializers = DownloadTask.serializers
        loop@ while (true) {
            // Any index outside 0 to 23 throws UnknownFieldException instead of being skipped.
            when (val i = cd.decodeElementIndex(descriptor)) {
                -1   -> break@loop
                0    -> id               = cd.decodeStringElement(descriptor, 0)
                1    -> animeId          = cd.decodeStringElement(descriptor, 1)
                2    -> title            = cd.decodeStringElement(descriptor, 2)
                3    -> episodeNumber    = cd.decodeIntElement(descriptor, 3)
                // The current value is passed as the previous value, as the decoder API expects.
                4    -> coverImage       = cd.decodeNullableSerializableElement(descriptor, 4, String.serializer(), coverImage)
                5    -> progress         = cd.decodeFloatElement(descriptor, 5)
                6    -> status           = cd.decodeStringElement(descriptor, 6)
                7    -> downloadSpeed    = cd.decodeStringElement(descriptor, 7)
                8    -> eta              = cd.decodeStringElement(descriptor, 8)
                9    -> localPath        = cd.decodeNullableSerializableElement(descriptor, 9, String.serializer(), localPath)
                10   -> localSizeBytes   = cd.decodeLongElement(descriptor, 10)
                11   -> sidecarPaths     = cd.decodeSerializableElement(descriptor, 11, serializers[11].value as KSerializer<List<String>>, sidecarPaths)
                12   -> workDir          = cd.decodeNullableSerializableElement(descriptor, 12, String.serializer(), workDir)
                13   -> isPaused         = cd.decodeBooleanElement(descriptor, 13)
                14   -> headers          = cd.decodeNullableSerializableElement(descriptor, 14, serializers[14].value as KSerializer<Map<String, String>>, headers)
                15   -> serverId         = cd.decodeNullableSerializableElement(descriptor, 15, String.serializer(), serverId)
                16   -> anilistId        = cd.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), anilistId)
                17   -> selectedSubtitleLabels = cd.decodeSerializableElement(descriptor, 17, serializers[17].value as KSerializer<List<String>>, selectedSubtitleLabels)
                18   -> selectedSubtitleTracks = cd.decodeSerializableElement(descriptor, 18, serializers[18].value as KSerializer<List<DownloadSubtitleTrack>>, selectedSubtitleTracks)
                19   -> audioLang      = cd.decodeNullableSerializableElement(descriptor, 19, String.serializer(), audioLang)
                20   -> streamUrl      = cd.decodeNullableSerializableElement(descriptor, 20, String.serializer(), streamUrl)
                21   -> preferBatchDub = cd.decodeBooleanElement(descriptor, 21)
                22   -> useParallelSegments = cd.decodeBooleanElement(descriptor, 22)
                23   -> fallbackAttemptedServers = cd.decodeSerializableElement(descriptor, 23, serializers[23].value as KSerializer<List<String>>, fallbackAttemptedServers)
                else -> throw UnknownFieldException(i)
            }
        }
        // Closing the structure before building the task lets the format finish reading and report
        // any trailing problems first.
        cd.endStructure(descriptor)
        // The first four elements are required
        val requiredSeen = (if (id != null) 0b0001 else 0) or
            (if (animeId != null) 0b0010 else 0) or
            (if (title != null) 0b0100 else 0) or
            (if (episodeNumber != null) 0b1000 else 0)
        if (requiredSeen != 0b1111) throwMissingFieldException(requiredSeen, 0b1111, descriptor)
        // The non-null assertions are reached only after the mask check passed, so none of the
        // four required fields can be null here.
        return DownloadTask(
            id=id!!, animeId=animeId!!, title=title!!, episodeNumber=episodeNumber!!,
            coverImage=coverImage, progress=progress, status=status,
            downloadSpeed=downloadSpeed, eta=eta, localPath=localPath,
            localSizeBytes=localSizeBytes, sidecarPaths=sidecarPaths, workDir=workDir,
            isPaused=isPaused, headers=headers, serverId=serverId, anilistId=anilistId,
            selectedSubtitleLabels=selectedSubtitleLabels,
            selectedSubtitleTracks=selectedSubtitleTracks,
            audioLang=audioLang, streamUrl=streamUrl,
            preferBatchDub=preferBatchDub,
            useParallelSegments=useParallelSegments,
            fallbackAttemptedServers=fallbackAttemptedServers
        )
    }

    /**
     * serialize writes elements in index order and mirrors deserialize, so any output it produces
     * can be decoded back to an equal task.
     */
    override fun serialize(encoder: Encoder, value: DownloadTask) {
        val cd = encoder.beginStructure(descriptor)
        val serializers = DownloadTask.serializers
        // The required elements are written unconditionally, so they never depend on the format's
        // default settings.
        cd.encodeStringElement(descriptor, 0, value.id)
        cd.encodeStringElement(descriptor, 1, value.animeId)
        cd.encodeStringElement(descriptor, 2, value.title)
        cd.encodeIntElement(descriptor, 3, value.episodeNumber)
        // shouldEncodeElementDefault is true when the format is configured to encode defaults.
        // Otherwise, coverImage is written only when it is not null, its default.
        if (cd.shouldEncodeElementDefault(descriptor, 4) || value.coverImage != null)
            cd.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.coverImage)
        // compareTo is used instead of equality, so -0.0 counts as different from 0F and is
        // written, and NaN progress is also written.
        if (cd.shouldEncodeElementDefault(descriptor, 5) || value.progress.compareTo(0F) != 0)
            cd.encodeFloatElement(descriptor, 5, value.progress)
        if (cd.shouldEncodeElementDefault(descriptor, 6) || value.status != "Queued")
            cd.encodeStringElement(descriptor, 6, value.status)
        if (cd.shouldEncodeElementDefault(descriptor, 7) || value.downloadSpeed != "")
            cd.encodeStringElement(descriptor, 7, value.downloadSpeed)
        if (cd.shouldEncodeElementDefault(descriptor, 8) || value.eta != "")
            cd.encodeStringElement(descriptor, 8, value.eta)
        if (cd.shouldEncodeElementDefault(descriptor, 9) || value.localPath != null)
            cd.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.localPath)
        if (cd.shouldEncodeElementDefault(descriptor, 10) || value.localSizeBytes != 0L)
            cd.encodeLongElement(descriptor, 10, value.localSizeBytes)
        // A list is skipped when it equals an empty list by content, whatever List implementation
        // holds it.
        if (cd.shouldEncodeElementDefault(descriptor, 11) || value.sidecarPaths != emptyList<String>())
            cd.encodeSerializableElement(descriptor, 11, serializers[11].value as KSerializer<List<String>>, value.sidecarPaths)
        if (cd.shouldEncodeElementDefault(descriptor, 12) || value.workDir != null)
            cd.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.workDir)
        // A Boolean element whose default is false is written only when it is true, unless
        // defaults are being encoded.
        if (cd.shouldEncodeElementDefault(descriptor, 13) || value.isPaused)
            cd.encodeBooleanElement(descriptor, 13, value.isPaused)
        // headers uses the nullable encode call because the map itself may be null. A null map is
        // omitted unless defaults are being encoded.
        if (cd.shouldEncodeElementDefault(descriptor, 14) || value.headers != null)
            cd.encodeNullableSerializableElement(descriptor, 14, serializers[14].value as KSerializer<Map<String, String>>, value.headers)
        if (cd.shouldEncodeElementDefault(descriptor, 15) || value.serverId != null)
            cd.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.serverId)
        if (cd.shouldEncodeElementDefault(descriptor, 16) || value.anilistId != null)
            cd.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.anilistId)
        if (cd.shouldEncodeElementDefault(descriptor, 17) || value.selectedSubtitleLabels != emptyList<String>())
            cd.encodeSerializableElement(descriptor, 17, serializers[17].value as KSerializer<List<String>>, value.selectedSubtitleLabels)
        if (cd.shouldEncodeElementDefault(descriptor, 18) || value.selectedSubtitleTracks != emptyList<DownloadSubtitleTrack>())
            cd.encodeSerializableElement(descriptor, 18, serializers[18].value as KSerializer<List<DownloadSubtitleTrack>>, value.selectedSubtitleTracks)
        if (cd.shouldEncodeElementDefault(descriptor, 19) || value.audioLang != null)
            cd.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.audioLang)
        if (cd.shouldEncodeElementDefault(descriptor, 20) || value.streamUrl != null)
            cd.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.streamUrl)
        if (cd.shouldEncodeElementDefault(descriptor, 21) || value.preferBatchDub)
            cd.encodeBooleanElement(descriptor, 21, value.preferBatchDub)
        if (cd.shouldEncodeElementDefault(descriptor, 22) || value.useParallelSegments)
            cd.encodeBooleanElement(descriptor, 22, value.useParallelSegments)
        if (cd.shouldEncodeElementDefault(descriptor, 23) || value.fallbackAttemptedServers != emptyList<String>())
            cd.encodeSerializableElement(descriptor, 23, serializers[23].value as KSerializer<List<String>>, value.fallbackAttemptedServers)
        // endStructure must close the structure opened by beginStructure, after all elements have
        // been written.
        cd.endStructure(descriptor)
    }
}
