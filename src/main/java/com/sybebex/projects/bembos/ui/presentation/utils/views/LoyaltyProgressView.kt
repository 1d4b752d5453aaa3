/*
 * Draws a loyalty meter as three progress bars joined by four level cards, filling them in order
 * to show how a point total spreads across the levels. Callers set the level thresholds with
 * setPoints and the current total with setProgress, and each call schedules updateView on the main
 * looper 200 ms later. updateView splits the total into one share per bar and chains three 500 ms
 * animations, each started from the end listener of the one before. As each animation ends,
 * drawLoaded repaints the card of the level just reached in the loaded colors.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.LoyaltyHelper

class LoyaltyProgressView : LinearLayout {
    /**
     * Width in points of the middle bar. updateView recomputes it as the relation threshold minus
     * the gileos threshold, so the initial 300 matches the defaults 400 - 100.
     */
    private var MAX_MEDIO = 300

    private val mProgressMax = 700
    private var mProgressMin = 0
    /**
     * Level thresholds in points, replaced by setPoints.
     */
    private var puntosGileos = 100
    private var puntosRelacion = 400
    private var puntosDestinados = 700
    private var firstPB: ProgressBar? = null
    private var secondPB: ProgressBar? = null
    private var thirdPB: ProgressBar? = null
    private var anim_start: ProgressBarAnimation? = null
    private var anim_end: ProgressBarAnimation? = null
    private var anim_end_2: ProgressBarAnimation? = null
    private var friendzoneMCV: MaterialCardView? = null
    private var gileosMCV: MaterialCardView? = null
    private var relacionMCV: MaterialCardView? = null
    private var destinadosMCV: MaterialCardView? = null
    private var friendzoneIV: ImageView? = null
    private var gileosIV: ImageView? = null
    private var relacionIV: ImageView? = null
    private var destinadosIV: ImageView? = null
    private var pointsFriendzoneTV: TextView? = null
    private var pointsGileosTV: TextView? = null
    private var pointsRelacionTV: TextView? = null
    private var pointsDestinadosTV: TextView? = null
    private var mProgress = 0

    /**
     * These are color resource ids; drawLoaded resolves them with ContextCompat.getColor.
     */
    private val COLOR_BACKGROUND_LOADED = R.color.colorPrimary
    private val COLOR_STROKE_LOADED = R.color.colorPrimary
    private val COLOR_ICON_LOADED = R.color.colorWhite
    private val COLOR_BACKGROUND_NO_LOADED = R.color.colorWhite
    private val COLOR_STROKE_NO_LOADED = R.color.colorAccent
    private val COLOR_ICON_NO_LOADED = R.color.colorAccent

    /**
     * Every constructor ends in init, so the same layout and references exist whether the view is
     * built from code or from XML.
     */
    constructor(context: Context): super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflates into this view itself, so the findViewById calls below search its children.
        // Later code uses !! on these references and throws if an id is missing from the layout.
        inflate(context, R.layout.layout_progress_loyalty, this)
        firstPB = findViewById(R.id.firstPB)
        secondPB = findViewById(R.id.secondPB)
        thirdPB = findViewById(R.id.thirdPB)
        friendzoneMCV = findViewById(R.id.friendzoneMCV)
        gileosMCV = findViewById(R.id.gileosMCV)
        relacionMCV = findViewById(R.id.relacionMCV)
        destinadosMCV = findViewById(R.id.destinadosMCV)
        friendzoneIV = findViewById(R.id.friendzoneIV)
        gileosIV = findViewById(R.id.gileosIV)
        relacionIV = findViewById(R.id.relacionIV)
        destinadosIV = findViewById(R.id.destinadosIV)
        pointsFriendzoneTV = findViewById(R.id.pointsFriendzoneTV)
        pointsGileosTV = findViewById(R.id.pointsGileosTV)
        pointsRelacionTV = findViewById(R.id.pointsRelacionTV)
        pointsDestinadosTV = findViewById(R.id.pointsDestinadosTV)
        setupParams()
    }

    private fun setupParams() {
        // The first level counts as reached from the start, since any total of zero or more falls
        // inside it.
        drawLoaded(LoyaltyHelper.LEVEL_NAME.FRIENDZONE, true)
    }

    /**
     * Thresholds and label texts change at once, but the bars only change after the delayed redraw
     * from update.
     */
    fun setPoints(gileos: Int, relacion: Int, destinados: Int) {
        puntosGileos = gileos
        puntosRelacion = relacion
        puntosDestinados = destinados
        pointsGileosTV?.text = "$gileos"
        pointsRelacionTV?.text = "$relacion"
        pointsDestinadosTV?.text = "$destinados"

        update()
    }

    fun setProgress(progress: Int) {
        // Negative totals are ignored and leave the last total and bars as they were.
        if (progress >= 0) {
            mProgress = progress
            update()
        }
    }

    private fun update() {
        // Each call posts its own run, so setPoints followed by setProgress redraws twice, and the
        // second run restarts every bar from zero.
        Handler(Looper.getMainLooper()).postDelayed({
            updateView()
        }, 200)
    }

    private fun updateView() {
        // Animation
        firstPB?.clearAnimation()
        secondPB?.clearAnimation()
        thirdPB?.clearAnimation()

        // Variables
        iPuntos = mProgress

        /**
         * 1.- Primer PB: 0 - 100
         * 2.- Segundo PB: 0 - 300
         * 3.- Tercer PB: 0 - 300
         */
        MAX_START = puntosGileos
        // The third bar keeps the fixed width MAX_END, whatever puntosDestinados holds.
        MAX_MEDIO = puntosRelacion - puntosGileos
        firstPB?.max = MAX_START
        secondPB?.max = MAX_MEDIO
        thirdPB?.max = MAX_END

        if (iPuntos >= 0) {
            drawLoaded(LoyaltyHelper.LEVEL_NAME.FRIENDZONE, true)

            // Example with thresholds 100 and 400 and a total of 250: first share 100, middle
            // share 150, final share 250 - 100 - 300 = -150.
            if (iPuntos >= MAX_START) {
                iPuntosInicial = MAX_START
                iPuntosMedio = iPuntos - MAX_START
                // Shares are not capped at their bar widths. ProgressBar clamps progress to its
                // max, and the listeners only start a later bar when its share is positive.
                iPuntosFinal = iPuntos - MAX_START - MAX_MEDIO
            } else {
                iPuntosInicial = iPuntos
                iPuntosMedio = 0
                iPuntosFinal = 0
            }
        }
        // The first bar always animates here. The other two animations are only built now and are
        // started from the listeners below.
        anim_start = ProgressBarAnimation(
            firstPB!!, 0F, iPuntosInicial.toFloat()).also {
                it.duration = 500
            }
        firstPB?.startAnimation(anim_start)

        anim_end = ProgressBarAnimation(
            secondPB!!, 0F, iPuntosMedio.toFloat()
        ).also {
            it.duration = 500
        }

        anim_end_2 = ProgressBarAnimation(
            thirdPB!!, 0F, iPuntosFinal.toFloat()
        ).also {
            it.duration = 500
        }

        anim_start?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Reaching the first threshold marks GILEOS even when nothing flows into the
                // middle bar, as with a total of exactly 100.
                if (iPuntos >= MAX_START) {
                    drawLoaded(LoyaltyHelper.LEVEL_NAME.GILEOS, true)
                }
                if (iPuntosMedio > 0) {
                    secondPB?.startAnimation(anim_end)
                    drawLoaded(LoyaltyHelper.LEVEL_NAME.GILEOS, true)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        anim_end?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // In the 250 example the middle share 150 is below the width 300, so RELACION
                // stays unpainted, and the final share -150 ends the chain here.
                if (iPuntosMedio >= MAX_MEDIO) {
                    drawLoaded(LoyaltyHelper.LEVEL_NAME.RELACION, true)
                }
                if (iPuntosFinal > 0) {
                    thirdPB?.startAnimation(anim_end_2)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        anim_end_2?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // A total of 800 with thresholds 100 and 400 gives a final share of 400, which is
                // at least MAX_END, so the last card lights up while the bar stays clamped at
                // full.
                if (iPuntosFinal >= MAX_END) {
                    drawLoaded(LoyaltyHelper.LEVEL_NAME.DESTINADOS, true)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Written by updateView and read later by the listeners, so a redraw that starts before a
     * chain finishes changes the values its pending listeners see.
     */
    private var iPuntos = 0
    private var iPuntosInicial = 0
    private var iPuntosMedio = 0
    private var iPuntosFinal = 0

    /**
     * Starts at 100 because puntosGileos is initialized earlier in declaration order; updateView
     * overwrites it on every redraw.
     */
    private var MAX_START: Int = puntosGileos
    private val MAX_END: Int = 300

    /**
     * Moves a ProgressBar's value rather than transforming the view, so the bar itself never
     * shifts on screen.
     */
    private inner class ProgressBarAnimation(
        private val progressBar: ProgressBar,
        private val from: Float,
        private val to: Float,
    ) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)
            // interpolatedTime runs from 0 to 1, so animating from 0 to 150 shows 75 halfway;
            // toInt truncates.
            progressBar.progress = (from + (to - from) * interpolatedTime).toInt()

        }
    }

    /**
     * isLoaded picks the color set. The else branch maps DESTINADOS, and any other enum value, to
     * the last card.
     */
    private fun drawLoaded(level: LoyaltyHelper.LEVEL_NAME, isLoaded: Boolean) {
        var backgroundColor: Int
        var strokeColor: Int
        var iconTint: Int
        if (isLoaded) {
            backgroundColor = COLOR_BACKGROUND_LOADED
            strokeColor = COLOR_STROKE_LOADED
            iconTint = COLOR_ICON_LOADED
        } else {
            backgroundColor = COLOR_BACKGROUND_NO_LOADED
            strokeColor = COLOR_STROKE_NO_LOADED
            iconTint = COLOR_ICON_NO_LOADED
        }
        var view: MaterialCardView
        var icon: ImageView
        when (level) {
            LoyaltyHelper.LEVEL_NAME.FRIENDZONE -> {
                view = friendzoneMCV!!
                icon = friendzoneIV!!
            }
            LoyaltyHelper.LEVEL_NAME.GILEOS -> {
                view = gileosMCV!!
                icon = gileosIV!!
            }
            LoyaltyHelper.LEVEL_NAME.RELACION -> {
                view = relacionMCV!!
                icon = relacionIV!!
            }
            else -> {
                view = destinadosMCV!!
                icon = destinadosIV!!
            }
        }
        with(view) {
            setCardBackgroundColor(ContextCompat.getColor(this@LoyaltyProgressView.context, backgroundColor))
            setStrokeColor(ContextCompat.getColor(this@LoyaltyProgressView.context, strokeColor))
        }
        ImageViewCompat.setImageTintList(
            icon, ColorStateList.valueOf(ContextCompat.getColor(
                context, iconTint))
        )
    }

}
