/*
 * Gathers sizes, screen ratios and colors for a dialog in one private object. The numbers are
 * compile-time constants, while four colors are parsed with Color.parseColor from
 * StringFog.decrypt strings when the object is first used; parsing throws IllegalArgumentException
 * if a string is not a color.
 */
package com.mivivio.utils

import android.graphics.Color
import com.yausername.youtubedl_android.StringFog

private object DialogConfig {
    /**
     * JvmField exposes TAG as a plain static field instead of a getter.
     */
    @JvmField
    val TAG = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    const val CORNER_RADIUS_DP = 8f               // 全局圆角半径
    const val CONTENT_PADDING_DP = 10              // 整个弹窗的外层内边距（图标/标题/正文区域）
    /**
     * Height bounds as screen fractions: on a 2000 px tall screen the dialog would stay between
     * 1000 and 1400 px.
     */
    const val HEIGHT_RATIO_MIN = 0.5f              // 弹窗高度占屏幕最低比例
    const val HEIGHT_RATIO_MAX = 0.7f              // 弹窗高度占屏幕最高比例
    /**
     * On a 2400 px wide landscape screen this ratio gives 1440 px.
     */
    const val LANDSCAPE_WIDTH_RATIO = 0.6f         // 横屏模式下宽度占比

    const val BUTTON_HEIGHT_DP = 30                // 按钮高度（dp）
    const val BUTTON_CORNER_DP = 4f               // 按钮圆角半径（dp）
    const val BUTTON_MARGIN_DP = 2                 // 按钮之间的水平间距（dp）
    const val BUTTON_V_PADDING = 16                // 按钮上下内边距（dp）
    const val BUTTON_H_PADDING = 32                // 按钮左右内边距（dp）

    const val ICON_SIZE_DP = 40                    // 顶部图标尺寸（dp）
    const val CLOSE_ICON_SIZE_DP = 22              // 关闭按钮图标尺寸（dp）
    const val ICON_MARGIN_DP = 4                   // 图标上下外边距（dp）

    const val TITLE_SIZE_SP = 20f                  // 标题字体大小（sp）
    const val TITLE_BOTTOM_PADDING_DP = 16         // 标题下方留白（dp）

    const val BODY_SIZE_SP = 14f                   // 正文字体大小（sp）
    const val BODY_BOTTOM_PADDING_DP = 32          // 正文下方留白（dp）

    // 按钮间距
    const val BUTTON_SPACING_DP = 4
// ---------------- 颜色常量 ----------------
    val COLOR_TITLE = Color.parseColor(StringFog.decrypt(byteArrayOf(), byteArrayOf()))  // 标题颜色
    val COLOR_BODY = Color.parseColor(StringFog.decrypt(byteArrayOf(), byteArrayOf()))   // 正文颜色
    val COLOR_PRIMARY = Color.parseColor(StringFog.decrypt(byteArrayOf(), byteArrayOf()))  // 主按钮背景
    /**
     * This is the only color not parsed from a string.
     */
    val COLOR_BUTTON_TEXT = Color.WHITE           // 所有按钮文字颜色（白色）
    val COLOR_BUTTON_SECONDARY = Color.parseColor(StringFog.decrypt(byteArrayOf(), byteArrayOf()))  // 次按钮背景
    val COLOR_BUTTON_COUNTDOWN = Color.parseColor(StringFog.decrypt(byteArrayOf(), byteArrayOf()))   // 倒计时按钮背景
}
