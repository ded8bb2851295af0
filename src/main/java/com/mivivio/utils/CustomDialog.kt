/*
 * Builds and shows a rounded notice dialog in code. show posts build on a main-thread Handler
 * after the delay, and build lays out the close icon, title, scrolling HTML body, link icons and
 * an optional button. The dismiss listener clears the handler, forgets the dialog and calls the
 * DismissCallback. show, cancelShow and build share the handler and the dialog field, so clearing
 * the handler also stops a pending show and a running countdown. Call setCloseIcon and
 * setDismissCallBack before the dialog is built, because build reads them at that point.
 */
package com.mivivio.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.mivivio.dialog.VersionInfo
import com.yausername.youtubedl_android.StringFog

/**
 * Converts dp to whole pixels by multiplying by the screen density and truncating; 10 dp at
 * density 2.75 gives 27 px.
 */
private fun Activity.dp(value: Number): Int = (value.toFloat() * resources.displayMetrics.density).toInt()

private fun Activity.dpFloat(value: Number): Float = value.toFloat() * resources.displayMetrics.density

// 完整 Markdown 转 HTML（支持多行）
private fun String.markdownToHtml(): String {
    // Replaces every newline first, then applies three regex replacements in order, so each rule
    // sees the output of the earlier ones; patterns and replacements come from StringFog.decrypt.
    return this
        .replace("\n", StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        .replace(Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        .replace(Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        .replace(Regex(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
}

// 安全的 HTML 转 Spanned（兼容新旧 API）
private fun String.parseHtml(): Spanned {
    // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the one-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * The shell's notice / update dialog: title, Markdown body, an action button that opens [webURL] and optional
 * Telegram, Discord and website buttons. It appears [delay] seconds after [show]; a forced one cannot be closed, and
 * with a countdown [cd] (seconds) the close icon appears only when the countdown ends.
 */
class CustomDialog(
    private val activity: Activity,
    private val title: String,
    private val content: String,
    private val isForce: Boolean,
    private val delay: Long,
    private val cd: Long,
    private val messageId: String,
    private val webURL: String,
    private val telegramSwitch: Boolean,
    private val telegramUrl: String,
    private val telegramDrawable: Drawable?,
    private val discordSwitch: Boolean,
    private val discordUrl: String,
    private val discordDrawable: Drawable?,
    private val websiteSwitch: Boolean,
    private val websiteUrl: String,
    private val websiteDrawable: Drawable?,
) {
    interface DismissCallback {
        fun dismiss()
    }

    /**
     * This main-looper handler owns both the delayed show and the countdown, so one
     * removeCallbacksAndMessages(null) cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only while a built dialog is shown; cleared on dismiss and in cancelShow.
     */
    private var dialog: Dialog? = null
    private var closeIcon: Drawable? = null
    private var dismissCallback: DismissCallback? = null

    fun setCloseIcon(icon: Drawable?) {
        closeIcon = icon
    }

    fun setDismissCallBack(callback: DismissCallback) {
        dismissCallback = callback
    }

    /** Shows the dialog for [info] ([messageType]: latest version or notification) after the delay. */
    fun show(messageType: String, info: VersionInfo) {
        // delay is in seconds, so a delay of 3 posts the build 3000 ms later; the build is skipped
        // if the activity is finishing or destroyed by then.
        handler.postDelayed({
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog = build().also { it.show() }
            }
        }, delay * 1000)
    }

    /** Drops a pending show and closes a shown dialog without reporting a dismissal. */
    fun cancelShow() {
        handler.removeCallbacksAndMessages(null)
        // The listener is removed before dismiss so that this close does not reach
        // dismissCallback.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }

    private fun open(url: String) {
        // A failure to start the viewer, such as no app handling the URL, is swallowed.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }
    }

    private fun build(): Dialog {
        val dialog = Dialog(activity)
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(activity.dp(10), activity.dp(10), activity.dp(10), activity.dp(10))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = activity.dpFloat(8)
            }
        }
        val close = ImageView(activity).apply {
            setImageDrawable(closeIcon)
            layoutParams = LinearLayout.LayoutParams(activity.dp(22), activity.dp(22)).apply { gravity = Gravity.END }
            // A forced dialog never shows the close icon; with a countdown the icon stays hidden
            // but keeps its space until the timer reveals it.
            visibility = if (isForce || cd > 0) android.view.View.INVISIBLE else android.view.View.VISIBLE
            setOnClickListener { dialog.dismiss() }
        }
        root.addView(close)
        root.addView(TextView(activity).apply {
            text = title
            textSize = 20f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, 0, 0, activity.dp(16))
        })
        root.addView(ScrollView(activity).apply {
            addView(TextView(activity).apply {
                text = content.markdownToHtml().parseHtml()
                textSize = 14f
                movementMethod = LinkMovementMethod.getInstance()
            })
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val links = LinearLayout(activity).apply { gravity = Gravity.CENTER }
        // Only entries whose switch is true get a 40 dp icon that opens their URL; with all three
        // off, the row stays empty.
        listOf(
            Triple(telegramSwitch, telegramUrl, telegramDrawable),
            Triple(discordSwitch, discordUrl, discordDrawable),
            Triple(websiteSwitch, websiteUrl, websiteDrawable),
        ).filter { it.first }.forEach { (_, url, icon) ->
            links.addView(ImageView(activity).apply {
                setImageDrawable(icon)
                setOnClickListener { open(url) }
            }, LinearLayout.LayoutParams(activity.dp(40), activity.dp(40)).apply { setMargins(activity.dp(4), activity.dp(4), activity.dp(4), activity.dp(4)) })
        }
        root.addView(links)
        if (webURL.isNotEmpty()) {
            root.addView(Button(activity).apply {
                text = activity.getString(android.R.string.ok)
                setOnClickListener { open(webURL) }
            })
        }
        dialog.setContentView(root)
        // The transparent window background lets the rounded white corners of the root show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // When forced, the dialog is not cancelable, so the back key cannot close it.
        dialog.setCancelable(!isForce)
        dialog.setOnDismissListener {
            // Stops the countdown and any pending show before reporting the dismissal.
            handler.removeCallbacksAndMessages(null)
            this.dialog = null
            dismissCallback?.dismiss()
        }
        if (!isForce && cd > 0) {
            var left = cd
            handler.post(object : Runnable {
                override fun run() {
                    // Runs at once and then once a second, checking before decrementing: with cd =
                    // 3 it reposts at 0, 1 and 2 s and makes the icon visible at 3 s.
                    if (left-- <= 0) close.visibility = android.view.View.VISIBLE else handler.postDelayed(this, 1000)
                }
            })
        }
        return dialog
    }
}
