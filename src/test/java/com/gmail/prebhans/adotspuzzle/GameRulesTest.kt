/*
 * Checks one rule at a time: puzzles made for sizes 5 to 9, how presses and moves edit a path,
 * countCovered, checking and deleteLast. Most tests load knownPuzzle and then touch cells or call
 * the board directly.
 */
package com.gmail.prebhans.adotspuzzle

import android.view.MotionEvent
import app.prefs.Prefs
import app.puzzle.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules that the jobs rest on.
 */
class GameRulesTest : PlayedGame() {
    @Test
    fun everyDrawnPuzzleFitsItsStoredSize() {
        for (size in 5..9) {
            // Writes the size as a string straight into the store, the form that makePuzzle is
            // expected to read.
            Prefs.preferences!!.edit().putString("SIZE_OF_PUZZLE_NOW", size.toString()).apply()
            repeat(100) {
                val puzzle = activity.puzzleFragment.makePuzzle()
                assertEquals(size, puzzle.gridSize)
                assertTrue(puzzle.dots.all { it.position.x in 0 until size && it.position.y in 0 until size })
                assertEquals(puzzle.dots.size, puzzle.dots.map { it.position }.distinct().size)
                val pairs = puzzle.dots.groupBy { it.colorIndex }
                // Colours must run exactly from 0 to cellCount - 1: 10 dots give a cellCount of 5
                // and the keys {0, 1, 2, 3, 4}.
                assertEquals((0 until puzzle.cellCount).toSet(), pairs.keys)
                assertTrue(pairs.values.all { it.size == 2 })
            }
        }
    }

    @Test
    fun pressesAndStepsCutThePathBack() {
        knownPuzzle()
        drag(listOf(1 to 0, 1 to 1, 1 to 2, 1 to 3))
        // A press inside a path cuts it back to the pressed cell.
        touch(MotionEvent.ACTION_DOWN, 1 to 1)
        assertEquals(listOf(1 to 0, 1 to 1), path(1))
        // A diagonal step, a skipped cell and a dot of another colour are refused.
        touch(MotionEvent.ACTION_MOVE, 0 to 0)
        touch(MotionEvent.ACTION_MOVE, 2 to 2)
        touch(MotionEvent.ACTION_MOVE, 1 to 3)
        assertEquals(listOf(1 to 0, 1 to 1), path(1))
        // A step back onto the path cuts it back to that cell.
        touch(MotionEvent.ACTION_MOVE, 1 to 2)
        // (1,2) and then (2,2) are neighbours, so both join; going back to (1,2) cuts (2,2) off.
        touch(MotionEvent.ACTION_MOVE, 2 to 2)
        touch(MotionEvent.ACTION_MOVE, 1 to 2)
        assertEquals(listOf(1 to 0, 1 to 1, 1 to 2), path(1))
        // Pressing a dot starts its path again from that dot.
        touch(MotionEvent.ACTION_UP, 1 to 2)
        touch(MotionEvent.ACTION_DOWN, 1 to 0)
        assertEquals(listOf(1 to 0), path(1))
    }

    @Test
    fun countCoveredResetsALoneCellAndStopsAtTheActivePath() {
        knownPuzzle()
        val (first, second) = board.cellPaths
        first.coordinates.add(Coordinate(0, 0))
        second.coordinates.addAll(listOf(Coordinate(1, 0), Coordinate(1, 1), Coordinate(0, 1)))
        // A running count of exactly one is reset.
        assertEquals(3, board.countCovered())
        first.coordinates.add(Coordinate(0, 1))
        // first has 2 cells and second has 3; (0,1) lies in both and is counted twice, giving 2 +
        // 3 = 5.
        assertEquals(5, board.countCovered())
        // While a path is drawn, another counts only up to the first cell they share.
        board.activePath = second
        // first stops before (0,1), the cell it shares with second, giving 1 + 3 = 4.
        assertEquals(4, board.countCovered())
    }

    @Test
    fun checkClearsOnlyPathsThatDoNotJoinTheirPair() {
        knownPuzzle()
        drag(column0)
        assertFalse(board.checking())
        touch(MotionEvent.ACTION_DOWN, 1 to 0)
        touch(MotionEvent.ACTION_UP, 1 to 0)
        // The press and lift leave colour 1 as the single cell (1,0), short of its pair at (4,0),
        // so checking gives true and clears that path.
        assertTrue(board.checking())
        assertTrue(path(1).isEmpty())
        assertEquals(column0, path(0))
    }

    @Test
    fun undoLeavesThePathsWhenItsCellIsGone() {
        knownPuzzle()
        // With nothing drawn, deleteLast is expected to do nothing and not throw.
        board.deleteLast()
        drag(listOf(1 to 0, 1 to 1, 1 to 2))
        // Pressing colour 1's dot restarts the path at (1,0), dropping (1,1) and (1,2); the move
        // then adds (2,0).
        touch(MotionEvent.ACTION_DOWN, 1 to 0)
        touch(MotionEvent.ACTION_MOVE, 2 to 0)
        touch(MotionEvent.ACTION_UP, 2 to 0)
        // The newest cell, (2,0), goes; then (1,2) and (1,1) are in no path and nothing changes.
        board.deleteLast()
        assertEquals(listOf(1 to 0), path(1))
        board.deleteLast()
        board.deleteLast()
        assertEquals(listOf(1 to 0), path(1))
    }

    @Test
    fun prefsKeepNumbersAsStrings() {
        Prefs.putInt(42, "SOME_COUNT")
        assertEquals("42", Prefs.preferences!!.getString("SOME_COUNT", null))
        assertEquals(42, Prefs.getInt(0, "SOME_COUNT"))
        assertEquals(7, Prefs.getInt(7, "NOT_STORED"))
    }
}
