/*
 * Stand-in for tourguide.tourguide.TourGuide (the TourGuide library, not served). Written in Kotlin,
 * not Java: main/home/RamaMainHomeShowcase.kt calls it through lambdas with receivers
 * (create { overlay { } }, toolTip { }, pointer { }), which only a Kotlin declaration can offer.
 * Only the members the showcase calls. playOn lays a dimmed overlay over the activity with a hole
 * at the target view, the tool tip text beside the target and a pointer dot on its edge; a click on
 * the overlay calls the overlay's listener; cleanUp removes it. The settings made with overlay,
 * toolTip and pointer stay for the next playOn.
 */
package tourguide.tourguide

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView

class TourGuide private constructor(private val activity: Activity) {

    class Overlay {
        var enterAnimation: Animation? = null
        var exitAnimation: Animation? = null
        var onClickListener: View.OnClickListener? = null
    }

    class ToolTip {
        internal var text = ""
        internal var side = Gravity.CENTER
        internal var background = Color.WHITE
        internal var foreground = Color.BLACK
        var enterAnimation: Animation? = null

        fun description(block: () -> String) { text = block() }
        fun gravity(block: () -> Int) { side = block() }
        fun backgroundColor(block: () -> Int) { background = block() }
        fun textColor(block: () -> Int) { foreground = block() }
    }

    class Pointer {
        internal var tint = Color.WHITE
        internal var side = Gravity.CENTER

        fun color(block: () -> Int) { tint = block() }
        fun gravity(block: () -> Int) { side = block() }
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, block: TourGuide.() -> Unit): TourGuide = TourGuide(activity).apply(block)
    }

    private var overlay: Overlay? = null
    private var toolTip: ToolTip? = null
    private var pointer: Pointer? = null
    private var layer: View? = null

    fun overlay(block: Overlay.() -> Unit) {
        overlay = (overlay ?: Overlay()).apply(block)
    }

    fun toolTip(block: ToolTip.() -> Unit) {
        toolTip = (toolTip ?: ToolTip()).apply(block)
    }

    fun pointer(block: Pointer.() -> Unit) {
        pointer = (pointer ?: Pointer()).apply(block)
    }

    fun playOn(target: View) {
        val shown = Layer(target)
        (activity.window.decorView as ViewGroup).addView(shown,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay?.enterAnimation?.let { shown.startAnimation(it) }
        layer = shown
    }

    /**
     * An overlay with an exit animation is drawn until the animation ends, but takes no more touches.
     */
    fun cleanUp() {
        val shown = layer ?: return
        layer = null
        overlay?.exitAnimation?.let { shown.startAnimation(it) }
        (shown.parent as? ViewGroup)?.removeView(shown)
    }

    private inner class Layer(private val target: View) : FrameLayout(activity) {
        private val hole = Rect()
        private val dim = Paint().apply { color = 0x99000000.toInt() }
        private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
        private val density = resources.displayMetrics.density
        private val tip = this@TourGuide.toolTip?.let { settings ->
            TextView(activity).apply {
                text = settings.text
                setTextColor(settings.foreground)
                setBackgroundColor(settings.background)
                setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
            }
        }
        private val dot = this@TourGuide.pointer?.let { settings ->
            View(activity).apply { background = ShapeDrawable(OvalShape()).apply { paint.color = settings.tint } }
        }

        init {
            setWillNotDraw(false)
            isClickable = true
            setOnClickListener(this@TourGuide.overlay?.onClickListener)
            dot?.let { addView(it, LayoutParams((24 * density).toInt(), (24 * density).toInt())) }
            tip?.let {
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                this@TourGuide.toolTip?.enterAnimation?.let { animation -> it.startAnimation(animation) }
            }
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val at = IntArray(2)
            val own = IntArray(2)
            target.getLocationInWindow(at)
            getLocationInWindow(own)
            hole.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + target.width, at[1] - own[1] + target.height)
            tip?.let { place(it, this@TourGuide.toolTip!!.side, 1f) }
            dot?.let { place(it, this@TourGuide.pointer!!.side, 0.5f) }
        }

        /**
         * Puts the child at the side of the hole that the gravity names: wholly outside it for
         * outside = 1, centred on its edge for 0.5. The child is kept inside the overlay.
         */
        private fun place(child: View, gravity: Int, outside: Float) {
            val w = child.measuredWidth
            val h = child.measuredHeight
            val absolute = Gravity.getAbsoluteGravity(gravity, layoutDirection)
            var x = when (absolute and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> hole.left - (w * outside).toInt()
                Gravity.RIGHT -> hole.right - (w * (1 - outside)).toInt()
                else -> hole.centerX() - w / 2
            }
            var y = when (absolute and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> hole.top - (h * outside).toInt()
                Gravity.BOTTOM -> hole.bottom - (h * (1 - outside)).toInt()
                else -> hole.centerY() - h / 2
            }
            x = x.coerceIn(0, maxOf(0, width - w))
            y = y.coerceIn(0, maxOf(0, height - h))
            child.layout(x, y, x + w, y + h)
        }

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            path.addRect(RectF(hole), Path.Direction.CW)
            canvas.drawPath(path, dim)
        }
    }
}
