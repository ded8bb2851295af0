/*
 * Two callable tasks. The first resolves the pending name to a source, searching the primary list
 * and then the fallback list. When it finds one, it queues a standalone play built from the
 * current media and episode. It clears the name in every case. The second renders the input using
 * options whose attributes and style are read from their sources at call time.
 */
package app.settings

import app.extensions.ExtensionEpisode
import app.extensions.ExtensionMedia
import app.extensions.ExtensionSource
import app.extensions.ExtensionUtils
import app.navigation2.AnimePrefs
import app.navigation2.StandaloneExtensionPlay
import app.render.AttributeSource
import app.render.RenderHost
import app.render.RenderInput
import app.render.RenderOptions
import app.render.StyleSource
import app.snapshot.w2
import app.snapshot.z0_2
import ok.Callback

class RepoLookupTask(
    private val repoList: w2<List<ExtensionSource>>,
    private val nameState: z0_2<String?>,
    private val fallbackState: z0_2<List<ExtensionSource>>,
    private val sourceState: ExtensionMedia,
    private val filterState: ExtensionEpisode
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {

        // The primary list wins whenever both lists contain the same id.
        val repo = repoList.value.firstOrNull { it.id == nameState.value }
            ?: fallbackState.value.firstOrNull { it.id == nameState.value }

        if (repo != null) {
            val play = StandaloneExtensionPlay(
                extensionId = nameState.value!!,
                episodeId = filterState.number.toInt(),
                title = sourceState.title,
                streamName = ExtensionUtils.getSourceKey(repo, false)
            )

            AnimePrefs.pendingPlay.value = play
        }

        // The name is cleared even when no source matched, so a lookup that fails is not retried.
        nameState.value = null
        return Unit
    }
}

class RenderTask(
    private val host: RenderHost,
    private val input: RenderInput,
    private val options: RenderOptions,
    private val attributeSource: AttributeSource,
    private val styleSource: StyleSource
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {

        val renderer = host.renderer
        val details = attributeSource.details()

        // Attributes become null when there are no details; the style is always replaced with the
        // current one.
        return renderer.render(
            input,
            options
                .copy(attributes = details?.attributes())
                .copy(style = styleSource.currentStyle())
        )
    }
}
