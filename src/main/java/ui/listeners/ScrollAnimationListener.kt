/*
 * Drives one axis of a ProgramLayout scroll animation. On each frame it moves the layout to the
 * animator's current value, pulls it back inside 0 to the axis maximum if it went past either
 * edge, and redraws the channels.
 */
package ui.listeners

import android.animation.ValueAnimator

import jp.garlevio.sys1.android.tv.ui.programlist.ProgramLayout

/**
 * スクロールアニメーション用リスナ
 *
 * @param layout アニメーションする [ProgramLayout]
 * @param mode アニメーションする軸(0: 横方向, それ以外: 縦方向)
 */
class ScrollAnimationListener(
    val layout: ProgramLayout,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(va: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must produce Float values, as ofFloat does. toInt truncates, so
                // 12.7 becomes 12.
                layout.setX((va.animatedValue as Float).toInt())
                when {
                    // The bounds are checked on the offset read after the move. A negative offset
                    // snaps to 0, and one past maxScrollX snaps to maxScrollX.
                    layout.scrollOffsetX < 0 ->
                        // アニメーションした結果、端からはみ出している場合
                        layout.setX(0)
                    layout.scrollOffsetX > layout.maxScrollX ->
                        // アニメーションした結果、端からはみ出している場合
                        layout.setX(layout.maxScrollX)
                }
                // The channels are redrawn on every frame, including frames where the position was
                // clamped.
                layout.invalidateChannels()
            }
            else -> {
                // Any mode other than 0 moves vertically, with the same truncation as the
                // horizontal case.
                layout.setY((va.animatedValue as Float).toInt())
                when {
                    layout.scrollOffsetY < 0 ->
                        // アニメーションした結果、端からはみ出している場合
                        layout.setY(0)
                    // Same clamping as the horizontal case, bounded by maxScrollY.
                    layout.scrollOffsetY > layout.maxScrollY ->
                        // アニメーションした結果、端からはみ出している場合
                        layout.setY(layout.maxScrollY)
                }
                layout.invalidateChannels()
            }
        }
    }
}
