/*
 * Value types for a board: paired dots, the drawn path for each colour, and a square puzzle
 * holding its dots.
 */
package app.puzzle

/**
 * A cell of the board, compared by value.
 */
data class Coordinate(val x: Int, val y: Int)

/**
 * One end of a line: the two dots of a line share its colorIndex.
 */
class Dot(x: Int, y: Int, val colorIndex: Int) {
    val position = Coordinate(x, y)
}

/**
 * The cells that the player has drawn for the color with this index, in drawing order.
 */
class CellPath(val index: Int) {
    val coordinates: MutableList<Coordinate> = ArrayList()

    /**
     * Cuts the path back to the given cell: the cell stays and every cell after it goes.
     */
    fun removeFrom(coord: Coordinate) {
        // Clears everything after the first match: cutting (0,0),(0,1),(0,2) at (0,1) keeps two
        // cells; a cell not in the path gives -1 and clears all of it.
        coordinates.subList(coordinates.indexOf(coord) + 1, coordinates.size).clear()
    }
}

/**
 * A square board of gridSize cells a side with its dots; cellCount is the number of paths, one
 * for each pair of dots.
 */
class Puzzle(val gridSize: Int, val dots: Array<Dot>) {
    /**
     * 4 dots give 2; an odd count rounds down.
     */
    val cellCount = dots.size / 2
}

class PuzzleStats(val puzzle: Puzzle)
