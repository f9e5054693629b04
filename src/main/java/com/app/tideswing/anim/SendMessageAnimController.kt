/*
 * Plays a message-send animation: a snapshot of the start view flies in a curve from its spot to
 * the end view's centre while shrinking to a small rounded square and fading into a solid colour,
 * then the end view's circular snapshot bounces. Both snapshots are overlays added to the window's
 * decor view, placed with translationX/Y from getLocationInWindow, and the real views stay
 * invisible while they run. Timing is chained through listeners: the colour fade triggers the
 * bounce, and the bounce's end removes the overlays, shows the real views again, recycles both
 * bitmaps and reports stage 3.
 */
package com.app.tideswing.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.widget.NiceImageView

object SendMessageAnimController {
    /**
     * Edge length in pixels that the flying card shrinks to; getBitmapForView also uses it as the
     * fallback size for an unmeasured view.
     */
    private val targetWidthAndHeight = AppUtil.dp2px(20.toFloat())
    /**
     * Corner radius the card animates to; it is half of targetWidthAndHeight, so the final card is
     * a circle.
     */
    private val targetRadius = AppUtil.dp2px(10.toFloat())

    /**
     * 相关动画执行
     * * anim 1 起始视图快照添加之后被调用
     * * anim 2 结束视图快照添加之后被调用
     * * anim 3 全部动画结束之后被调用
     */
    @JvmStatic
    fun runAnim(
        activity: Activity,
        startAnimView: View,
        endAnimView: View,
        radius: Int,
        shadowColor: Int? = R.color.post_bgd_msg_mine,
        anim: ((Int) -> Unit)? = null
    ) {
        // Overlays go into the decor view so they draw above all activity content and share the
        // window coordinates from getLocationInWindow.
        val mContentView = activity.window.decorView as ViewGroup

        val startViewLocation = IntArray(2)
        val endViewLocation = IntArray(2)

        // The outer group keeps the start view's full size during the whole animation, and the
        // card shrinks inside it.
        val startViewParams = FrameLayout.LayoutParams(
            startAnimView.measuredWidth,
            startAnimView.measuredHeight
        )
        val startViewParentGroup = FrameLayout(activity)

        // The card rounds the snapshot's corners; zero elevation and a transparent background keep
        // it from adding its own shadow or fill.
        val startCardGroup = CardView(activity).apply {
            cardElevation = 0f
            setCardBackgroundColor(Color.TRANSPARENT)
            setRadius(radius.toFloat())
        }

        val startContentLayout = FrameLayout(activity)
        startCardGroup.addView(
            startContentLayout,
            FrameLayout.LayoutParams(
                startAnimView.measuredWidth,
                startAnimView.measuredHeight
            ).apply { gravity = Gravity.CENTER })

        val startImageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val startViewBitmap = getBitmapForView(startAnimView)
        startImageView.setImageBitmap(startViewBitmap)

        startContentLayout.addView(startImageView, FrameLayout.LayoutParams(
            startAnimView.measuredWidth,
            startAnimView.measuredHeight
        ).apply { gravity = Gravity.CENTER })

        // Colour layer over the snapshot. It starts fully transparent and is faded in by
        // alphaAnimator; a null shadowColor falls back to the default colour resource.
        val shadowView = View(activity).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    shadowColor ?: R.color.post_bgd_msg_mine
                )
            )
            alpha = 0f
        }
        startContentLayout.addView(
            shadowView,
            FrameLayout.LayoutParams(
                startAnimView.measuredWidth,
                startAnimView.measuredHeight
            )
        )

        startViewParentGroup.addView(
            startCardGroup,
            FrameLayout.LayoutParams(
                startAnimView.measuredWidth,
                startAnimView.measuredHeight
            )
        )
        // The overlay is placed by translation, not margins, because the X/Y animators later
        // rewrite translation as this base location plus an offset.
        startAnimView.getLocationInWindow(startViewLocation)
        startViewParentGroup.translationX = startViewLocation[0].toFloat()
        startViewParentGroup.translationY = startViewLocation[1].toFloat()
        mContentView.addView(startViewParentGroup, startViewParams)
        // Stage 1 is reported after the overlay is attached but before the real view is hidden.
        anim?.invoke(1)
        startAnimView.visibility = View.INVISIBLE

        // The end snapshot is drawn as a circle and stays in place; only its scale animates.
        val endViewSnapshot = NiceImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            isCircle(true)
        }
        val endViewBitmap = getBitmapForView(endAnimView)
        endViewSnapshot.setImageBitmap(endViewBitmap)
        endAnimView.getLocationInWindow(endViewLocation)
        endViewSnapshot.translationX = endViewLocation[0].toFloat()
        endViewSnapshot.translationY = endViewLocation[1].toFloat()
        mContentView.addView(
            endViewSnapshot,
            ViewGroup.LayoutParams(endAnimView.measuredWidth, endAnimView.measuredHeight)
        )
        anim?.invoke(2)
        endAnimView.visibility = View.INVISIBLE

        // 计算动画移动的距离
        val startRect = intArrayOf(
            startViewLocation[0] + startAnimView.measuredWidth / 2,
            startViewLocation[1] + startAnimView.measuredHeight / 2
        )
        // Moving the outer group's top-left by the centre-to-centre distance moves its centre onto
        // the end view's centre. Example: a 200x100 start at (40,600) and a 48x48 end at (300,80)
        // give centres (140,650) and (324,104) and an offset of (184,-546). The group ends at
        // (224,54), with centre (324,104).
        val endRect = intArrayOf(
            endViewLocation[0] + endAnimView.measuredWidth / 2,
            endViewLocation[1] + endAnimView.measuredHeight / 2
        )
        // 距离
        val moveDistance = intArrayOf(
            endRect[0] - startRect[0],
            endRect[1] - startRect[1]
        )
        // X轴移动
        ValueAnimator.ofInt(0, moveDistance[0]).apply {
            duration = 350
            // X and Y use different easing curves over the same 350 ms, so the path bends into an
            // arc instead of a straight line.
            interpolator = PathInterpolator(0.8f, 0f, 0.8f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Int
                startViewParentGroup.translationX = startViewLocation[0].toFloat() + result
            }
            start()
        }
        // Y轴移动
        ValueAnimator.ofInt(0, moveDistance[1]).apply {
            duration = 350
            interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Int
                startViewParentGroup.translationY = startViewLocation[1].toFloat() + result
            }
            start()
        }
        // 调整大小
        val startCardGroupLayoutParams =
            startCardGroup.layoutParams as FrameLayout.LayoutParams
        // Centre gravity keeps the shrinking card centred in the fixed-size group, so the card's
        // centre follows the path above.
        startCardGroupLayoutParams.gravity = Gravity.CENTER
        // Width
        ValueAnimator.ofInt(startAnimView.measuredWidth, targetWidthAndHeight).apply {
            duration = 250
            interpolator = PathInterpolator(0.25f, 0f, 0f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Int
                startCardGroupLayoutParams.width = result
                // The params object is assigned again so the new width causes a relayout; changing
                // the field alone would not.
                startCardGroup.layoutParams = startCardGroupLayoutParams
            }
            start()
        }
        // Hight
        ValueAnimator.ofInt(startAnimView.measuredHeight, targetWidthAndHeight).apply {
            duration = 250
            interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Int
                startCardGroupLayoutParams.height = result
                startCardGroup.layoutParams = startCardGroupLayoutParams
            }
            start()
        }
        // Radius
        ValueAnimator.ofFloat(startCardGroup.radius, targetRadius.toFloat()).apply {
            // The radius runs from the value set above to targetRadius in step with the size
            // animators, so the square rounds into a circle.
            duration = 250
            interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Float
                startCardGroup.radius = result
            }
            start()
        }
        // Shadow 透明度
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // This fade is started only after its end listener is attached below, so the bounce
            // cannot be missed.
            duration = 250
            interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Float
                shadowView.alpha = result
            }
        }

        // 先放大，再缩小
        val endZoomInAnim = ValueAnimator.ofFloat(1f, 1.3f).apply {
            duration = 100
            interpolator = PathInterpolator(0.3f, 0f, 0.3f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Float
                endViewSnapshot.scaleX = result
                endViewSnapshot.scaleY = result
            }
        }

        // 放大动画完成后缩回到正常大小
        val endZoomOutAnim = ValueAnimator.ofFloat(1.3f, 1f).apply {
            duration = 150
            interpolator = PathInterpolator(0.3f, 0f, 0.3f, 1f)
            addUpdateListener {
                val result = it.animatedValue as Float
                endViewSnapshot.scaleX = result
                endViewSnapshot.scaleY = result
            }
        }
        // Shadow 透明度动画完成后，依次执行放大缩小动画
        val endViewSnapshotAnimatorSet = AnimatorSet()
        // Timeline: move 350 ms, resize and fade 250 ms, then bounce 100 + 150 ms, so the cleanup
        // runs about 500 ms after start, after the move has finished.
        alphaAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The sequence is assembled and started only when the fade ends, making the
                // zoom-in follow the fade and the zoom-out follow the zoom-in.
                endViewSnapshotAnimatorSet.playSequentially(endZoomInAnim, endZoomOutAnim)
                endViewSnapshotAnimatorSet.start()
            }
        })
        alphaAnimator.start()

        // 起始视图淡入
        val toAlphaAnimator = ObjectAnimator.ofFloat(startAnimView, "alpha", 0f, 1f).apply {
            // This fade is set up here but started only in the final cleanup, after the start view
            // is made visible again.
            interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
            duration = 200
        }

        // 放大缩小动画完成
        endViewSnapshotAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Real views are shown again as their overlays are removed, so no frame shows
                // neither.
                endAnimView.visibility = View.VISIBLE
                mContentView.removeView(startViewParentGroup) // 移除起始视图快照
                mContentView.removeView(endViewSnapshot) // 移除结束视图快照
                startAnimView.visibility = View.VISIBLE
                toAlphaAnimator.start() // 起始视图淡入
                // Bitmaps are recycled only after the ImageViews that show them have been removed
                // from the window.
                startViewBitmap?.recycle()
                endViewBitmap?.recycle()
                anim?.invoke(3)
            }
        })
    }

    /**
     * Renders the view's current content into a new bitmap at its measured size; the caller owns
     * and recycles the result.
     */
    private fun getBitmapForView(view: View): Bitmap {
        val width = view.measuredWidth
        val height = view.measuredHeight
        // Bitmap.createBitmap throws for a zero or negative size, so an unmeasured view falls back
        // to targetWidthAndHeight in that dimension.
        val bitmap = Bitmap.createBitmap(
            if (width <= 0) targetWidthAndHeight else width,
            if (height <= 0) targetWidthAndHeight else height,
            Bitmap.Config.ARGB_4444
        )
        // draw renders the view at its own origin, so its window position does not affect the
        // snapshot.
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
