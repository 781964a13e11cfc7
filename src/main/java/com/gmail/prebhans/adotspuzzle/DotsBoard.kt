/*
 * Renders a square grid of cells, the colored dots and the paths the player drags between them,
 * and turns touch events into edits of those paths. The host supplies state through setPuzzle
 * (grid size, dots, one empty CellPath per color index) and setColorScheme (the colors array);
 * both must run before the first draw or touch, because dots, cellPaths and colors are lateinit.
 * onMeasure fixes boardSize as a square, onDraw derives the cell sizes from it, and onTouchEvent
 * maps pixels back to cells with those same sizes. A drag edits one activePath at a time; paths it
 * crosses are cut back only when it is released, and drawPath and countCovered treat the crossed
 * parts as gone in the meantime. When a drag links two dots and every cell is covered, the view
 * shows a timed dialog, raises a per-size win counter in Prefs and logs an analytics event through
 * the hosting DotsActivity's puzzleFragment.
 */
package com.gmail.prebhans.adotspuzzle

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.puzzle.CellPath
import app.puzzle.Coordinate
import app.puzzle.Dot
import app.puzzle.GameSettings
import app.puzzle.Puzzle
import app.puzzle.SoundPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import compat.CompatUtils
import app.prefs.Prefs
import tasks.DismissDialogTask

/**
 * The view where the dots puzzle is drawn and played.
 * - Draws the grid of cells and the colored dots.
 * - Fills the cells of the paths and draws a line through each path.
 * - Draws a translucent circle under the finger while a path is dragged.
 * - Switches between the Material and the Grey color scheme.
 * - Handles the touches that build the paths and reports a solved puzzle.
 * @param context The hosting activity.
 * @param attrs The XML attributes of the view.
 **/
class DotsBoard(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Indexed both by a dot's colorIndex and by a path's index. The Material scheme fills 10
     * entries and the Grey scheme 7, so a puzzle with more color indices than the chosen scheme
     * holds fails on colors[index].
     */
    lateinit var colors: IntArray
    /**
     * Cells per side, taken from setPuzzle. It stays 0 until then, and onDraw divides by it, so
     * setPuzzle has to run before the first draw.
     */
    var gridSize = 0
    /**
     * Both cell sizes are worked out in onDraw, not in onMeasure, so onTouchEvent maps touches
     * with the values from the most recent draw.
     */
    var cellWidth = 0
    var cellHeight = 0
    /**
     * Side length of the square drawing area inside the padding, set in onMeasure.
     */
    var boardSize = 0

    /**
     * Every dot has a cell position and a colorIndex. findDot, the move check and checking all
     * search this array linearly.
     */
    lateinit var dots: Array<Dot>
    /**
     * findCellPath looks up a dot's path as cellPaths[colorIndex], so the array position has to
     * match the color index, which is how setPuzzle builds it with CellPath(position).
     */
    lateinit var cellPaths: Array<CellPath>
    /**
     * The path being dragged, null between drags. findCellPath skips it, and onDraw paints it last
     * so it lies over the other paths.
     */
    var activePath: CellPath? = null
    /**
     * Finger position in view pixels, not a cell. onDraw draws the translucent circle only while
     * both this and activePath are set.
     */
    var touchPoint: Coordinate? = null

    /**
     * Slot 0 of SoundPlayer.soundIds plays when a path links its two dots, and slot 2 when the
     * board is solved.
     */
    private val soundPlayer = SoundPlayer
    private val gridPaint = Paint()
    private val dotPaint = Paint()
    private val pathPaint = Paint()
    private val cellFillPaint = Paint()
    private val touchPaint = Paint()
    /**
     * Reused for every grid cell, so onDraw allocates no Rect per cell.
     */
    private val clipRect = Rect()
    /**
     * Cast once at construction, so the view must be created with an Activity as its context or
     * construction throws ClassCastException.
     */
    private val activity: Activity = this.context as Activity
    /**
     * May be null on devices without a vibrator; every use checks for null first.
     */
    private val vibrator = ContextCompat.getSystemService(
        context,
        Vibrator::class.java
    )
    /**
     * Cells added by drags, in the order they were added. Backtracking and cut-backs are not
     * recorded. deleteLast pops from the end, and setPuzzle empties it.
     */
    private val moveHistory = ArrayList<Coordinate>()
    private val viewHeight: Float
        get() = this.height.toFloat()
    private val viewWidth: Float
        get() = this.width.toFloat()

    /**
     * Sets up the paints and loads or releases the game sounds.
     **/
    init {
        // The stroke width is left at its default of 0 (hairline), which onDraw counts as 1 pixel
        // when it sizes the cells.
        gridPaint.apply {
            style = Paint.Style.STROKE
            color = Color.GRAY
        }
        dotPaint.style = Paint.Style.FILL
        pathPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
        }
        cellFillPaint.style = Paint.Style.FILL
        touchPaint.style = Paint.Style.FILL

        // Load the game sounds when sound is enabled, otherwise release them
        val soundOn = Prefs.preferences!!.getBoolean("SOUND_ON", true)
        val soundIds = SoundPlayer.soundIds
        val soundPool = soundPlayer.soundPool
        if (soundOn) {
            // Each slot keeps the id returned by load; the order of the slots matters because
            // onTouchEvent plays slots 0 and 2 by number.
            soundIds[0] = soundPool.load(context, 2131558402, 1)
            soundIds[1] = soundPool.load(context, 2131558407, 1)
            soundIds[2] = soundPool.load(context, 2131558401, 1)
            soundIds[3] = soundPool.load(context, 2131558400, 1)
            soundIds[4] = soundPool.load(context, 2131558403, 1)
        } else {
            // Unloads the ids stored in the slots. With sound off, nothing is loaded, so the play
            // calls have nothing to play.
            soundPool.unload(soundIds[0])
            soundPool.unload(soundIds[1])
            soundPool.unload(soundIds[2])
            soundPool.unload(soundIds[3])
            soundPool.unload(soundIds[4])
        }
    }

    /**
     * Releases the active path: every other path that it crossed is cut back
     * to the cell before the crossing.
     **/
    private fun releaseActivePath() {
        activePath?.run {
            // findCellPath skips activePath, so for each cell of the dragged path it returns
            // another path that holds that cell, or the path of a dot lying on it.
            coordinates.forEach { coord ->
                val cellPath = findCellPath(coord)
                if (cellPath != null) {
                    // A dot fallback path may not hold the cell at all, giving -1. Index 0 means
                    // the crossing hit the other path's first cell. In both cases that path is
                    // left as it is.
                    val pos = cellPath.coordinates.indexOf(coord)
                    if (pos > 0) {
                        cellPath.removeFrom(cellPath.coordinates[pos - 1])
                    }
                }
            }
            // Cleared only after the loop, because findCellPath relies on activePath to leave the
            // dragged path out of the search.
            activePath = null
        }
    }

    /**
     * Draws a single path on the given canvas: the filled cells of a path that is
     * not being dragged, and the line through its cells.
     **/
    private fun drawPath(canvas: Canvas, path: CellPath?) {
        // A null path, such as the activePath passed in by onDraw between drags, draws nothing. So
        // does an empty path.
        if (path != null && path.coordinates.size > 0) {
            val rect = Rect()
            // The dragged path gets only its line; settled paths also get a tinted fill under each
            // cell.
            val isActivePath = path == activePath
            val colorIndex = path.index
            if (!isActivePath) {
                // Only paths longer than one cell are filled, so a lone tapped dot gets no tint.
                path.coordinates.forEachIndexed { _, coord ->
                    if (path.coordinates.size > 1) {
                        rect.left =
                            coord.x * cellWidth + paddingLeft
                        rect.top =
                            coord.y * cellHeight + paddingTop
                        rect.right = rect.left + cellWidth
                        rect.bottom = rect.top + cellHeight
                        cellFillPaint.color =
                            colors[colorIndex]
                        // Set after the color, because setting the color also replaces the alpha.
                        // 50 out of 255 gives a light tint.
                        cellFillPaint.alpha = 50
                        canvas.drawRect(rect, cellFillPaint)
                    }
                }
            }
            // Points sit at cell centers: with cellWidth 100 and paddingLeft 10, column 2 maps to
            // 2*100+10+50 = 260.
            val drawPath = Path()
            drawPath.moveTo(
                (path.coordinates[0].x
                        * cellWidth + paddingLeft + cellWidth / 2).toFloat(),
                (path.coordinates[0].y
                        * cellHeight + paddingTop + cellHeight / 2).toFloat()
            )
            for (index in path.coordinates.indices) {
                val coord = path.coordinates[index]
                if (index > 0) {
                    drawPath.lineTo(
                        (coord.x
                                * cellWidth + paddingLeft + cellWidth / 2).toFloat(),
                        (coord.y
                                * cellHeight + paddingTop + cellHeight / 2).toFloat()
                    )
                }
                // The line stops where the active path cuts through this path
                if (activePath != null && index < path.coordinates.size - 1) {
                    // For a settled path, the line stops at the last cell before one that the
                    // dragged path now occupies. The fill loop above still tints every cell.
                    if (!isActivePath) {
                        if (activePath!!.coordinates.contains(path.coordinates[index + 1])) {
                            break
                        }
                    }
                }
            }
            // The stroke width was already set in onDraw to a quarter of the cell width; only the
            // color changes per path.
            with(pathPaint) {
                color = colors[colorIndex]
            }
            canvas.drawPath(drawPath, pathPaint)
        }
    }

    /**
     * Finds the path, other than the active one, that passes through the given cell
     * or that starts at the dot on that cell.
     **/
    private fun findCellPath(coord: Coordinate): CellPath? {
        var cellPath: CellPath?
        for (path in cellPaths) {
            if (path != activePath) {
                // A cell held by two paths returns the first one in array order.
                if (path.coordinates.contains(coord)) {
                    return path
                }
            }
        }
        // Tapping a dot whose path is still empty lands here and returns that dot's empty path, so
        // a drag can start from it.
        val dot = findDot(coord) //The path of the dot's color
        if (dot != null) {
            val colorIndex = dot.colorIndex
            cellPath = cellPaths[colorIndex]
            if (cellPath != activePath) {
                return cellPath
            }
        }
        // Empty cells, and cells or dots belonging only to the dragged path, give null.
        return null
    }

    /**
     * Finds the dot on the given cell, if any.
     **/
    fun findDot(xy: Coordinate): Dot? {
        return dots.find { it.position == xy }
    }

    /**
     * Counts the cells covered by the paths. Without an active path a running count
     * of exactly one is reset to zero; with an active path each other path counts
     * only up to the first cell it shares with the active path.
     **/
    fun countCovered(): Int {
        // After a drag ends, in onTouchEvent releaseActivePath runs before this count, so the
        // solved check takes this branch.
        return if (activePath == null) {
            var count = 0
            cellPaths.forEach {
                count += it.coordinates.size
                // Examples: sizes [1, 3] give 1, reset to 0, then 3. Sizes [3, 1] give 3 and then
                // 4, because the running total is not 1 when the single cell is added.
                if (count == 1) {
                    count = 0
                }
            }
            count
        } else {
            var count = 0
            count += activePath!!.coordinates.size
            val activeCoordinates = activePath!!.coordinates
            // The active path is in cellPaths too. Its own first cell is found in
            // activeCoordinates, so it adds nothing here. Example: an active path of 3 cells plus
            // another path whose third cell is shared gives 3 + 2 = 5.
            cellPaths.forEach {
                for (coord in it.coordinates) {
                    if (activeCoordinates.contains(coord)) {
                        break
                    }
                    count++
                }
            }
            count
        }
    }

    /**
     * Draws the grid, the dots, the paths and the circle under the finger.
     **/
    override fun onDraw(canvas: Canvas) {
        // A hairline stroke of 0 is treated as 1 pixel.
        val lineWidth = Math.max(1, gridPaint.strokeWidth.toInt())
        // Integer division that leaves room for the closing grid line: boardSize 601, no padding,
        // lineWidth 1 and gridSize 6 give 600 / 6 = 100. Leftover pixels stay at the right and
        // bottom edges.
        cellWidth = (boardSize - paddingLeft - paddingRight - lineWidth) / gridSize
        cellHeight = (boardSize - paddingTop - paddingBottom - lineWidth) / gridSize

        // A 100 pixel cell gives a 25 pixel line.
        pathPaint.strokeWidth = (cellWidth.toFloat() / 4)
        for (y in 0 until gridSize) {
            for (x in 0 until gridSize) {
                clipRect.set(
                    x * cellWidth + paddingLeft,
                    y * cellHeight + paddingTop,
                    x * cellWidth + paddingLeft + cellWidth,
                    y * cellHeight + paddingTop + cellHeight
                )
                canvas.drawRect(clipRect, gridPaint)
            }
        }
        for (dot in dots) {
            dotPaint.color = colors[dot.colorIndex]
            val coord = dot.position
            // The dot radius is a third of the cell width, 33 for a 100 pixel cell.
            canvas.drawCircle(
                (coord.x
                            * cellWidth + paddingLeft + cellWidth / 2).toFloat(),
                (coord.y
                            * cellHeight + paddingTop + cellHeight / 2).toFloat(),
                (cellWidth / 3).toFloat(),
                dotPaint
            )
        }
        // Settled paths go first so that the dragged path, drawn next, covers them.
        for (path in cellPaths) {
            if (path != activePath) {
                drawPath(canvas, path)
            }
        }
        drawPath(canvas, activePath)
        if (touchPoint != null && activePath != null) {
            // getClipBounds returns a new Rect. The negative inset widens it by one cell width on
            // each side to match the circle radius drawn below.
            val clipBounds = canvas.clipBounds
            clipBounds.inset(-cellWidth, -cellWidth)
            // Before Android O the clip uses Region.Op.INTERSECT; from O on, the clip goes through
            // CompatUtils.clipRectCompat.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                canvas.clipRect(clipBounds, Region.Op.INTERSECT)
            } else {
                CompatUtils.clipRectCompat(canvas, clipBounds)
            }
            touchPaint.color = colors[activePath!!.index]
            touchPaint.alpha = 50
            // The center is touchPoint in raw pixels, and the radius is one cell width.
            canvas.drawCircle(
                touchPoint!!.x.toFloat(),
                touchPoint!!.y.toFloat(),
                cellWidth.toFloat(),
                touchPaint
            )
        }
    }

    /**
     * Left empty; the sizes are worked out in onMeasure and onDraw instead.
     */
    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The properties inside run resolve to this view, because Context has no such members. The
        // smaller inner side wins: measured 1080 x 1500 with no padding gives 1080.
        boardSize = context.run {
            Math.min(
                measuredWidth - paddingLeft - paddingRight,
                measuredHeight - paddingTop - paddingBottom
            )
        }
        // Reports a square view: boardSize plus the padding on each axis.
        setMeasuredDimension(
            boardSize + paddingLeft + paddingRight,
            boardSize + paddingTop + paddingBottom
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val evX = event.x.toInt()
        val evY = event.y.toInt()
        // floor, rather than a plain toInt, makes touches in the left or top padding negative.
        // With evX 5, paddingLeft 10 and cellWidth 100, the value is -0.05, which becomes -1 and
        // counts as outside, while toInt would give column 0.
        val touchCol = Math.floor(((evX - paddingLeft).toFloat() / cellWidth).toDouble()).toInt()
        val touchRow = Math.floor(((evY - paddingTop).toFloat() / cellHeight).toDouble()).toInt()
        // Any event outside the grid, a down included, ends the current drag and is still
        // consumed.
        if (touchCol >= gridSize || touchRow >= gridSize || touchCol < 0 || touchRow < 0) {
            if (activePath != null) {
                releaseActivePath()
                // Compares exact classes, so a subclass of DotsActivity does not match.
                if (activity::class.java == DotsActivity::class.java) {
                    ((activity as DotsActivity).puzzleFragment!!.updatePercent())
                }
            }
            touchPoint = null
            invalidate()
            if (activity::class.java == DotsActivity::class.java) {
                // Redraws the activity's content root as well as this view.
                activity.window.decorView.findViewById<View>(android.R.id.content)
                    .invalidate()
            }
            return true
        }

        val coord = Coordinate(touchCol, touchRow)
        val eventAction = event.action
        val gameSettings = GameSettings
        val gameVibration = vibrator

        when (eventAction) {
            MotionEvent.ACTION_DOWN -> {
                // A touch on an empty cell finds no path, so activePath stays null and the
                // following moves are ignored.
                val cellPath = findCellPath(coord)
                if (cellPath != null) {
                    val dot = findDot(coord)
                    if (dot != null) {
                        // Touching a dot restarts its path from that cell alone, even if the path
                        // was complete.
                        with(cellPath.coordinates) {
                            clear()
                            add(Coordinate(touchCol, touchRow))
                        }
                        if (activity::class.java == DotsActivity::class.java) {
                            //Haptic feedback handling based on SDK API.
                            if (gameSettings.soundOn && gameVibration != null) {
                                // A start effect from Android O on, otherwise a 20 ms pulse. It
                                // only happens when the sound setting is on.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    gameVibration.vibrate(CompatUtils.startEffect())
                                } else {
                                    gameVibration.vibrate(20)
                                }
                            }
                        }
                    } else {
                        // Touching the middle of a path trims it at that cell, and the drag
                        // continues from there.
                        cellPath.removeFrom(coord)
                    }
                    activePath = cellPath
                    touchPoint = Coordinate(evX, evY)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePath != null) {
                    touchPoint = Coordinate(evX, evY)
                    if (activePath!!.coordinates.isNotEmpty()) {
                        val lastCoord =
                            activePath!!.coordinates[activePath!!.coordinates.size - 1]
                        // Inside the same cell only the circle follows the finger.
                        if (coord != lastCoord) {
                            val xDiff = Math.abs(touchCol - lastCoord.x)
                            val yDiff = Math.abs(touchRow - lastCoord.y)
                            // Only orthogonal neighbours extend the path: last cell (2,3) and
                            // finger at (3,4) give a sum of 2 and are ignored until the finger
                            // comes back next to the last cell.
                            if (xDiff + yDiff == 1) {
                                // A dot of another color blocks the move, so any dot that findDot
                                // finds further down has this path's color.
                                if (dots.find {
                                        it.position == coord
                                                && it.colorIndex != activePath!!.index
                                    } == null) {
                                    // Stepping back onto one of the path's own cells trims it
                                    // there. moveHistory does not record this.
                                    if (activePath!!.coordinates.contains(coord)) {
                                        activePath!!.removeFrom(coord)
                                    } else {
                                        // Cells of other paths can be entered here; those paths
                                        // are cut back only when releaseActivePath runs.
                                        activePath!!.coordinates.add(coord)
                                        moveHistory.add(coord)
                                        val dotCoord = findDot(coord)
                                        // The path reached a dot of its color other than its start
                                        if (dotCoord != null && coord != activePath!!.coordinates.firstOrNull()) {
                                            if (gameSettings.soundOn) {
                                                soundPlayer.soundPool.play(
                                                    SoundPlayer.soundIds[0],
                                                    1f,
                                                    1f,
                                                    1,
                                                    0,
                                                    1.2f
                                                )
                                            }

                                            // Released before the counts below, so crossed paths
                                            // are already cut and countCovered takes its
                                            // no-active-path branch.
                                            releaseActivePath()

                                            if (activity::class.java == DotsActivity::class.java) {
                                                //Haptic feedback handling based on SDK API:
                                                if (gameSettings.soundOn && gameVibration != null) {
                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                        gameVibration.vibrate(CompatUtils.startEffect())
                                                    } else {
                                                        gameVibration.vibrate(20)
                                                    }
                                                }

                                                ((activity as DotsActivity)
                                                    .puzzleFragment!!.updatePercent())
                                            }

                                            // Every cell is covered: the puzzle is solved
                                            if (countCovered() == gridSize * gridSize) {
                                                // From here on the code relies on the host being
                                                // DotsActivity with a puzzleFragment.
                                                val fragment = (activity as DotsActivity).puzzleFragment!!
                                                val dialog = Dialog(fragment.requireContext())
                                                // 80 percent of the display: 1080 pixels gives 864.
                                                val screenWidth =
                                                    (fragment.resources.displayMetrics.widthPixels * 0.8).toInt()
                                                val screenHeight =
                                                    (fragment.resources.displayMetrics.heightPixels * 0.8).toInt()
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                                // With attachToRoot false, the container only
                                                // supplies layout parameters, and the view is not
                                                // added to it.
                                                val view =
                                                    fragment.layoutInflater.inflate(
                                                        R.layout.dialog_view,
                                                        fragment.boardContainer,
                                                        false
                                                    )

                                                // No dimming behind the dialog
                                                dialog.window?.clearFlags(
                                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND
                                                )

                                                dialog.setContentView(view)
                                                dialog.window!!.setLayout(
                                                    screenWidth,
                                                    screenHeight
                                                )
                                                // A transparent window background leaves only the
                                                // inflated layout visible.
                                                dialog.window!!.setBackgroundDrawable(
                                                    ColorDrawable(Color.TRANSPARENT)
                                                )
                                                dialog.show()
                                                // DismissDialogTask runs on the main thread 3000 ms
                                                // after the dialog appears.
                                                val handler = Handler(Looper.getMainLooper())
                                                handler.postDelayed(
                                                    DismissDialogTask(
                                                        3,
                                                        dialog,
                                                        fragment
                                                    ),
                                                    3000
                                                )

                                                val prefsSize = Prefs.getInt(5,
                                                    "SIZE_OF_PUZZLE_NOW")
                                                // Sizes 5 through 9 each have their own counter key;
                                                // any other stored size updates no counter, though
                                                // updateMaxWon below still runs. Example: a stored 4
                                                // is written back as 5 and shown.
                                                when (prefsSize) {
                                                    5 -> {
                                                        var won = Prefs.getInt(0, "MAX__WON_5")
                                                        won += 1
                                                        Prefs.putInt(won, "MAX__WON_5")
                                                        fragment.maxWonView!!.text = won.toString()
                                                    }
                                                    6 -> {
                                                        var won = Prefs.getInt(0, "MAX__WON_6")
                                                        won += 1
                                                        Prefs.putInt(won, "MAX__WON_6")
                                                        fragment.maxWonView!!.text = won.toString()
                                                    }
                                                    7 -> {
                                                        var won = Prefs.getInt(0, "MAX__WON_7")
                                                        won += 1
                                                        Prefs.putInt(won, "MAX__WON_7")
                                                        fragment.maxWonView!!.text = won.toString()
                                                    }
                                                    8 -> {
                                                        var won = Prefs.getInt(0, "MAX__WON_8")
                                                        won += 1
                                                        Prefs.putInt(won, "MAX__WON_8")
                                                        fragment.maxWonView!!.text = won.toString()
                                                    }

                                                    9 -> {
                                                        var won = Prefs.getInt(0, "MAX__WON_9")
                                                        won += 1
                                                        Prefs.putInt(won, "MAX__WON_9")
                                                        fragment.maxWonView!!.text = won.toString()
                                                    }
                                                }
                                                fragment.updateMaxWon()

                                                // The event carries the puzzle size, the variant and
                                                // the direction from GameSettings, and is logged as
                                                // SELECT_CONTENT.
                                                val bundle = Bundle()
                                                bundle.putString(
                                                    "item_name",
                                                    "Finis make puzzle"
                                                )
                                                bundle.putString(
                                                    FirebaseAnalytics.Param.LEVEL,
                                                    gameSettings.puzzleSize.toString()
                                                )
                                                bundle.putString(
                                                    FirebaseAnalytics.Param.LEVEL_NAME,
                                                    gameSettings.variant.toString()
                                                )
                                                bundle.putString("index", gameSettings.direction)
                                                fragment.analytics!!.logEvent(
                                                    FirebaseAnalytics.Event.SELECT_CONTENT,
                                                    bundle
                                                )

                                                if (gameSettings.soundOn) {
                                                    soundPlayer.soundPool.play(
                                                        SoundPlayer.soundIds[2],
                                                        1f,
                                                        1f,
                                                        1,
                                                        0,
                                                        1.2f
                                                    )
                                                }

                                                // This win feedback depends only on a vibrator being
                                                // present: a win effect from Android O on, otherwise
                                                // a 200 ms pulse.
                                                if (gameVibration != null) {
                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                        gameVibration.vibrate(CompatUtils.winEffect())
                                                    } else {
                                                        gameVibration.vibrate(200)
                                                    }
                                                }
                                            }
                                            // activePath is already null after the release, so
                                            // later moves are ignored until the next down.
                                            touchPoint = null //End touch actions once the path is closed.
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (activePath != null) {
                    // Lifting the finger cuts back the paths the drag crossed and ends the drag.
                    releaseActivePath()
                    if (activity::class.java == DotsActivity::class.java) {
                        (activity as DotsActivity).puzzleFragment!!.updatePercent()
                    }
                    // Calls View.performClick directly, not the override below.
                    super.performClick()
                }
            }
        }
        // Every handled event redraws. Returning true, on down as well, keeps the rest of the
        // gesture coming to this view.
        invalidate()
        if (activity::class.java == DotsActivity::class.java) {
            activity.window.decorView.findViewById<View>(android.R.id.content)
                .invalidate()
        }
        return true
    }

    /**
     * Repeat the click event.
     **/
    override fun performClick(): Boolean {
        // Returns true whatever the base call reports.
        super.performClick()
        return true
    }

    /**
     * Method for changing the color scheme using settings options.
     * Getting the color scheme in String format for rational processing.
     * Support for two types of color scheme now: Material Colors and
     * Grey Colors.
     **/
    fun setColorScheme(colorScheme: String) {
        // Strings other than these two leave colors as it was.
        if (colorScheme == "Material") {
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.adots_red),
                ContextCompat.getColor(context, R.color.adots_deep_orange),
                ContextCompat.getColor(context, R.color.adots_green),
                ContextCompat.getColor(context, R.color.adots_lime),
                ContextCompat.getColor(context, R.color.adots_blue),
                ContextCompat.getColor(context, R.color.adots_orange),
                ContextCompat.getColor(context, R.color.adots_blue_grey),
                ContextCompat.getColor(context, R.color.adots_amber),
                ContextCompat.getColor(context, R.color.adots_cyan_active),
                ContextCompat.getColor(context, R.color.adots_yellow_active),
            )
        } else if (colorScheme == "Grey") {
            colors = intArrayOf(
                ContextCompat.getColor(context, 2131034152),
                ContextCompat.getColor(context, 2131034294),
                ContextCompat.getColor(context, 2131034205),
                ContextCompat.getColor(context, 2131034335),
                ContextCompat.getColor(context, 2131034282),
                ContextCompat.getColor(context, 2131034184),
                ContextCompat.getColor(context, 2131034214),
            )
        }
    }

    /**
     * Checks the solution: a path is right when it runs from one dot of its color to the
     * other. Every path with cells that is not right is cleared.
     * @return true when a path was cleared.
     **/
    fun checking(): Boolean {
        var cleared = false
        for (path in cellPaths) {
            // The cell positions of the two dots of this path's color.
            val ends = dots.filter { it.colorIndex == path.index }.map { it.position }
            // Example: a single tapped dot, or a path whose last cell is not a dot of its color,
            // is cleared. Empty paths are skipped and do not set the result.
            if (path.coordinates.isNotEmpty() && !(path.coordinates.size > 1
                        && ends.contains(path.coordinates.first())
                        && ends.contains(path.coordinates.last()))
            ) {
                path.coordinates.clear()
                cleared = true
            }
        }
        return cleared
    }

    /**
     * Removes the last move: the newest cell added by a drag, and the cells after it in the
     * path that holds it.
     **/
    fun deleteLast() {
        if (moveHistory.isEmpty()) return
        // Pops the newest cell. If a backtrack or a cut-back has already removed it from every
        // path, the call returns with only the history shortened.
        val coord = moveHistory.removeAt(moveHistory.size - 1)
        val path = cellPaths.find { it.coordinates.contains(coord) } ?: return
        // Clears from that cell to the end: [a, b, c, d] with c gives [a, b]. Nothing is redrawn
        // here, so the caller has to invalidate.
        path.coordinates.subList(path.coordinates.indexOf(coord), path.coordinates.size).clear()
    }

    /**
     * Takes the grid size, the dots and the number of paths from the puzzle
     * and creates an empty path for every color.
     **/
    fun setPuzzle(puzzle: Puzzle) {
        gridSize = puzzle.gridSize
        dots = puzzle.dots
        // One empty path per color, with its array position passed to CellPath.
        cellPaths = Array(puzzle.cellCount) { CellPath(it) }
        // Emptied so that deleteLast cannot reach cells from an earlier puzzle.
        moveHistory.clear()
    }
}
