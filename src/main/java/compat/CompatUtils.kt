/*
 * Clips a canvas to a rectangle and builds one-shot vibrations at the device's default amplitude:
 * 20 ms for startEffect and 200 ms for winEffect.
 */
package compat

import android.graphics.Canvas
import android.graphics.Rect
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * The API 26 forms of the board's clipping and vibrations.
 */
@RequiresApi(26)
object CompatUtils {
    fun clipRectCompat(canvas: Canvas, rect: Rect) {
        canvas.clipRect(rect)
    }

    fun startEffect(): VibrationEffect =
        VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)

    fun winEffect(): VibrationEffect =
        VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
}
