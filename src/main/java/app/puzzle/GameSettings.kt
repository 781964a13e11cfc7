/*
 * Process-wide mutable values; a change made anywhere is seen by every reader until it is changed
 * again.
 */
package app.puzzle

/**
 * The settings of the running game, shared by the fragment, the board and the activity.
 */
object GameSettings {
    @JvmField
    var puzzleSize = 5
    var variant = 0
    var direction = "N"
    var soundOn = true
    var playSounds = true
}
