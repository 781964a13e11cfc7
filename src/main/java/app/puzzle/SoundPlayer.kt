/*
 * A shared SoundPool of at most five streams, with five id slots that start at 0.
 */
package app.puzzle

import android.media.SoundPool

/**
 * The board's sounds: soundIds holds the ids that soundPool gave them when they were loaded.
 */
object SoundPlayer {
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(5).build()
    val soundIds = IntArray(5)
}
