/*
 * Formats media track labels from Android resources, decodes Reed-Solomon codewords, sums file
 * sizes through okio, applies pivoted canvas transforms and forwards muxer, media-session and
 * playback-preparation calls. A single holder pairs an integer `kind` with an untyped `value`, and
 * each method casts `value` to the one type it needs. The constructor that was used therefore
 * decides which methods may be called afterwards. The track-label methods feed one another:
 * buildTrackName calls getTrackLabel and getRoleFlagsLabel, and all of them join their parts
 * through joinNonEmpty.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Region
import android.media.MediaCodec
import android.media.MediaMuxer
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.gallavex.belvirel.R
import com.gallavex.belvirel.data.models.StorageCategory
import app.chat.JsonConfigurator
import download.FileUtils
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.flow.first
import n5.q0_2
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import app.chat.RepoStatusFlow

/**
 * Every method reads `value` through a cast, so calling a method on a holder built around a
 * different object throws ClassCastException. `kind` is fixed at construction and is read again
 * only by toString.
 */
class TaggedHolder(@JvmField val kind: Int, @JvmField var value: Any?) :
    dl.n0_2, dl.t_2, Observer<LifecycleOwner?>, h6.c1_2, y7.a_2, y7.c_2, id.r_2, eo.a_2, c8.l0_2,
    hn.a_2, d6.c_2 {

    /**
     * Kinds 8, 13, 15, 16, 22 and 27 each get their own starting object. Any other kind first runs
     * op.g_2.a(core.a_2(23)) and then stores hp.p_2.r.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            8 -> value = g1.t_2.A(false)
            13 -> value = JsonConfigurator(5, 1.0f, false, 1)
            15 -> value = SparseArray<Any>()
            16 -> value = b8.e_2()
            22 -> value = Region()
            27 -> value = a6.t_2(11)
            else -> {
                op.g_2.a(core.a_2(23))
                value = hp.p_2.r
            }
        }
    }

    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(resources: Resources) : this(23, resources)

    /**
     * Both list constructors produce kind 18 backed by ed.l0_2(4). This one adds the array
     * elements through a spread call to b, while the next one adds a list through d.
     */
    constructor(array: Array<b8.x_2>) : this(18, null) {
        val list: ed.i0_2 = ed.l0_2(4)
        list.b(*array)
        value = list
    }

    constructor(items: ArrayList<*>) : this(18, null) {
        val list: ed.i0_2 = ed.l0_2(4)
        list.d(items)
        value = list
    }

    /**
     * The token comes from y.value cast to ItemInfo, and a null token throws before any controller
     * is created. SDK_INT 29 or higher selects MediaControllerApi29; anything lower selects
     * MediaControllerBase.
     */
    constructor(context: Context, y: CanvasScope) : this(0, null) {
        val token: SessionToken = (y.value as ItemInfo).token
            ?: throw IllegalArgumentException("sessionToken must not be null")
        Collections.synchronizedSet(HashSet<Any>())
        value =
                if (Build.VERSION.SDK_INT >= 29) {
                    MediaControllerApi29(context, token)
                } else {
                    MediaControllerBase(context, token)
                }
    }

    /**
     * Follows the same null-token rule and the same SDK 29 split as the constructor above, but
     * produces kind 6 and reads the token from holder.s.
     */
    constructor(context: Context, holder: android.support.v4.media.session.n_2) : this(6, null) {
        val token: MediaSessionCompat.Token =
                (holder.s as android.support.v4.media.session.j_2).c
                    ?: throw IllegalArgumentException("sessionToken must not be null")
        Collections.synchronizedSet(HashSet<Any>())
        value =
                if (Build.VERSION.SDK_INT >= 29) {
                    android.support.v4.media.session.g_2(context, token)
                } else {
                    android.support.v4.media.session.f(context, token)
                }
    }

    /**
     * The loader argument is ignored, and the held b6.k is passed to its own H.j.
     */
    override fun j(loader: h6.d1_2) {
        val period = value as b6.k
        period.H.j(period)
    }

    override fun b(index: Int): ed.i1_2 = (value as b8.e_2).b(index)

    override fun build(): dl.u_2 = value as an.c_2

    /**
     * c and the other dl.t_2 overrides that return this ignore their arguments, so a chain of such
     * calls keeps the same holder until build() hands back value as an.c_2.
     */
    override fun c(list: List<*>?): dl.t_2 = this

    /**
     * Describes the bitmap with its width, height and an "image/raw" MIME type, after setting z to
     * 50 on the held b8.q0_2. When the gainmap test passes, outputFormat is a copy whose MIME type
     * is "image/jpeg_r"; otherwise it is the same object as format.
     */
    override fun a(result: Any?) {
        val bitmap = result as Bitmap
        (value as b8.q0_2).z = 50
        val builder = n5.p_2()
        builder.u = bitmap.height
        builder.t = bitmap.width
        builder.m = q0_2.l("image/raw")
        builder.A = n5.h.i
        val format = n5.q_2(builder)
        val outputFormat: n5.q_2 =
                if ((value as b8.q0_2).v && q5.a0_2.a >= 34 && bitmap.hasGainmap()) {
                    val gainmapBuilder = format.a()
                    gainmapBuilder.m = q0_2.l("image/jpeg_r")
                    n5.q_2(gainmapBuilder)
                } else {
                    format
                }
        // u.b always receives the raw format, while the submitted a6.m_2 task receives
        // outputFormat. A RuntimeException from either call is passed to u.f wrapped with 1000,
        // whereas w below wraps with 2000.
        try {
            (value as b8.q0_2).u.b(2, format)
            (value as b8.q0_2).w.submit(a6.m_2(1, this, bitmap, outputFormat))
        } catch (e: RuntimeException) {
            (value as b8.q0_2).u.f(b8.l0_2.a(e, 1000))
        }
    }

    /**
     * Suspends until storagePath emits its first value. An empty or whitespace-only value falls
     * back to FileUtils.defaultStoragePath().
     */
    suspend fun fetchNonEmpty(): String {
        val raw = RepoStatusFlow.getInstance().storagePath.first()
        return raw.takeUnless { it.isBlank() } ?: FileUtils.defaultStoragePath()
    }

    /**
     * A blank s or a path that does not exist yields a category holding only the name and path.
     * Otherwise every regular file below the path is visited. A file whose metadata is null still
     * adds 1 to the count but 0 bytes to the total.
     */
    fun categoryFor(s: String, name: String): StorageCategory {
        if (s.isBlank()) return StorageCategory(name, path = s)

        val path = s.toPath()
        if (!(value as FileSystem).exists(path)) return StorageCategory(name, path = s)

        var totalSize = 0L
        var fileCount = 0
        forEachDescendant(path) { file ->
            totalSize += (value as FileSystem).metadataOrNull(file)?.size ?: 0L
            fileCount++
        }

        return StorageCategory(name, totalSize, fileCount, s)
    }

    override fun h(kind: Int): dl.t_2 = this

    override fun getName(): String = (value as bo.o_2).c

    override fun C(): dl.t_2 = this

    override fun k(): dl.t_2 = this

    override fun p(receiver: dl.y_2?): dl.t_2 = this

    override fun f(name: hm.e_2): dl.t_2 = this

    override fun e(substitution: gl.x_2): dl.t_2 = this

    override fun m(): dl.t_2 = this

    override fun u(type: ym.w_2): dl.t_2 = this

    override fun n(): dl.t_2 = this

    override fun r(): dl.t_2 = this

    override fun i(visibility: dl.o_2): dl.t_2 = this

    override fun l(owner: dl.k): dl.t_2 = this

    override fun s(additionalAnnotations: el.i_2): dl.t_2 = this

    override fun v(): dl.t_2 = this

    override fun y(): dl.t_2 = this

    /**
     * Translates between option strings and the integer positions that the delegate works with,
     * offset by mapping.b. Example: options ["a","b","c"] with mapping.b 1 and newValue "b" sends
     * 2 to the delegate; if it returns 3, the result is options[2], which is "c".
     */
    override fun A(o: Any?, newValue: Any?): Any? {
        val newString = newValue as String
        val field = value as bo.o_2
        val mapping = field.a
        val delegate = mapping.a
        val options = field.b
        // A string that is not among the options gives indexOf -1, so the delegate receives
        // mapping.b - 1. A null answer from the delegate returns null.
        val index = delegate.A(o, options.indexOf(newString) + mapping.b) as Int?
        if (index != null) {
            return options[index - mapping.b] as String
        }
        return null
    }

    /**
     * Builds a label from the language display name and the role flags, joined through
     * joinNonEmpty. When both parts are empty, the label falls back to trackFormat.b, or to "" if
     * that is empty too.
     */
    fun getTrackLabel(trackFormat: n5.q_2): String {
        val languageLabel: String
        val trackLanguage = trackFormat.d
        // The tag "und" is treated the same as an empty language.
        if (!TextUtils.isEmpty(trackLanguage) && "und" != trackLanguage) {
            val language = Locale.forLanguageTag(trackLanguage)
            val languageTag =
                    if (q5.a0_2.a >= 24) Locale.getDefault(Locale.Category.DISPLAY)
                    else Locale.getDefault()
            val displayName = language.getDisplayName(languageTag)
            if (TextUtils.isEmpty(displayName)) {
                languageLabel = ""
            } else {
                languageLabel =
                        try {
                            // Only the first code point is upper-cased in the display locale, and
                            // offsetByCodePoints keeps a surrogate pair whole. Example: "français"
                            // becomes "Français".
                            val cutIndex = displayName.offsetByCodePoints(0, 1)
                            displayName.substring(0, cutIndex).uppercase(languageTag) +
                                    displayName.substring(cutIndex)
                        } catch (e: IndexOutOfBoundsException) {
                            displayName
                        }
            }
        } else {
            languageLabel = ""
        }
        val trackName = joinNonEmpty(languageLabel, getRoleFlagsLabel(trackFormat))
        return if (TextUtils.isEmpty(trackName)) {
            if (TextUtils.isEmpty(trackFormat.b)) "" else trackFormat.b
        } else {
            trackName
        }
    }

    /**
     * Checks the flag bits in a fixed order: 2, 4, 8, then mask 1088, which is bits 64 and 1024.
     * Either of those last two bits adds the closed-captions string. Example: f_2 = 6 joins the
     * alternate and supplementary strings.
     */
    fun getRoleFlagsLabel(trackFormat: n5.q_2): String {
        val resources: Resources = value as Resources
        var trackName: String = if (trackFormat.f_2 and 2 != 0) resources.getString(R.string.exo_track_role_alternate) else ""
        if (trackFormat.f_2 and 4 != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(R.string.exo_track_role_supplementary))
        }
        if (trackFormat.f_2 and 8 != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(R.string.exo_track_role_commentary))
        }
        if (trackFormat.f_2 and 1088 != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return trackName
    }

    fun applyRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (value as CanvasScope).canvas().p(left, top, right, bottom, clipOp)
    }

    /**
     * Passes the offsets straight to canvas().q, which is the same call that rotateAround,
     * scaleAround and setBounds use around their own steps.
     */
    fun translate(dx: Float, dy: Float) {
        (value as CanvasScope).canvas().q(dx, dy)
    }

    /**
     * Corrects receivedInput in place, so the caller's array changes, and returns how many symbols
     * were corrected. n is the number of syndromes computed. Uncorrectable input throws af.c_2.
     */
    @Throws(af.c_2::class)
    fun decodeReedSolomon(receivedInput: IntArray, n: Int): Int {
        val field = value as af.a_2
        var received = receivedInput

        // Strip potential leading zeros on the left
        if (receivedInput.isEmpty()) throw IllegalArgumentException()
        // Leading zero coefficients do not change the polynomial, so they are dropped for
        // evaluation. Example: [0,0,5,7] becomes [5,7], and an all-zero input becomes [0].
        val length = receivedInput.size
        if (length > 1 && receivedInput[0] == 0) {
            var i = 1
            while (i < length && receivedInput[i] == 0) i++

            received =
                    if (i == length) {
                        intArrayOf(0)
                    } else {
                        val ret = IntArray(length - i)
                        System.arraycopy(receivedInput, i, ret, 0, ret.size)
                        ret
                    }
        }

        // Syndromes: the received polynomial evaluated at successive powers of the generator
        val syndromes = IntArray(n)
        var noError = true
        for (i in 0 until n) {
            // Each point comes from the table field.a at index field.g + i. At point 0 only the
            // constant term survives. At point 1 the value is the xor of all coefficients, because
            // addition in this field is xor. Any other point uses Horner's rule with field.c as
            // the product step.
            val point = field.a[field.g + i]
            val eval: Int =
                    when (point) {
                        0 -> received[received.size - 1]
                        1 -> {
                            var sum = 0
                            for (coefficient in received) sum = sum xor coefficient
                            sum
                        }
                        else -> {
                            var result = received[0]
                            for (j in 1 until received.size) result = field.c(point, result) xor received[j]
                            result
                        }
                    }
            // Syndromes are stored in reverse, so the coefficient for the highest index comes
            // first, matching the coefficient order of received.
            syndromes[n - 1 - i] = eval
            if (eval != 0) noError = false
        }

        // When every syndrome is zero, nothing is corrected, the input is left untouched and the
        // method returns 0.
        if (noError) return 0

        // Extended Euclidean algorithm yields the error locator and error evaluator
        var rLast = af.b_2(field, syndromes)
        var r = field.a(n, 1)
        val zero = field.c
        // The swap makes rLast the operand of higher degree before the division steps begin.
        if (r.d() >= rLast.d()) {
            val temp = r
            r = rLast
            rLast = temp
        }
        var t = field.d
        var tLast = zero

        // Euclid's division runs until the remainder's degree falls below n/2. Example: with n =
        // 4, the loop stops once r has degree 1 or less.
        while (r.d() * 2 >= n) {
            if (r.e()) throw af.c_2("r_{i-1} was zero")

            // dltInverse inverts r's leading coefficient. Each inner pass cancels rLast's leading
            // term and adds the matching monomial to the quotient q.
            val dltInverse = field.b(r.c(r.d()))
            var q = zero
            while (rLast.d() >= r.d() && !rLast.e()) {
                val degreeDiff = rLast.d() - r.d()
                val scale = field.c(rLast.c(rLast.d()), dltInverse)
                q = q.a(field.a(degreeDiff, scale))
                rLast = rLast.a(r.h(degreeDiff, scale))
            }

            // Computes tNext = q·t + tLast. In this field, xor-based addition also serves as the
            // subtraction of the usual recurrence.
            val tNext = q.g(t).a(tLast)

            // After division, the remainder's degree must be below the divisor's, or the step
            // throws.
            if (rLast.d() >= r.d()) {
                throw IllegalStateException(
                        "Division algorithm failed to reduce polynomial? r: $rLast, rLast: $r"
                )
            }

            val temp = rLast
            rLast = r
            r = temp
            tLast = t
            t = tNext
        }

        // Dividing both t and r by t(0) makes the error locator's constant term 1. A zero t(0)
        // cannot be inverted, so it throws first.
        val sigmaTildeAtZero = t.c(0)
        if (sigmaTildeAtZero == 0) throw af.c_2("sigmaTilde(0) was zero")

        val inverse: Int = field.b(sigmaTildeAtZero)
        val sigmaOmega =
                arrayOf(
                        t.f(inverse),
                        r.f(inverse)
                )
        val errorLocator = sigmaOmega[0]
        val errorEvaluator = sigmaOmega[1]

        // Roots of the error locator give the error locations
        val errorLocations: IntArray
        val errorLocatorDegree = errorLocator.d()
        // A degree-1 locator gives its single location directly from the x¹ coefficient, with no
        // search.
        if (errorLocatorDegree == 1) {
            errorLocations = intArrayOf(errorLocator.c(1))
        } else {
            errorLocations = IntArray(errorLocatorDegree)
            var e = 0
            var i = 1
            // Tries each i from 1 up to field.e - 1. Every root found adds its inverse as an error
            // location, and the search stops once as many as the degree have been found.
            while (i < field.e && e < errorLocatorDegree) {
                if (errorLocator.b(i) == 0) {
                    errorLocations[e] = field.b(i)
                    e++
                }
                i++
            }
            // Finding fewer roots than the locator's degree means the errors cannot be located, so
            // it throws.
            if (e != errorLocatorDegree) {
                throw af.c_2("Error locator degree does not match number of roots")
            }
        }

        // Error magnitudes from the error evaluator (Forney's formula)
        val count = errorLocations.size
        val errorMagnitudes = IntArray(count)
        // Forney's formula evaluates the error evaluator at each inverse location and divides by
        // the product of the other locations' factors.
        for (i in 0 until count) {
            val xiInverse = field.b(errorLocations[i])
            var denominator = 1
            for (j in 0 until count) {
                if (i != j) {
                    val term = field.c(errorLocations[j], xiInverse)
                    // Flipping the low bit computes term xor 1, which is 1 + term in this field.
                    // Example: 6 becomes 7, and 7 becomes 6.
                    denominator = field.c(denominator, if (term and 1 == 0) term or 1 else term and 1.inv())
                }
            }
            errorMagnitudes[i] = field.c(errorEvaluator.b(xiInverse), field.b(denominator))
            // A nonzero field.g adds one more factor of the inverse location.
            if (field.g != 0) {
                errorMagnitudes[i] = field.c(errorMagnitudes[i], xiInverse)
            }
        }

        for (i in errorLocations.indices) {
            val location = errorLocations[i]
            if (location == 0) throw IllegalArgumentException()
            // field.b[location] gives the offset from the array's end within the original,
            // unstripped array. Example: size 10 with offset 2 corrects index 7. A location of 0
            // is rejected first.
            val position = receivedInput.size - 1 - field.b[location]
            if (position < 0) throw af.c_2("Bad error location")
            receivedInput[position] = receivedInput[position] xor errorMagnitudes[i]
        }

        return errorLocations.size
    }

    /**
     * Walks depth-first and calls fn for regular files only. Null metadata and entries that are
     * neither directories nor regular files are skipped. Exceptions are swallowed per child, so a
     * failing subtree stops only itself, and the caller may get a partial walk.
     */
    fun forEachDescendant(path: Path, fn: (Path) -> Unit) {
        val fileSystem = value as FileSystem
        try {
            val meta = fileSystem.metadataOrNull(path)
            if (meta != null) {
                if (meta.isDirectory) {
                    for (child in fileSystem.list(path)) {
                        try {
                            forEachDescendant(path.resolve(child, false), fn)
                        } catch (e: Exception) {
                        }
                    }
                } else if (meta.isRegularFile) {
                    fn(path)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun releaseSource() {
        (value as b5.x_2).y.Q()
    }

    /**
     * Decrements the pending counter I, and only the call that brings it to 0 or below builds the
     * combined timeline.
     */
    fun finishPreparing() {
        val source = value as b6.k
        source.I = source.I - 1
        if (source.I > 0) {
            return
        }
        val sourcePeriodCounts = source.K
        var totalPeriodCount = 0
        // The first pass sums period counts to size the array, and the second fills it in source
        // order. v() is called before every read of Z. Example: sources with 2 and 3 periods fill
        // indices 0–1, then 2–4.
        for (mediaSource in sourcePeriodCounts) {
            mediaSource.v()
            totalPeriodCount = totalPeriodCount + mediaSource.Z.a
        }
        val timelines = arrayOfNulls<n5.z1_2>(totalPeriodCount)
        var timelineIndex = 0
        val sourcePeriodCounts2 = source.K
        for (mediaSource in sourcePeriodCounts2) {
            mediaSource.v()
            val periodCount = mediaSource.Z.a
            for (periodIndex in 0 until periodCount) {
                mediaSource.v()
                timelines[timelineIndex] = mediaSource.Z.a(periodIndex)
                timelineIndex++
            }
        }
        // The combined result is stored in J before H.q is told about the source.
        source.J = h6.n1_2(*timelines)
        source.H.q(source)
    }

    /**
     * Validates both arguments before touching the source. A duration must be non-negative or
     * exactly -9223372036854775807, so -1 fails. A file size must be positive or exactly -1, so 0
     * and -2 fail.
     */
    fun prepareFile(durationUs: Long, fileSize: Long) {
        val source = value as b8.e1_2
        q5.c_2.e(durationUs >= 0L || durationUs == -9223372036854775807L)
        val z = fileSize > 0L || fileSize == -1L
        q5.c_2.d("Invalid file size = " + fileSize, z)
        val videoFormat: b8.j1_2 = source.s
        videoFormat.c()
        videoFormat.j.b(null, 4, 0, 0).b()
    }

    /**
     * pivot packs two Float bit patterns: x in the high 32 bits and y in the low 32 bits. Example:
     * high word 0x3F800000 and low word 0x40000000 give (1.0, 2.0).
     */
    fun rotateAround(degrees: Float, pivot: Long) {
        val canvas = (value as CanvasScope).canvas()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = java.lang.Float.intBitsToFloat(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        val pivotY = java.lang.Float.intBitsToFloat(pivotYBits)
        // q with the pivot before b and with its negation after brackets the rotation around that
        // point; scaleAround follows the same pattern with a.
        canvas.q(pivotX, pivotY)
        canvas.b(degrees)
        canvas.q(-java.lang.Float.intBitsToFloat(pivotXBits), -java.lang.Float.intBitsToFloat(pivotYBits))
    }

    fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val scalable = (value as CanvasScope).canvas()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = java.lang.Float.intBitsToFloat(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        val pivotY = java.lang.Float.intBitsToFloat(pivotYBits)
        scalable.q(pivotX, pivotY)
        scalable.a(scaleX, scaleY)
        scalable.q(-java.lang.Float.intBitsToFloat(pivotXBits), -java.lang.Float.intBitsToFloat(pivotYBits))
    }

    /**
     * Shrinks the stored size by the insets and then applies q(left, top). Example: size 100×50
     * with left 10, right 5, top 2 and bottom 3 becomes 85×45.
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val original = value as CanvasScope
        val canvas = original.canvas()
        val newWidth = java.lang.Float.intBitsToFloat((original.size() shr 32).toInt()) - (right + left)
        val newHeight = java.lang.Float.intBitsToFloat((original.size() and 0xffffffffL).toInt()) - (bottom + top)
        // Width and height packed into one long, width in the high 32 bits
        val packedSize: Long = (newWidth.toRawBits().toLong() shl 32) or
                (newHeight.toRawBits().toLong() and 0xffffffffL)
        // Unpacking the long gives back the same two floats. A negative value or NaN fails the
        // check and reaches b2.g0_2.a before setSize runs.
        val packedWidth = java.lang.Float.intBitsToFloat((packedSize shr 32).toInt())
        val packedHeight = java.lang.Float.intBitsToFloat((packedSize and 0xffffffffL).toInt())
        if (!(packedWidth >= 0.0f && packedHeight >= 0.0f)) {
            b2.g0_2.a("Width and height must be greater than or equal to zero")
        }
        original.setSize(packedSize)
        canvas.q(left, top)
    }

    /**
     * Throws only for a non-null owner while the fragment's s0 is true; a null owner always
     * passes.
     */
    override fun onChanged(owner: LifecycleOwner?) {
        val fragment = value as b5.q_2
        if (owner != null && fragment.s0) {
            throw IllegalStateException(
                    "Fragment " + fragment +
                            " did not return a View from onCreateView() or this was called before onCreateView()."
            )
        }
    }

    /**
     * Returns x5.e_2.a with 0 when n is null or rejected by q0_2.i, and with 1 for image types
     * that are not listed. JPEG, WebP, BMP and PNG always get 4.
     */
    fun mimeSupport(trackFormat: n5.q_2): Int {
        if (trackFormat.n != null && q0_2.i(trackFormat.n)) {
            val mimeType = trackFormat.n
            val mimeConstant = when (mimeType) {
                "image/avif"  -> 0
                "image/heic"  -> 1
                "image/heif"  -> 2
                "image/jpeg"  -> 3
                "image/webp"  -> 4
                "image/bmp"   -> 5
                "image/png"   -> 6
                else          -> -1
            }

            if (mimeConstant != -1) {
                return when (mimeConstant) {
                    // AVIF gets 4 only when q5.a0_2.a is at least 34, and HEIC/HEIF only when it
                    // is at least 26; below those thresholds they get 1.
                    0 -> if (q5.a0_2.a >= 34) x5.e_2.a(4, 0, 0, 0)
                    else x5.e_2.a(1, 0, 0, 0)

                    1, 2 -> if (q5.a0_2.a >= 26) x5.e_2.a(4, 0, 0, 0)
                    else x5.e_2.a(1, 0, 0, 0)

                    3, 4, 5, 6 -> x5.e_2.a(4, 0, 0, 0)

                    else -> x5.e_2.a(1, 0, 0, 0)
                }
            } else {
                return x5.e_2.a(1, 0, 0, 0)
            }
        } else {
            return x5.e_2.a(0, 0, 0, 0)
        }
    }

    override fun w(t: Throwable) {
        (value as b8.q0_2).u.f(b8.l0_2.a(t, 2000))
    }

    @Throws(y7.b_2::class)
    override fun close() {
        (value as b8.n0_2).close()
    }

    /**
     * Opens an MPEG-4 MediaMuxer at path, rethrowing an IOException as y7.b_2. The returned
     * kind-17 holder forwards close, g, t and z to its b8.n0_2.
     */
    @Throws(y7.b_2::class)
    override fun o(path: String): y7.c_2 {
        val muxer: MediaMuxer =
                try {
                    MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                } catch (e: IOException) {
                    throw y7.b_2("Error creating muxer", e)
                }
        return TaggedHolder(17, b8.n0_2(muxer))
    }

    override fun g(entry: n5.o0_2) {
        (value as b8.n0_2).g(entry)
    }

    @Throws(y7.b_2::class)
    override fun t(trackToken: aa.j_2, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        (value as b8.n0_2).t(trackToken, buffer, info)
    }

    @Throws(y7.b_2::class)
    override fun z(format: n5.q_2): aa.j_2 {
        val source = value as b8.n0_2
        return source.z(format)
    }

    /**
     * Kind 4 prints the value followed by the key set of the map from yb.d_2.D. Kind 28 prints the
     * component name in short form, and every other kind uses the default text.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val x = value as vl.s_2
                "$x: ${(yb.d_2.D(x.z, vl.s_2.D[0]) as Map<*, *>).keys}"
            }
            28 -> "ProviderMetadata{ componentName=" + (value as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    /**
     * Keeps only the supertypes whose chain resolves to a dl.e_2; nulls and other types are
     * dropped. Each kept descriptor is replaced by source.f's mapping when that mapping is
     * non-null.
     */
    override fun d(p0: Any?): Iterable<Any?> {
        val source = value as cl.q_2
        val supertypes: Collection<ym.w_2> = (p0 as dl.e_2).n().e()
        return supertypes
                .map { it.x().m()?.a() }
                .filterIsInstance<dl.e_2>()
                .map { classDescriptor ->
                    val mapped = source.f(classDescriptor)
                    mapped ?: classDescriptor
                }
    }

    /**
     * Chooses video (2), audio (1) or other parts for the label. If every part is empty, the label
     * falls back to the language, then to the generic unknown string.
     */
    fun buildTrackName(format: n5.q_2): String {
        val resources = value as Resources
        val sampleMimeType = format.n
        val bitrate = format.j
        val channelCount = format.C
        val height = format.v
        val width = format.u
        val codecs = format.k
        var trackType = q0_2.g(sampleMimeType)

        // Without a known sample MIME type, infer the track type from codecs and dimensions
        if (trackType == -1) {
            // Without a known MIME type, a video codec is looked for first, then an audio codec.
            // After that, any known width or height means video. With no channel count and D equal
            // to -1 the type stays -1; otherwise it is audio.
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in q5.a0_2.Y(codecs)) {
                    val mimeType = q0_2.c(codec)
                    if (mimeType != null && q0_2.k(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in q5.a0_2.Y(codecs)) {
                        val mimeType = q0_2.c(codec)
                        if (mimeType != null && q0_2.h(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.D == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }

        // The bitrate is shown in millions. Example: 2500000 is passed to the string as 2.5.
        val trackName: String = if (trackType == 2) {
            joinNonEmpty(
                    getRoleFlagsLabel(format),
                    if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                    if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E6f) else ""
            )
        } else if (trackType == 1) {
            joinNonEmpty(
                    getTrackLabel(format),
                    if (channelCount != -1 && channelCount >= 1) {
                        // 6 or 7 channels map to the 5.1 string and 8 to the 7.1 string. 3, 4, 5
                        // and anything above 8 use the generic surround string.
                        when (channelCount) {
                            1 -> resources.getString(R.string.exo_track_mono)
                            2 -> resources.getString(R.string.exo_track_stereo)
                            6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                            8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                            else -> resources.getString(R.string.exo_track_surround)
                        }
                    } else {
                        ""
                    },
                    if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E6f) else ""
            )
        } else {
            getTrackLabel(format)
        }

        if (trackName.length != 0) {
            return trackName
        }
        val language = format.d
        // A language made only of whitespace or control characters counts as absent.
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language)
        }
        return resources.getString(R.string.exo_track_unknown)
    }

    /**
     * Folds the non-empty items left to right through the exo_item_list format. Example:
     * ("English", "", "Commentary") gives getString(exo_item_list, "English", "Commentary"), and
     * with no non-empty items the result is "".
     */
    fun joinNonEmpty(vararg items: String): String {
        var trackName = ""
        for (itemName in items) {
            if (itemName.isNotEmpty()) {
                if (TextUtils.isEmpty(trackName)) {
                    trackName = itemName
                } else {
                    trackName = (value as Resources).getString(R.string.exo_item_list, trackName, itemName)
                }
            }
        }
        return trackName
    }
}
