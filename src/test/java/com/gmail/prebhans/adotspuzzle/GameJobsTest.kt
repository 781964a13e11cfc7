/*
 * Drives the real activity under Robolectric with touches, clicks and lifecycle calls, then checks
 * the board's paths, the three labels and values in Prefs. touch relies on start having run
 * drawBoard, since it aims at cell centres computed from cellWidth and cellHeight. knownPuzzle
 * swaps in a fixed puzzle whose paths, column0 and snake, cover all 25 cells. GameSettings is a
 * process-wide object that start leaves as it is.
 */
package com.gmail.prebhans.adotspuzzle

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.prefs.Prefs
import app.puzzle.Dot
import app.puzzle.GameSettings
import app.puzzle.Puzzle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The running DotsActivity with its PuzzleFragment and DotsBoard, and a player's hands on it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PlayedGame {
    lateinit var controller: ActivityController<DotsActivity>
    lateinit var activity: DotsActivity
    lateinit var board: DotsBoard

    @Before
    fun start() {
        // Prefs keeps its store for the process; each test has a new application.
        Prefs.preferences = null
        controller = Robolectric.buildActivity(DotsActivity::class.java).setup()
        activity = controller.get()
        board = activity.findViewById(R.id.b_cash)
        drawBoard()
    }

    /** Draws the board, which sets the cell size that touches are read by. */
    fun drawBoard() {
        // The bitmap has the board's laid-out size; a width or height of 0 would make createBitmap
        // throw.
        board.draw(Canvas(Bitmap.createBitmap(board.width, board.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * A 5x5 puzzle: colour 0 joins (0,0) and (0,4) down the first column, colour 1 joins (1,0)
     * and (4,0) by a snake through the other columns.
     */
    fun knownPuzzle() {
        // Column 0 gives 5 cells and the snake gives 20, together all 25, so drawing both covers
        // the whole board.
        board.setPuzzle(Puzzle(5, arrayOf(Dot(0, 0, 0), Dot(0, 4, 0), Dot(1, 0, 1), Dot(4, 0, 1))))
    }

    val column0 = (0..4).map { 0 to it }
    /**
     * Odd columns run down and even ones run up, so each step reaches a neighbour, as in (1,4) to
     * (2,4), and column 4 ends on the dot (4,0).
     */
    val snake = (1..4).flatMap { x -> (0..4).map { y -> x to if (x % 2 == 1) y else 4 - y } }

    fun touch(action: Int, cell: Pair<Int, Int>) {
        // Aims at the cell's centre: with padding 0 and a cellWidth of 100, cell 2 gives 0 + 200 +
        // 50 = 250.
        val x = board.paddingLeft + cell.first * board.cellWidth + board.cellWidth / 2f
        val y = board.paddingTop + cell.second * board.cellHeight + board.cellHeight / 2f
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        board.dispatchTouchEvent(event)
        event.recycle()
    }

    /** Presses the first cell, moves through the others and lifts the finger on the last. */
    fun drag(cells: List<Pair<Int, Int>>) {
        // An empty list makes first() throw; a one-cell list sends a press and a lift with no
        // moves.
        touch(MotionEvent.ACTION_DOWN, cells.first())
        cells.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, cells.last())
    }

    /**
     * In these tests cellPaths[0] holds colour 0, so path(0) can be compared with column0.
     */
    fun path(index: Int) = board.cellPaths[index].coordinates.map { it.x to it.y }

    /**
     * The tests read these as a count, a percentage of the board's cells covered, and the stored
     * MAX__WON_ value for the current size.
     */
    fun labels() = listOf(R.id.noErosed_label, R.id.noShaped_label, R.id.noWon_label)
        .map { activity.findViewById<TextView>(it).text.toString() }

    fun click(id: Int) {
        activity.findViewById<ImageButton>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the check dialog and presses one of its buttons. */
    fun checkDialog(button: Int) {
        click(R.id.checking)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

}

/**
 * The game's jobs, played as a player would.
 */
class GameJobsTest : PlayedGame() {
    @Test
    fun startShowsTheGameAndStoresTheDefaults() {
        assertEquals(5, board.gridSize)
        assertTrue(board.dots.isNotEmpty())
        assertEquals(listOf("0", "0%", "0"), labels())
        for (id in listOf(R.id.restart, R.id.nextGame, R.id.map, R.id.fuel, R.id.checking)) {
            assertTrue(activity.findViewById<ImageButton>(id).isShown)
        }
        // start is expected to have stored FIRST_RUN as false and the size as the string "5", the
        // form that Prefs writes.
        assertFalse(Prefs.preferences!!.getBoolean("FIRST_RUN", true))
        assertEquals("5", Prefs.preferences!!.getString("SIZE_OF_PUZZLE_NOW", null))
        assertEquals(1, Prefs.getInt(0, "COUNTER_MAKE_PUZZLE"))
    }

    @Test
    fun dragJoinsAPairAndACrossingCutsIt() {
        knownPuzzle()
        drag(column0)
        assertEquals(column0, path(0))
        assertEquals(listOf("1", "20%"), labels().take(2))

        // Colour 1 runs from its dot into (0,1), a cell of colour 0's path, which is then cut back
        // to (0,0).
        drag(listOf(1 to 0, 1 to 1, 0 to 1))
        assertEquals(listOf(0 to 0), path(0))
        assertEquals(listOf(1 to 0, 1 to 1, 0 to 1), path(1))
        // A path of one cell is not counted, so 3 of 25 cells give 12%.
        assertEquals(listOf("0", "12%"), labels().take(2))
    }

    @Test
    fun coveringEveryCellWinsAndRaisesTheBestCount() {
        knownPuzzle()
        drag(column0)
        drag(snake)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(1, Prefs.getInt(0, "MAX__WON_5"))
        assertEquals("1", labels()[2])
        // Advances the main looper's clock by 3 seconds, running tasks posted with delays up to
        // then; after that the win dialog is expected to be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun restartGivesANewPuzzleOfTheSameSize() {
        val before = board.dots
        drag(listOf(before[0].position.x to before[0].position.y))
        click(R.id.restart)
        assertNotSame(before, board.dots)
        assertEquals(5, board.gridSize)
        assertTrue(board.cellPaths.all { it.coordinates.isEmpty() })
        assertEquals(2, Prefs.getInt(0, "COUNTER_MAKE_PUZZLE"))
    }

    @Test
    fun sizePickerGivesASevenBoard() {
        Prefs.putInt(4, "MAX__WON_7")
        click(R.id.nextGame)
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<ImageButton>(R.id.b6).performClick()
        assertFalse(picker.isShowing)
        assertEquals(7, board.gridSize)
        assertEquals(7, Prefs.getInt(5, "SIZE_OF_PUZZLE_NOW"))
        assertEquals("4", labels()[2])
    }

    @Test
    fun checkClearsAHalfDrawnPathAndKeepsAJoinedPair() {
        knownPuzzle()
        drag(column0)
        drag(listOf(1 to 0, 1 to 1, 1 to 2))
        // Column 0's 5 cells plus 3 cells of colour 1 make 8 of 25, which is 32%.
        assertEquals("32%", labels()[1])
        checkDialog(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(column0, path(0))
        assertTrue(path(1).isEmpty())
        assertEquals("20%", labels()[1])
    }

    @Test
    fun undoTakesBackTheLastCell() {
        knownPuzzle()
        drag(column0)
        drag(listOf(1 to 0, 1 to 1, 1 to 2))
        checkDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf(1 to 0, 1 to 1), path(1))
        assertEquals("28%", labels()[1])
    }

    @Test
    fun soundButtonMutesAndUnmutes() {
        val button = activity.findViewById<ImageButton>(R.id.fuel)
        // Assumes sound starts on; GameSettings keeps its value for the whole process, and this
        // test ends with sound on again.
        click(R.id.fuel)
        assertFalse(GameSettings.soundOn)
        assertEquals(R.drawable.ic_volume_up_black_24dp, shadowOf(button.drawable).createdFromResId)
        click(R.id.fuel)
        assertTrue(GameSettings.soundOn)
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun comingBackShowsTheStoredBestCount() {
        controller.pause().stop()
        Prefs.putInt(3, "MAX__WON_5")
        // The third label shows 3 only if the value is read from Prefs again on the way back.
        controller.restart().resume()
        assertEquals("3", labels()[2])
    }
}
