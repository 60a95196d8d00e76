/*
 * Draws reaction particles and animates each one the first time onDraw meets it. Four animators
 * raise it from the view's bottom edge, carry it along a sideways curve, pop its scale and fade it
 * out. The particle and this view are handed to the r9 listeners, and every draw reads back the
 * particle's position, scale, alpha and flags. Particles whose visible flag is cleared are dropped
 * at the next onDraw.
 */
package com.kakao.mmoa.ui.chatroom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.kakao.mmoa.R

import jc.ReactionDrawable
import jc.dp

import r9.ParticleAnimatorListener
import r9.ParticleUpdateListener
import r9.PathUpdateListener

class ReactionMoveAnimationView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    companion object {
        private const val initialCount = 0
    }

    private val sizes = arrayOf(30.dp, 35.dp, 40.dp)

    /**
     * onDraw swaps this for a filtered copy each frame, so a reference kept to an older list stops
     * seeing removals.
     */
    var particles: MutableList<Particle> = mutableListOf()

    /**
     * Shared highlight ring; if it cannot be loaded, highlighted particles draw without it.
     */
    private val oval =
        ContextCompat.getDrawable(context, R.drawable.oval_tint_blue_900_s)

    private val curveNearX = 10.dp
    private val curveFarX = 25.dp
    private val endX = 54.dp
    private val curveNearY = 15.dp
    private val curveFarY = 15.dp
    private val endY = 20.dp

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        particles = particles.filter { it.visible }.toMutableList()

        for (particle in particles) {
            val bg = particle.background
            // A particle is drawn only once started, so nothing shows on the frame that launches
            // it. With a background, the icon appears only when highlighted, over the ring capped
            // at scale 1 and at 70% of the particle scale.
            if (particle.started && bg != null) {
                drawParticle(canvas, bg, particle, 1f)
                if (particle.highlighted) {
                    oval?.let { drawParticle(canvas, it, particle, particle.scale.coerceAtMost(1f)) }
                    drawParticle(canvas, particle.icon, particle, particle.scale * 0.7f)
                }
            } else if (particle.started) {
                drawParticle(canvas, particle.icon, particle, 1f)
            }

            if (!particle.started) {
                // Set before launching, so each particle gets exactly one set of animators across
                // redraws.
                particle.started = true

                val arcUp = Path()
                val coord = FloatArray(2)
                val vanish = ValueAnimator.ofFloat(0f, 1f)
                val pathUp = Path()
                // Rises straight from the view's bottom edge to the start point in 250 ms.
                pathUp.moveTo(particle.startX, height.toFloat())
                pathUp.lineTo(particle.startX, particle.startY)
                val pathMeasureUp = PathMeasure(pathUp, false)
                vanish.addUpdateListener(PathUpdateListener(pathMeasureUp, coord, particle, this, 0))
                vanish.duration = 250
                vanish.interpolator = AccelerateInterpolator()
                vanish.start()

                // Move along cubic bezier
                val coordBezier = FloatArray(2)
                // For a right mover at (sx, sy), the controls are (sx+10dp, sy-15dp) and (sx+25dp,
                // sy+15dp), and the curve ends at (sx+54dp, sy-20dp), 20dp higher. Left movers
                // negate the x offsets.
                arcUp.moveTo(particle.startX, particle.startY)
                arcUp.cubicTo(
                    particle.startX + (if (particle.movesLeft) -curveNearX else curveNearX),
                    particle.startY - curveNearY,
                    particle.startX + (if (particle.movesLeft) -curveFarX else curveFarX),
                    particle.startY + curveFarY,
                    particle.startX + (if (particle.movesLeft) -endX else endX),
                    particle.startY - endY
                )
                val pathMeasureBezier = PathMeasure(arcUp, false)
                val updateParticle =
                    ValueAnimator.ofFloat(0f, 1f)
                updateParticle.addUpdateListener(
                    PathUpdateListener(
                        pathMeasureBezier,
                        coordBezier,
                        particle,
                        this,
                        1
                    )
                )
                // Starts when the rise ends and runs until 3250 ms.
                updateParticle.startDelay = 250L
                updateParticle.duration = 3000
                updateParticle.interpolator = AccelerateInterpolator()
                updateParticle.start()

                // Scale the particle
                val scalePopIn = ValueAnimator.ofFloat(0.4f, 1.4f, 1f)
                scalePopIn.addUpdateListener(ParticleUpdateListener(particle, 1))
                scalePopIn.duration = 300
                // Goes from 0.4 through 1.4 to 1 between 550 ms and 850 ms.
                scalePopIn.startDelay = 500L + 50L
                scalePopIn.interpolator = AccelerateInterpolator()
                scalePopIn.start()

                // Fade out
                val fadeOut = ValueAnimator.ofInt(255, 0)
                fadeOut.addUpdateListener(ParticleUpdateListener(particle, 0))
                fadeOut.addListener(
                    ParticleAnimatorListener(particle, this)
                )

                fadeOut.duration = 500
                // Ends at 3250 ms, together with the curve motion.
                fadeOut.startDelay = 2750L // 250 + 500 + 2000 ms
                fadeOut.interpolator = LinearInterpolator()
                fadeOut.start()
            }
        }
    }

    // Draw a drawable at the particle's position, scaled around its center
    private fun drawParticle(
        canvas: Canvas,
        drawable: Drawable,
        item: Particle,
        scale: Float
    ) {
        // -1 is the default meaning no position yet.
        if (item.x == -1 || item.y == -1) {
            // We're not ready to draw yet!
            return
        }
        // Alpha is set on every call because the oval drawable is shared by all highlighted
        // particles.
        drawable.alpha = item.alpha
        drawable.setBounds(item.x, item.y, item.x + item.size, item.y + item.size)
        // Scaling about the bounds' centre keeps the drawable centred. Restore stops the scale
        // from reaching later draws.
        canvas.save()
        canvas.scale(
            scale, scale, drawable.bounds.centerX().toFloat(),
            drawable.bounds.centerY().toFloat()
        )
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * x and y default to -1, which drawParticle treats as unpositioned. onDraw sets started once,
     * and clearing visible removes the particle at the next onDraw.
     */
    class Particle(
        val size: Int,
        val startX: Float,
        val startY: Float,
        val movesLeft: Boolean,
        val icon: ReactionDrawable,
        val background: Drawable?,
        var x: Int = -1,
        var y: Int = -1,
        var scale: Float = 1f,
        var alpha: Int = 255,
        var visible: Boolean = true,
        var highlighted: Boolean = false,
        var started: Boolean = false
    )
}
