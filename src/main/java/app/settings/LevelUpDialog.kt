/*
 * Shows a full-screen level-up celebration: a dimmed backdrop with a brief white flash, falling
 * confetti, sparks flying out from the centre, a gold glow, a bouncing badge with the level
 * number, then a title, a subtitle and a rank badge. Eleven remembered Animatable values drive
 * every visual, and each Canvas and modifier reads their current value so the scene redraws as
 * they move. A single LaunchedEffect starts them in a staggered order and then calls onDismiss.
 * The particle lists are built once from fixed seeds, so their layout does not change between
 * recompositions.
 */
package app.settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.TierResolver as LevelTier
import app.ui3.RankBadge
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Shared palette for the confetti, sparks, glow and badge gradients.
 */
private val particleColorGold = Color(0xFFFFD54F)
private val particleColorYellow = Color(0xFFFFF176)
private val particleColorCream = Color(0xFFFFECB3)
private val particleColorPurple = Color(0xFFBF80FF)
private val particleColorTeal = Color(0xFF4DD0E1)
private val particleColorPink = Color(0xFFFF6B9D)
private val particleColorOrange = Color(0xFFFF8A65)
private val particleColorWhite = Color.White

@Composable
fun LevelUpDialogContent(level: Int, onDismiss: () -> Unit) {
    // Start values set the entrance: the badge begins at 15% scale, the title 60 dp below its
    // resting place, and the burst at 20% of the shorter screen side.
    val flashAlpha = remember { Animatable(0f) }
    val backdropAlpha = remember { Animatable(0f) }
    val badgeScale = remember { Animatable(0.15f) }
    val badgeAlpha = remember { Animatable(0f) }
    val titleAlpha = remember { Animatable(0f) }
    val titleOffsetY = remember { Animatable(60f) }
    val subtitleAlpha = remember { Animatable(0f) }
    val confettiProgress = remember { Animatable(0f) }
    val sparkProgress = remember { Animatable(0f) }
    val glowAlpha = remember { Animatable(0f) }
    val burstRadius = remember { Animatable(0.2f) }

    // Seeded so the confetti layout is the same every time the dialog is shown
    val confettiParticles = remember {
        val random = Random(123)
        val colors = listOf(
            particleColorGold,
            particleColorYellow,
            particleColorPurple,
            particleColorTeal,
            particleColorPink,
            particleColorOrange,
            particleColorWhite,
        )
        (0..120).map {
            // The inclusive range 0..120 yields 121 pieces. Arguments are pulled from the seeded
            // generator in a fixed order, so adding or reordering a random call shifts every later
            // value and changes the whole layout.
            ConfettiParticle(
                random.nextFloat(),
                (random.nextFloat() - 0.5f) * 80f,
                -(random.nextFloat() * 120f + 80f),
                random.nextFloat() * 10f + 6f,
                colors.random(random),
                random.nextFloat() * 360f,
                (random.nextFloat() - 0.5f) * 720f,
                random.nextInt(3),
                random.nextFloat() * 0.5f + 0.5f,
                random.nextFloat() * 0.25f,
            )
        }
    }

    // This builds 41 sparks from seed 77, each in one of four colours.
    val sparkParticles = remember {
        val random = Random(77)
        val colors = listOf(
            particleColorYellow,
            particleColorPurple,
            particleColorTeal,
            particleColorWhite,
        )
        (0..40).map {
            SparkParticle(
                random.nextFloat() * 360f,
                random.nextFloat() * 0.7f + 0.3f,
                random.nextFloat() * 5f + 3f,
                random.nextFloat() * 0.6f + 0.4f,
                colors.random(random),
            )
        }
    }

    // With the Unit key this runs once while the dialog stays in composition; leaving composition
    // cancels it, and onDismiss is then never called. Launched children run side by side, but the
    // delays and the subtitle fade suspend this body: 250 + 200 + 300 + 2200 = 2950 ms until
    // dismissal.
    LaunchedEffect(Unit) {
        launch { backdropAlpha.animateTo(1f, tween(300)) }
        launch {
            // In one coroutine these run in sequence: the flash peaks after 120 ms and is gone 400
            // ms later.
            flashAlpha.animateTo(1f, tween(120))
            flashAlpha.animateTo(0f, tween(400))
        }
        launch { badgeAlpha.animateTo(1f, tween(250)) }
        // The medium-bouncy spring overshoots past 1 before it settles, so the badge pops.
        launch { badgeScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy)) }
        launch { glowAlpha.animateTo(1f, tween(400)) }
        launch { burstRadius.animateTo(1f, tween(900)) }
        launch { sparkProgress.animateTo(1f, tween(900)) }
        // Linear easing makes confetti progress proportional to elapsed time, which the projectile
        // formula in the confetti Canvas relies on.
        launch { confettiProgress.animateTo(1f, tween(3000, easing = LinearEasing)) }
        // The title starts 250 ms in, once the badge fade-in has finished.
        delay(250L)
        launch { titleAlpha.animateTo(1f, tween(300)) }
        launch { titleOffsetY.animateTo(0f, spring(dampingRatio = Spring.DampingRatioMediumBouncy)) }
        delay(200L)
        // This call is not launched, so the body waits its full 300 ms before the 2200 ms hold.
        subtitleAlpha.animateTo(1f, tween(300))
        delay(2200L)
        onDismiss()
    }

    // The backdrop is at most 80% black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = backdropAlpha.value * 0.8f)),
        contentAlignment = Alignment.Center,
    ) {
        // Full-screen white flash
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(flashAlpha.value * 0.5f)
                .background(particleColorWhite),
        )

        Canvas(modifier = Modifier.fillMaxSize()) {
            val progress = confettiProgress.value
            confettiParticles.forEach { particle ->
                val time = progress - particle.delay
                // time is the progress since this piece's own start; a piece is skipped until
                // progress passes its delay, which staggers the launches.
                if (time <= 0f) return@forEach
                // Drift is multiplied by density, so it is in dp. At time 0.5 a drift of 20 shifts
                // the piece 10 dp.
                val x = particle.x * size.width + particle.driftX * time * density
                // Each piece starts at the vertical centre and follows a parabola: a negative
                // velocity moves it up, then the 300·t² term pulls it down. With velocity −160, t
                // = 0.2 gives −20 dp and t = 0.8 gives +64 dp.
                val y = size.height * 0.5f + (particle.velocityY * time + 300f * time * time) * density
                val pieceSize = particle.size * density
                // Opacity fades linearly with time, for example to 25% of the base at time 0.75.
                // The clamp keeps the factor within 0..1.
                val alpha = particle.alpha * (1f - time).coerceIn(0f, 1f)
                // The piece rotates around its own centre, turning by rotationSpeed degrees per
                // unit of progress.
                rotate(particle.rotation + particle.rotationSpeed * time, pivot = Offset(x, y)) {
                    // Shape 0 is a strip half as tall as it is wide, 1 is a circle, and any other
                    // value is a square.
                    when (particle.shape) {
                        0 -> drawRect(
                            color = particle.color,
                            topLeft = Offset(x - pieceSize / 2f, y - pieceSize / 4f),
                            size = Size(pieceSize, pieceSize / 2f),
                            alpha = alpha,
                        )
                        1 -> drawCircle(
                            color = particle.color,
                            radius = pieceSize / 2f,
                            center = Offset(x, y),
                            alpha = alpha,
                        )
                        else -> drawRect(
                            color = particle.color,
                            topLeft = Offset(x - pieceSize / 2f, y - pieceSize / 2f),
                            size = Size(pieceSize, pieceSize),
                            alpha = alpha,
                        )
                    }
                }
            }
        }

        Canvas(modifier = Modifier.fillMaxSize()) {
            val progress = sparkProgress.value
            // At progress 0 every spark would sit at the centre at full alpha, so nothing is drawn
            // until the animation starts.
            if (progress <= 0f) return@Canvas
            // The travel distance is scaled to half the shorter canvas side.
            val maxDistance = size.minDimension / 2f
            sparkParticles.forEach { spark ->
                val radians = Math.toRadians(spark.angle.toDouble())
                val distance = spark.distance * maxDistance * progress
                // By progress 1 a spark has shrunk to half its size and faded out. At 0.5 it is at
                // 75% size and 50% alpha.
                drawCircle(
                    color = spark.color,
                    radius = spark.size * density * (1f - progress * 0.5f),
                    center = center + Offset((cos(radians) * distance).toFloat(), (sin(radians) * distance).toFloat()),
                    alpha = spark.alpha * (1f - progress),
                )
            }
        }

        // The layer alpha comes from glowAlpha. The radius grows from 20% to 100% of the shorter
        // side over 900 ms.
        Canvas(modifier = Modifier.fillMaxSize().alpha(glowAlpha.value)) {
            val radius = size.minDimension * burstRadius.value
            // Drawing is skipped when the radius is not positive, as on a zero-size canvas.
            if (radius <= 0f) return@Canvas
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(particleColorGold.copy(alpha = 0.35f), Color.Transparent),
                    center = center,
                    radius = radius,
                ),
                radius = radius,
                center = center,
            )
        }

        // A 160 dp halo sits behind the 88 dp badge and is capped at half the glow opacity. The
        // gradient uses its default centre and radius, so it fills the box.
        Box(
            modifier = Modifier
                .size(160.dp)
                .alpha(glowAlpha.value * 0.5f)
                .clip(CircleShape)
                .background(
                    Brush.radialGradient(
                        listOf(
                            particleColorGold.copy(alpha = 0.4f),
                            particleColorPurple.copy(alpha = 0.2f),
                            Color.Transparent,
                        ),
                    ),
                ),
        )

        // Scale is applied before clip and background, so the whole disc grows. The gradient
        // centre is converted from dp to px to keep the highlight up and to the left at any
        // density: at density 2 it lands at (61.6, 52.8) px in a 176 px box.
        Box(
            modifier = Modifier
                .size(88.dp)
                .scale(badgeScale.value)
                .alpha(badgeAlpha.value)
                .clip(CircleShape)
                .background(
                    Brush.radialGradient(
                        colors = listOf(
                            particleColorCream,
                            particleColorGold,
                            Color(0xFFC48B00),
                            Color(0xFF7A5500),
                        ),
                        center = Offset(88f * 0.35f, 88f * 0.3f) * LocalDensity.current.density,
                        radius = 88f * LocalDensity.current.density,
                    ),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Shadow copy drawn 1dp below and to the right of the level number
            Text(
                text = level.toString(),
                modifier = Modifier.offset(1.dp, 1.dp),
                color = Color(0xFF2A1A00),
                fontSize = 40.sp,
                fontWeight = FontWeight.Black,
            )
            // Drawn after the shadow copy, so the white number sits on top.
            Text(
                text = level.toString(),
                color = particleColorWhite,
                fontSize = 40.sp,
                fontWeight = FontWeight.Black,
            )
        }

        // The column rests 100 dp below the centre and springs up from 160 dp as titleOffsetY goes
        // from 60 to 0. Its alpha fades every child together.
        Column(
            modifier = Modifier
                .offset(y = (titleOffsetY.value + 100).dp)
                .alpha(titleAlpha.value),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "LEVEL UP!",
                color = particleColorGold,
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 3.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The effective opacity is the title alpha times subtitleAlpha × 0.8, so this line
            // appears about 200 ms after the title.
            Text(
                text = "You reached Level $level!",
                color = particleColorWhite.copy(alpha = subtitleAlpha.value * 0.8f),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The tier is derived from the same level that is shown in the badge.
            RankBadge(
                level = level,
                tier = LevelTier.forLevel(level),
                showLabel = true,
                compact = false,
                fontSize = 12.sp,
            )
        }
    }
}
