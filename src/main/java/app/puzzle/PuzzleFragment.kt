/*
 * Builds and runs one dots puzzle screen: it generates puzzles from fixed line tables, hands them
 * to a DotsBoard, keeps score labels current and handles the toolbar buttons and their dialogs.
 * onCreate builds the first puzzle and the sound pool before any view exists, and onViewCreated
 * binds the views and attaches that puzzle to the board. makePuzzle reads the stored size, picks a
 * random table entry, shuffles its lines, applies a random rotation, turns each line into a pair
 * of Dots and logs an analytics event. newPuzzle and changePuzzleSize replace the puzzle, the
 * board contents and the stats together. The shared GameSettings object and the Prefs keys carry
 * size, variant, direction, sound state and best scores, and every method that uses board!! needs
 * onViewCreated to have run first.
 */
package app.puzzle

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.prefs.Prefs

import com.gmail.prebhans.adotspuzzle.DotsBoard
import com.gmail.prebhans.adotspuzzle.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Collections
import java.util.Random
import java.util.regex.Pattern

/**
 * Acts as the click listener for all five toolbar buttons; onClick tells them apart by view id.
 */
class PuzzleFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onViewCreated. Like the other view fields, it is null until then.
     */
    var boardContainer : ViewGroup? = null
    private var shapeCountView: TextView? = null
    private var percentView: TextView? = null
    var maxWonView: TextView? = null
    /**
     * The DotsBoard that receives every new puzzle. Any call made before onViewCreated would throw
     * on board!!.
     */
    private var board: DotsBoard? = null
    /**
     * Created in onCreate and released and set to null in onDestroy.
     */
    private var soundPool: SoundPool? = null
    /**
     * Holds the id from the first load() call, which is the only sample this fragment plays.
     */
    private var soundId: Int = 0
    /**
     * Must be set before makePuzzle runs, because makePuzzle calls logEvent on it with !!.
     */
    var analytics: FirebaseAnalytics? = null

    /**
     * puzzle and puzzleStats are always replaced as a pair, so updatePercent divides by the grid
     * of the puzzle the board is showing.
     */
    private var puzzle: Puzzle? = null
    private var puzzleStats: PuzzleStats? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This assignment has to come before makePuzzle on the next line, which dereferences
        // analytics.
        analytics = FirebaseAnalytics.getInstance(requireContext())
        // The puzzle is built before the view exists. onViewCreated attaches it to the board.
        puzzle = makePuzzle()
        // Sound is switched on every time the fragment is created, whatever the last toggle was.
        GameSettings.soundOn = true
        // The volume keys then control the music stream, which is the stream whose level scales
        // playback in onClick.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // At most six samples can play at the same time.
        soundPool = SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(6).build()
        soundPool!!.setOnLoadCompleteListener(SoundLoadListener())
        // load(context, resId, priority) returns a sample id. Only this first id is kept. The ids
        // from the next two loads are discarded, so nothing in this file can play those samples.
        soundId = soundPool!!.load(requireContext(), 2131558406, 1)
        soundPool!!.load(requireContext(), 2131558404, 2)
        soundPool!!.load(requireContext(), 2131558403, 3)
        FirebaseCrashlytics.getInstance().log("ADotsPuzzle fragment created 2.34.21")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2131427362, group, false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the best score for the current size and redraws the board. The dialog
        // listeners call onResume() to get the same refresh.
        updateMaxWon()
        // The colour scheme is set again on every resume and after every new puzzle.
        board!!.setColorScheme("Material")
        board!!.invalidate()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pool's native resources. Setting the field to null makes later soundPool?.
        // calls do nothing.
        soundPool?.release()
        soundPool = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        boardContainer = view.findViewById(R.id.team_holder)
        board = view.findViewById(R.id.b_cash)
        // puzzle was created in onCreate(), so this normally attaches it. puzzleStats is created from the
        // same puzzle so that the percentage matches the board.
        puzzle?.let { board!!.setPuzzle(it) }
        puzzleStats = puzzle?.let { PuzzleStats(it) }
        shapeCountView = view.findViewById(R.id.noErosed_label)
        // All three labels start at zero. The percent text is built from the top_used format
        // string, the same format updatePercent uses.
        shapeCountView!!.text = "0"
        percentView = view.findViewById(R.id.noShaped_label)
        percentView!!.text = String.format(resources.getString(R.string.top_used), 0)
        maxWonView = view.findViewById(R.id.noWon_label)
        maxWonView!!.text = "0"
        // Each button sends its clicks to this fragment's onClick.
        view.findViewById<ImageButton>(R.id.restart)!!.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.nextGame)!!.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.map)!!.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.fuel)!!.setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.checking)!!.setOnClickListener(this)
    }

    /**
     * Restart path: the size stays the same, but a new random variant and rotation are chosen.
     * updatePercent also refreshes the shape count.
     */
    fun newPuzzle() {
        puzzle = makePuzzle()
        board!!.setPuzzle(puzzle!!)
        puzzleStats = PuzzleStats(puzzle!!)
        updatePercent()
        board!!.setColorScheme("Material")
        board!!.invalidate()
    }

    /**
     * Builds a Puzzle for the stored size. The steps are: choose a variant, shuffle the line
     * order, rotate every line, parse the lines into numbered Dot pairs and report the choice to
     * analytics.
     */
    fun makePuzzle(): Puzzle {

        val gs = GameSettings
        var puzzleSize: Int
        var counterOfMakePuzzles: Int
        // Read as an int with a default of 5.
        puzzleSize = Prefs.getInt(5, "SIZE_OF_PUZZLE_NOW") // 9, 8, 7, 6, 5
        counterOfMakePuzzles = Prefs.getInt(0, "COUNTER_MAKE_PUZZLE")
        // The counter cycles through 0..99. A stored 98 becomes 99, and a stored 99 goes back to
        // 0. The value saved here is the one logged as "value".
        if (counterOfMakePuzzles == 99)
        {
            counterOfMakePuzzles = 0
            Prefs.putInt(0, "COUNTER_MAKE_PUZZLE")
        } else {
            counterOfMakePuzzles += 1
            Prefs.putInt(counterOfMakePuzzles, "COUNTER_MAKE_PUZZLE")
        }
        // Each size from 5 to 9 has 30 table entries.
        val variantsSize = if (puzzleSize in 5..9) 30 else -1
        // nextInt(30) gives 0..29, so the variant is 1..30. It is stored in GameSettings for the
        // analytics event.
        val currentPuzzleVariant = Random().nextInt(variantsSize) + 1
        gs.variant = currentPuzzleVariant
        // Each entry is a list of "(a b c d)" groups, one group per line, each holding the two
        // endpoints' x and y. The parser below reads every coordinate as one character at a fixed
        // position, so each entry must keep single-digit values in exactly this form.
        val source: String = when (puzzleSize) {
            5 -> {
                when (currentPuzzleVariant) {
                    1 -> "(2 1 2 4),(0 0 1 4),(2 0 1 3),(4 0 3 3),(4 1 3 4)"
                    2 -> "(0 3 4 4),(2 3 0 4),(2 2 1 3),(0 0 4 3)"
                    3 -> "(2 0 0 4),(3 1 2 2),(3 0 3 4),(1 0 0 3),(3 3 2 4)"
                    4 -> "(3 3 1 4),(3 0 0 1),(4 0 0 4),(2 2 2 4)"
                    5 -> "(2 1 4 3),(3 0 2 4),(4 0 3 1),(1 1 4 4)"
                    6 -> "(2 0 1 3),(3 0 4 3),(4 0 3 2),(0 0 4 4)"
                    7 -> "(0 0 3 2),(1 3 3 3),(0 1 2 2),(3 0 0 2)"
                    8 -> "(0 0 1 4),(3 0 1 3),(4 3 2 4),(3 1 2 2),(4 0 2 3)"
                    9 -> "(2 1 0 4),(3 0 2 4),(3 1 1 4),(1 1 2 2)"
                    10 -> "(0 2 2 2),(3 1 1 2),(0 1 4 4),(3 2 0 4)"
                    11 -> "(0 0 1 2),(2 0 4 4),(2 2 0 4),(1 0 1 4)"
                    12 -> "(2 1 1 3),(3 0 0 2),(4 0 3 1),(3 3 4 4),(0 3 4 3)"
                    13 -> "(3 2 4 4),(0 2 3 4),(0 0 3 3),(1 0 3 0),(4 0 2 2)"
                    14 -> "(4 0 4 3),(3 3 4 4),(2 0 0 2),(3 0 0 4),(3 2 1 4)"
                    15 -> "(0 0 2 2),(0 2 0 4),(2 1 1 4),(1 0 2 4)"
                    16 -> "(0 2 4 4),(2 3 4 3),(1 1 3 1),(0 1 1 3)"
                    17 -> "(1 1 3 1),(0 0 4 0),(2 1 1 3),(4 1 3 4)"
                    18 -> "(3 1 2 2),(2 3 0 4),(4 3 2 4),(1 1 1 4)"
                    19 -> "(1 1 3 1),(0 1 2 4),(3 2 0 3),(3 3 0 4)"
                    20 -> "(4 0 0 1),(0 0 2 3),(2 0 2 2),(3 0 3 3)"
                    21 -> "(1 3 0 4),(2 1 3 3),(1 1 2 4),(4 1 0 3),(4 2 3 4)"
                    22 -> "(3 1 2 2),(1 0 0 2),(1 4 4 4),(1 2 0 4),(1 1 2 3)"
                    23 -> "(0 1 1 3),(0 2 3 3),(1 1 3 1),(4 3 3 4)"
                    24 -> "(1 2 4 4),(0 0 4 0),(4 2 1 4),(2 2 4 3)"
                    25 -> "(3 3 0 4),(1 0 4 0),(0 0 4 2),(4 3 2 4),(3 2 0 3)"
                    26 -> "(0 3 4 2),(1 1 3 1),(2 3 4 4),(4 3 0 4)"
                    27 -> "(1 2 3 2),(4 0 1 1),(2 0 4 4),(4 1 1 3)"
                    28 -> "(1 3 3 4),(1 1 3 1),(3 3 1 4),(0 2 0 4),(0 1 4 1)"
                    29 -> "(0 3 3 3),(1 1 3 1),(0 0 4 2),(4 3 0 4),(0 1 3 2)"
                    30 -> "(0 0 2 3),(1 2 1 4),(2 2 0 4),(4 0 2 4)"
                    else -> null
                }
            }
            6 -> {
                when (currentPuzzleVariant) {
                    1 -> "(5 0 2 5),(4 0 2 3),(0 0 0 4),(1 0 0 5),(4 1 2 4),(2 0 2 2)"
                    2 -> "(2 0 5 3),(3 2 1 4),(5 0 5 2),(2 2 2 4),(1 0 5 4),(3 3 4 4)"
                    3 -> "(3 4 2 5),(3 2 3 5),(4 1 4 4),(1 1 2 4)"
                    4 -> "(2 3 1 4),(0 3 3 4),(1 3 3 3),(0 0 0 4)"
                    5 -> "(4 3 1 4),(3 2 4 4),(0 0 4 5),(0 2 4 2)"
                    6 -> "(2 3 0 5),(3 0 4 2),(5 0 5 2),(3 1 3 3),(1 1 5 3),(4 3 2 4)"
                    7 -> "(2 0 3 2),(5 2 0 4),(2 1 4 4),(3 0 5 1),(1 1 2 3)"
                    8 -> "(4 0 4 4),(2 1 1 4),(5 0 3 3),(2 3 2 5),(2 2 1 5)"
                    9 -> "(1 4 5 4),(0 0 5 2),(1 0 5 0),(1 3 5 3),(0 2 5 5),(2 1 5 1)"
                    10 -> "(4 1 4 4),(0 0 5 1),(2 3 5 2),(3 2 1 4),(3 1 2 4)"
                    11 -> "(1 1 5 2),(5 1 4 3),(5 3 0 4),(1 4 4 4),(2 1 4 1)"
                    12 -> "(1 1 3 2),(2 1 0 5),(1 0 3 3),(2 0 1 5)"
                    13 -> "(2 0 0 2),(2 1 5 2),(1 1 4 4),(4 1 0 4),(1 4 0 5)"
                    14 -> "(4 1 5 5),(3 3 3 5),(2 1 1 5),(0 5 2 5),(4 0 5 4)"
                    15 -> "(0 1 1 2),(0 2 0 5),(3 2 4 4),(0 0 3 5),(3 4 2 5),(4 2 1 5)"
                    16 -> "(3 0 0 5),(3 3 1 4),(3 2 1 3),(4 1 0 4),(4 2 4 4),(2 0 0 1)"
                    17 -> "(3 1 4 5),(5 0 1 1),(3 2 0 4),(1 0 2 4),(4 2 4 4),(1 2 2 3)"
                    18 -> "(2 4 4 4),(1 2 3 2),(1 1 2 5),(5 1 3 5),(5 0 0 5)"
                    19 -> "(5 0 2 2),(5 1 3 2),(0 0 4 2),(1 4 4 4),(1 0 4 3)"
                    20 -> "(0 0 3 5),(4 3 3 4),(3 3 1 4),(4 2 2 3)"
                    21 -> "(0 0 1 1),(1 0 1 2),(5 0 1 5),(0 2 3 3),(3 0 3 2),(4 0 0 5)"
                    22 -> "(0 0 3 4),(5 0 0 4),(1 2 2 3),(0 1 3 3),(0 2 2 4)"
                    23 -> "(5 1 5 4),(5 2 2 3),(5 0 5 5),(2 2 4 2)"
                    24 -> "(2 3 1 4),(2 0 3 4),(0 0 2 1),(1 3 4 4),(0 1 3 1),(5 0 5 5)"
                    25 -> "(3 2 5 2),(5 1 1 5),(1 0 0 5),(3 3 4 4),(2 0 5 0),(2 2 4 3)"
                    26 -> "(3 3 0 5),(0 0 3 5),(0 1 3 4),(2 4 1 5),(3 2 0 3)"
                    27 -> "(4 2 4 5),(4 1 4 4),(5 1 3 5),(0 1 2 5),(0 0 1 4)"
                    28 -> "(1 1 0 5),(1 0 1 5),(1 4 4 4),(0 0 3 2)"
                    29 -> "(0 1 5 3),(1 1 0 2),(3 2 0 3),(2 1 1 4),(3 1 4 4),(5 4 3 5)"
                    30 -> "(1 1 5 4),(0 1 5 3),(3 1 4 4),(1 2 1 4),(1 3 0 5)"
                    else -> null
                }
            }
            7 -> {
                when (currentPuzzleVariant) {
                    1 -> "(6 0 5 6),(6 1 4 5),(3 3 2 4),(4 4 5 5),(5 1 1 2),(4 3 6 6)"
                    2 -> "(3 1 5 1),(2 0 3 6),(2 2 5 3),(3 3 4 4),(2 1 2 5),(2 3 5 4),(1 0 2 6)"
                    3 -> "(0 4 6 6),(2 3 6 4),(4 2 6 3),(0 1 6 2),(3 2 5 4),(0 0 6 1),(0 2 2 2),(0 3 1 5)"
                    4 -> "(4 4 1 5),(0 5 5 5),(0 1 0 6),(2 2 4 3),(2 4 4 5)"
                    5 -> "(1 0 4 3),(1 2 2 4),(5 1 4 4),(2 0 3 2),(1 3 6 6),(0 0 1 6)"
                    6 -> "(6 3 6 5),(1 1 3 1),(5 1 4 2),(2 3 4 5),(2 4 6 6),(0 1 3 2),(2 2 4 6)"
                    7 -> "(1 3 3 3),(5 1 1 1),(0 1 1 2),(1 4 5 4),(0 2 2 4)"
                    8 -> "(3 4 6 4),(3 3 6 3),(4 0 5 6),(2 3 2 5),(1 5 6 1),(6 0 1 1),(3 5 6 6)"
                    9 -> "(4 2 6 2),(6 0 6 3),(2 1 5 4),(1 3 5 5),(5 0 0 1),(1 1 6 4)"
                    10 -> "(4 2 4 6),(3 3 5 5),(2 5 5 6),(3 4 3 6),(1 1 2 6),(1 0 0 6)"
                    11 -> "(0 1 3 2),(5 1 5 5),(1 5 3 5),(0 5 4 3),(1 3 4 5),(2 1 3 3),(1 1 0 4)"
                    12 -> "(5 5 2 6),(5 1 1 2),(0 2 3 2),(6 3 3 4),(2 2 6 6),(0 3 0 6),(1 3 1 6)"
                    13 -> "(2 1 4 1),(1 1 5 1),(0 4 6 5),(5 0 6 4),(6 0 6 3),(4 2 3 3)"
                    14 -> "(2 3 1 4),(3 1 6 2),(2 2 3 4),(5 4 3 6),(1 1 1 3),(4 1 0 6),(5 1 6 6),(2 1 1 5)"
                    15 -> "(1 2 4 4),(0 0 4 3),(6 0 0 4),(5 0 0 1),(2 2 2 4)"
                    16 -> "(0 1 6 3),(1 4 5 6),(1 1 3 5),(0 2 4 2),(5 5 0 6)"
                    17 -> "(1 2 4 3),(6 0 5 4),(1 5 6 5),(2 3 5 5),(1 3 5 3),(1 4 2 6),(1 1 4 2)"
                    18 -> "(5 2 3 5),(6 2 1 5),(1 1 2 5),(5 1 2 2),(5 4 5 6),(6 4 6 6),(6 3 0 5)"
                    19 -> "(6 4 6 6),(6 3 1 6),(5 3 3 4),(3 0 0 6),(5 5 2 6),(5 1 5 4)"
                    20 -> "(1 2 3 3),(3 0 2 1),(0 0 2 0),(4 2 1 3),(3 1 1 4)"
                    21 -> "(0 0 4 1),(5 1 2 5),(0 1 3 3),(0 2 1 3),(4 0 3 2),(0 3 0 6)"
                    22 -> "(4 1 2 3),(0 0 3 1),(2 1 0 2),(2 5 5 5),(6 4 0 6),(5 4 1 5),(5 1 0 5)"
                    23 -> "(5 4 5 6),(4 0 3 5),(0 0 4 4),(4 3 6 6),(6 1 3 3),(6 0 3 4)"
                    24 -> "(4 5 6 6),(0 6 3 6),(6 1 1 4),(3 3 6 4),(6 0 0 2),(5 1 6 5)"
                    25 -> "(1 2 5 6),(1 0 5 1),(0 0 3 6),(6 0 1 1),(1 3 5 5),(1 4 4 6)"
                    26 -> "(2 0 0 6),(2 2 3 5),(1 0 1 4),(0 5 5 5),(5 1 5 4)"
                    27 -> "(3 0 6 6),(4 0 1 3),(5 1 5 4),(4 1 2 2),(1 2 3 3)"
                    28 -> "(5 0 1 6),(5 1 3 3),(2 0 4 3),(0 1 3 2),(1 4 0 6),(0 4 5 5),(0 0 3 1)"
                    29 -> "(2 2 4 2),(1 2 5 4),(3 4 0 5),(1 5 4 5),(3 5 6 6),(1 3 4 4)"
                    30 -> "(5 0 6 3),(1 4 5 5),(2 0 4 0),(0 1 2 4),(0 0 0 4),(5 1 4 3),(2 1 4 2)"
                    else -> null
                }
                }
                8 -> {
                    when (currentPuzzleVariant) {
                        1 -> "(4 3 4 5),(4 0 1 7),(6 1 4 2),(7 1 5 2),(3 3 4 4),(4 1 7 2)"
                        2 -> "(1 0 5 5),(0 0 0 7),(3 3 0 5),(0 3 2 3),(6 1 1 7),(2 0 3 7)"
                        3 -> "(2 2 7 5),(1 0 3 4),(7 4 7 7),(3 1 6 1),(3 5 6 7),(4 4 2 6)"
                        4 -> "(7 5 3 6),(4 4 2 6),(7 1 1 3),(0 0 7 6),(2 5 7 4),(6 1 6 3),(3 2 7 3)"
                        5 -> "(1 1 7 4),(6 4 2 6),(5 3 0 7),(5 4 7 5),(2 1 7 2),(7 0 3 3)"
                        6 -> "(7 0 6 4),(0 0 7 5),(1 6 7 7),(0 2 1 7),(4 1 7 4),(2 6 6 7),(0 1 4 5)"
                        7 -> "(5 1 4 5),(4 1 5 5),(2 2 2 5),(6 1 5 6),(4 4 7 7)"
                        8 -> "(7 5 2 5),(4 5 7 7),(7 0 1 5),(4 4 7 6),(6 0 1 2),(4 6 5 0),(3 5 1 6)"
                        9 -> "(1 0 2 7),(7 1 5 6),(7 2 4 3),(7 3 5 3),(3 3 6 6),(7 0 6 4)"
                        10 -> "(2 2 5 3),(6 3 3 5),(4 3 0 7),(6 1 2 6),(7 3 1 4),(3 6 6 6)"
                        11 -> "(6 2 7 4),(2 4 4 6),(3 4 6 6),(1 0 6 1),(1 2 4 2),(0 0 2 7),(2 0 6 5)"
                        12 -> "(1 2 1 6),(4 2 5 4),(4 0 1 1),(6 0 0 6),(5 2 4 4),(4 1 0 5)"
                        13 -> "(7 0 0 2),(1 0 6 0),(0 0 1 1),(6 1 2 5),(1 2 6 2),(3 0 3 3)"
                        14 -> "(5 3 4 4),(2 5 6 6),(6 1 6 7),(7 0 4 7),(4 3 5 5),(7 1 7 7)"
                        15 -> "(5 2 2 6),(6 3 7 7),(1 0 3 7),(4 2 3 4),(4 4 7 5),(5 6 7 6)"
                        16 -> "(4 3 3 6),(2 3 2 5),(0 0 7 0),(4 4 0 5),(4 1 0 4),(4 2 2 6),(6 0 6 6)"
                        17 -> "(0 0 6 7),(4 4 1 6),(6 5 4 7),(3 5 2 6),(0 3 6 4),(0 4 4 5),(1 2 5 5),(1 3 4 3)"
                        18 -> "(0 1 2 2),(5 1 7 1),(7 2 7 7),(6 1 5 2),(4 0 4 5),(0 0 0 2),(6 3 0 3),(5 3 2 4),(3 4 2 5)"
                        19 -> "(4 3 6 4),(4 1 1 2),(1 6 6 6),(5 4 6 5),(6 0 4 2),(1 0 2 3),(3 3 0 4),(1 1 6 2)"
                        20 -> "(5 5 3 6),(4 0 7 3),(0 3 3 7),(1 1 5 3),(2 0 1 6),(7 4 5 7),(4 1 6 1),(5 0 7 2),(2 6 4 7)"
                        21 -> "(7 0 7 4),(3 3 1 6),(1 2 5 7),(1 4 3 7),(6 0 6 2),(5 4 6 6),(5 0 1 7),(3 5 2 7)"
                        22 -> "(6 0 2 2),(6 1 4 3),(3 2 6 6),(5 4 1 7),(4 0 5 1),(2 1 1 6)"
                        23 -> "(2 1 6 2),(4 5 1 6),(0 0 4 6),(1 4 5 6),(3 1 6 6),(7 0 4 1),(5 1 3 7)"
                        24 -> "(6 4 5 5),(5 2 5 4),(1 0 0 7),(1 3 1 7),(2 0 1 1),(2 1 3 2),(3 3 6 5)"
                        25 -> "(4 1 6 6),(3 1 2 7),(3 5 0 6),(1 1 3 4),(1 3 0 7),(3 0 6 7),(0 0 1 2)"
                        26 -> "(0 0 2 2),(0 5 6 5),(2 3 5 5),(0 1 2 5),(3 1 0 7),(1 1 1 3),(2 4 4 5),(5 2 4 4)"
                        27 -> "(5 3 2 6),(7 6 4 7),(4 3 2 5),(5 5 4 6),(7 1 3 7),(7 2 5 6),(1 1 3 6)"
                        28 -> "(7 1 3 7),(1 4 4 5),(3 3 1 5),(5 2 1 6),(3 1 7 7),(6 3 4 7),(2 1 1 3)"
                        29 -> "(5 5 1 6),(7 0 2 4),(3 2 3 7),(6 1 7 3),(6 2 5 4),(0 0 6 5)"
                        30 -> "(3 4 1 6),(4 1 3 6),(2 2 2 4),(5 5 2 6),(4 0 6 0),(6 1 6 3),(5 0 5 3)"
                        else -> null
                    }
                }
                9 -> {
                    when (currentPuzzleVariant) {

                        1 -> "(3 1 7 2),(1 1 4 4),(1 4 3 4),(0 5 2 6),(4 2 6 2),(1 6 8 5),(1 5 7 3),(1 7 7 5),(2 1 3 2)"
                        2 -> "(0 0 7 3),(2 7 3 3),(3 4 3 8),(2 8 4 5),(1 5 1 7),(5 3 5 5),(7 4 5 7),(7 0 0 3)"
                        3 -> "(1 1 4 4),(5 3 5 5),(7 0 8 4),(2 1 6 3),(0 2 2 4),(0 3 8 6),(4 5 8 5)"
                        4 -> "(8 4 8 8),(4 4 8 3),(4 3 8 1),(0 0 7 3),(1 0 3 1),(8 5 8 7),(4 6 8 0)"
                        5 -> "(5 6 7 1),(3 5 7 7),(0 0 3 3),(4 1 6 3),(0 1 1 7),(5 2 4 6),(2 7 7 6),(0 2 8 6)"
                        6 -> "(4 6 5 3),(6 4 7 7),(0 8 4 8),(1 1 4 1),(0 7 4 3),(5 1 7 6),(0 6 6 3),(5 6 6 8),(4 4 4 7),(0 5 7 8)"
                        7 -> "(7 2 7 5),(2 1 1 3),(1 2 4 6),(0 0 0 8),(2 4 6 6),(7 1 6 5),(6 0 8 7),(7 6 8 8),(3 2 3 6),(4 0 2 5)"
                        8 -> "(0 0 8 1),(7 4 7 6),(0 1 4 7),(2 6 6 6),(5 3 8 2),(5 1 7 1),(3 2 8 8),(2 5 4 6)"
                        9 -> "(0 0 8 3),(4 7 7 6),(7 1 5 4),(1 1 6 6),(3 0 3 3),(6 2 6 4),(2 6 7 2),(1 0 8 2)"
                        10 -> "(6 7 8 8),(2 2 6 6),(1 6 8 6),(1 7 3 4),(5 7 8 7),(6 2 6 5),(1 5 5 8)"
                        11 -> "(2 4 3 5),(2 1 5 6),(2 7 5 8),(0 0 3 4),(4 1 7 7),(0 3 1 5),(4 4 4 8),(1 1 5 2),(0 4 0 8)"
                        12 -> "(1 3 4 6),(1 0 3 6),(2 0 3 2),(3 0 4 2),(1 1 5 4),(5 7 7 7),(4 4 2 6),(6 1 5 6)"
                        13 -> "(4 3 7 5),(3 8 4 5),(1 7 7 1),(2 2 7 2),(5 4 7 7),(2 4 4 6),(5 5 6 7),(2 3 4 4)"
                        14 -> "(4 6 6 6),(3 1 5 4),(3 6 7 5),(2 6 8 4),(0 7 4 1),(1 2 3 3),(4 3 6 2),(0 8 1 6),(1 1 7 2)"
                        15 -> "(0 3 6 2),(2 6 7 5),(5 2 6 6),(3 0 3 3),(0 2 0 5),(1 1 1 3),(0 7 3 8)"
                        16 -> "(2 6 6 5),(3 0 7 6),(0 2 2 3),(0 1 6 2),(4 7 6 3),(5 5 7 5),(1 1 7 7),(5 1 7 3),(6 8 8 7)"
                        17 -> "(2 6 4 3),(3 6 7 1),(0 1 5 3),(6 0 5 2),(6 8 7 7),(4 1 8 8)"
                        18 -> "(1 7 4 1),(2 7 6 1),(4 4 6 7),(5 4 6 8),(5 6 7 8),(3 3 6 2),(5 5 7 5),(8 0 8 8),(3 4 3 7)"
                        19 -> "(6 1 7 5),(3 3 6 7),(5 4 7 0),(4 3 6 4),(1 5 5 7),(2 6 4 2),(1 4 3 1),(7 4 8 8),(4 1 7 1)"
                        20 -> "(1 1 3 6),(4 2 5 0),(1 3 6 3),(2 6 4 0),(0 3 5 6),(7 5 8 7),(6 5 8 8),(4 4 8 3),(7 1 8 6)"
                        21 -> "(6 0 7 1),(5 4 7 6),(6 5 8 4),(4 4 8 8),(4 6 4 8),(3 5 7 0),(2 7 6 1)"
                        22 -> "(1 5 2 7),(6 2 8 5),(2 5 7 4),(2 6 8 2),(4 0 4 6),(2 2 4 4),(1 2 4 1),(5 0 8 0),(6 3 7 7)"
                        23 -> "(0 4 0 8),(3 3 7 6),(6 2 7 8),(4 2 4 6),(1 2 4 1),(2 5 6 6),(6 1 8 3),(5 1 6 4),(7 7 8 1)"
                        24 -> "(1 1 3 4),(3 2 7 7),(3 1 8 5),(4 2 7 5),(2 0 8 6),(2 1 2 6),(4 1 7 4),(4 4 6 7)"
                        25 -> "(3 6 7 2),(5 1 6 6),(1 0 8 6),(2 0 7 6),(4 6 7 4),(3 4 8 0),(4 1 6 2),(0 0 0 8)"
                        26 -> "(0 8 4 7),(1 2 4 1),(4 0 5 3),(2 2 6 6),(6 7 8 7),(4 4 8 8),(0 4 3 7),(2 5 7 1),(6 5 7 2)"
                        27 -> "(0 7 7 1),(0 8 3 5),(2 8 4 7),(5 8 8 3),(0 0 3 4),(1 3 6 4),(2 7 3 6),(1 5 6 6)"
                        28 -> "(2 6 3 8),(1 7 2 5),(2 8 7 7),(0 0 1 3),(1 4 4 5),(5 6 5 8),(4 4 4 8)"
                        29 -> "(1 4 5 4),(5 5 7 4),(3 7 7 5),(2 6 7 2),(0 1 4 1),(1 8 7 1),(2 4 4 4),(0 0 7 3)"
                        30 -> "(0 8 1 1),(3 2 6 0),(1 4 8 0),(6 6 8 6),(7 4 7 7),(5 8 8 7),(4 5 6 7),(0 2 3 7),(3 3 7 0)"
                        else -> null
                    }
                }
            else -> null
        } ?: "-1"
        // Shuffle the order of the lines
        val dotsOrder = StringBuilder()
        // Splits on commas and drops trailing empty pieces. A one-line entry gives a single
        // element.
        val lines = source.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val shuffledLines = ArrayList(listOf(*lines))
        val linesCount = shuffledLines.size
        // Shuffling changes only the order of the lines. Because numbers are given out in list
        // order below, it also changes which number each line gets.
        Collections.shuffle(shuffledLines)
        for (i in 0 until linesCount) {
            dotsOrder.append(shuffledLines[i])
            dotsOrder.append(",")
        }
        // Removes the trailing comma added in the loop. The loop always adds at least one comma,
        // so the buffer is never empty here.
        dotsOrder.deleteCharAt(dotsOrder.length - 1)
        val source_1 = dotsOrder.toString()

        // One direction is drawn per puzzle and applied to every line, which keeps the lines
        // consistent with each other.
        gs.direction = randomDirection()
        // The rotation applied below is the one saved in gs.direction and reported to analytics
        // as "index".
        val direction = gs.direction
        val sourceTemp = ArrayList<String>()
        sourceTemp.clear()
        // Splits the shuffled string back into "(a b c d)" pieces for the rotation loop.
        sourceTemp.addAll(listOf(*source_1.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
        val sourceTempCount = sourceTemp.size - 1
        // Reads the stored size string directly, with "5" as the default. changePuzzleSize writes
        // this same key as a string.
        val sizeOfPuzzlePref = Prefs.preferences!!.getString("SIZE_OF_PUZZLE_NOW", 5.toString())!!
        // The largest coordinate on the grid. For example, a size of 5 gives 4, so a coordinate v
        // mirrors to 4 - v.
        val sizeOfPuzzle = sizeOfPuzzlePref.toInt() - 1
        lateinit var sourceTempNew: MutableList<String>
        sourceTempNew = ArrayList()
        sourceTempNew.clear()
        val sourceTempString = StringBuilder()
        // Rotate every line according to the chosen direction
        for (i in 0..sourceTempCount) {
            // In "(a b c d)" the digits sit at indexes 1, 3, 5 and 7, because parentheses and
            // spaces fill the other positions.
            var x_1 = sourceTemp[i].substring(1,2).toInt()
            var y_1 = sourceTemp[i].substring(3,4).toInt()
            var x_2 = sourceTemp[i].substring(5,6).toInt()
            var y_2 = sourceTemp[i].substring(7,8).toInt()
            var dotsLine : String
            var
                    x_1New = 0
            var
                    y_1New = 0
            var
                    x_2New = 0
            var
                    y_2New = 0
            // Worked example on a size 5 grid (max 4) for "(2 1 2 4)". R maps (x, y) to (y, 4 - x)
            // and gives "(1 2 4 2)". L maps (x, y) to (4 - y, x) and gives "(3 2 0 2)". M maps (x,
            // y) to (4 - x, 4 - y) and gives "(2 3 2 0)".
            when (direction) {
                "R" -> {
                    x_1 = sizeOfPuzzle-x_1
                    x_1New = y_1
                    y_1New = x_1

                    x_2 = sizeOfPuzzle - x_2
                    x_2New = y_2
                    y_2New = x_2
                    dotsLine = "($x_1New $y_1New $x_2New $y_2New)"
                }
                "L" -> {
                    y_1 = sizeOfPuzzle-y_1
                    x_1New = y_1
                    y_1New = x_1

                    y_2 = sizeOfPuzzle - y_2
                    x_2New = y_2
                    y_2New = x_2
                    dotsLine = "($x_1New $y_1New $x_2New $y_2New)"
                }
                "M" -> {
                    x_1 = sizeOfPuzzle-x_1
                    y_1 = sizeOfPuzzle-y_1
                    x_1New = x_1
                    y_1New = y_1

                    x_2 = sizeOfPuzzle - x_2
                    y_2 = sizeOfPuzzle - y_2
                    x_2New = x_2
                    y_2New = y_2
                    dotsLine = "($x_1New $y_1New $x_2New $y_2New)"
                }
                else -> {
                    // "N" and any other value keep the line as it is.
                    dotsLine = "($x_1 $y_1 $x_2 $y_2)"
                }
            }
            sourceTempNew.add(dotsLine)
        }
        // Rejoins the rotated lines in the shuffled order and then drops the last comma, just as
        // was done above.
        for (i in 0..sourceTempCount) {
            sourceTempString.append(sourceTempNew[i])
            sourceTempString.append(",")
        }
        sourceTempString.deleteCharAt(sourceTempString.length - 1)
        val source_2 = sourceTempString.toString()
        // Removes commas, spaces, semicolons and parentheses, leaving four digits per line. For
        // example, "(1 2 4 2),(3 0 3 4)" becomes "12423034".
        val pattern = Pattern.compile("[, ;()]")
        val matcher = pattern.matcher(source_2)
        val source_3 = matcher.replaceAll("")
        val dots: MutableList<Dot> = ArrayList()
        var number = 0
        var index = 0
        // Consumes four digits per step: start x, start y, end x, end y. This relies on the
        // stripped string's length being a multiple of four.
        while (index < source_3.length) {
            val start = Character.getNumericValue(source_3[index])
            val top = Character.getNumericValue(source_3[index + 1])
            val end = Character.getNumericValue(source_3[index + 2])
            val bottom = Character.getNumericValue(source_3[index + 3])
            // Both endpoints of a line share one number. number goes up once per line, so lines
            // are numbered 0 up to the line count minus 1, in shuffled order.
            val c = Dot(start, top, number)
            val d = Dot(end, bottom, number)
            dots.add(c)
            dots.add(d)
            number++
            index += 4
        }
            // Uses the int size read at the top of this method. The rotation above used the
            // maximum coordinate taken from the stored string.
            val puzzleNew = Puzzle(puzzleSize, dots.toTypedArray())

        // The event reports the size held in GameSettings, plus the variant, the direction letter
        // and the cycle counter, all as strings.
        val sizeOfPuzzleNow = gs.puzzleSize.toString()
        val variant = gs.variant.toString()
        val directionIndex = gs.direction
        val value = counterOfMakePuzzles.toString()
        val item = Bundle()
        item.putString("item_name", "Start make puzzle")
        item.putString("level", sizeOfPuzzleNow)
        item.putString("level_name", variant)
        item.putString("index", directionIndex)
        item.putString("value", value)
        analytics!!.logEvent("select_content", item)
        return puzzleNew
    }

    /**
     * Bound to one size button in the sizes dialog. choice 0..4 becomes size 5..9 through choice +
     * 5. The dialog is cancelled first, and then the size change rebuilds the puzzle.
     */
    private class ChoiceClickListener (private val fragment: PuzzleFragment, private val
    dialog: Dialog, private val choice: Int) : View.OnClickListener
    {
        override fun onClick(v: View) {
            dialog.cancel()
            fragment.changePuzzleSize(choice + 5)
        }
    }

    /**
     * The load-complete callback does nothing, so playback in onClick is not held back until
     * loading ends.
     */
    private class SoundLoadListener : SoundPool.OnLoadCompleteListener {
        override fun onLoadComplete(soundPool: SoundPool, sampleId: Int,
                                    status: Int) {
            // Sounds are played by the ids returned from load().
        }
    }

    /**
     * Change the puzzle dimensions
     */
    fun changePuzzleSize(size: Int) {
        // The new size is written before makePuzzle runs. apply() updates the in-memory
        // preferences at once, so the getString read in makePuzzle sees the new value.
        Prefs.preferences!!.edit()
            .putString("SIZE_OF_PUZZLE_NOW", size.toString())
            .apply()
        val gs = GameSettings
        gs.puzzleSize = size
        puzzle = makePuzzle()
        // Board, puzzle and stats are replaced together, and then all three labels are refreshed
        // for the new size.
        board!!.setPuzzle(puzzle!!)
        puzzleStats = PuzzleStats(puzzle!!)
        updatePercent()
        updateShapeCount()
        updateMaxWon()
        board!!.setColorScheme("Material")
        // A change of grid size can change the board's measured layout, so a new layout is
        // requested here. newPuzzle only invalidates.
        board!!.requestLayout()
        board!!.invalidate()
    }

    /**
     * Shows the stored best score for the current size and syncs GameSettings.puzzleSize with the
     * stored size.
     */
    fun updateMaxWon() {
        var sizeOfPuzzle: Int
        val sizeOfPuzzleNow =
            Prefs.getInt(5, "SIZE_OF_PUZZLE_NOW") // 9, 8, 7, 6, 5
        val gs = GameSettings
        // GameSettings is brought back in line with the stored size here. This also happens on
        // every call to onResume().
        gs.puzzleSize = sizeOfPuzzleNow
        // Each size from 5 to 9 reads its own MAX__WON_n key, defaulting to 0. Any other size
        // leaves the label as it was.
        when (gs.puzzleSize) {
            5 -> {
                sizeOfPuzzle = Prefs.getInt(0, "MAX__WON_5")
                maxWonView!!.text = sizeOfPuzzle.toString()
            }
            6 -> {
                sizeOfPuzzle = Prefs.getInt(0, "MAX__WON_6")
                maxWonView!!.text = sizeOfPuzzle.toString()
            }
            7 -> {
                sizeOfPuzzle = Prefs.getInt(0, "MAX__WON_7")
                maxWonView!!.text = sizeOfPuzzle.toString()
            }
            8 -> {
                sizeOfPuzzle = Prefs.getInt(0, "MAX__WON_8")
                maxWonView!!.text = sizeOfPuzzle.toString()
            }
            9 -> {
                sizeOfPuzzle = Prefs.getInt(0, "MAX__WON_9")
                maxWonView!!.text = sizeOfPuzzle.toString()
            }
        }

    }


    /**
     * The percentage is the covered count over the number of cells in the grid (size × size),
     * using integer division. With 12 covered on a 5 board, 100*12/25 gives 48.
     */
    fun updatePercent() {
        // Refreshes the shape count first, so one call updates both labels.
        updateShapeCount()
        val used_shape = board!!.countCovered()
        // The grid side comes from the stats' puzzle, which is always the puzzle currently
        // attached to the board.
        val full_shape = puzzleStats!!.puzzle.gridSize * (puzzleStats!!.puzzle.gridSize)
        var progress = (100*used_shape/full_shape)
        percentView!!.text = String.format(resources.getString(R.string.top_used),progress)
    }

    /**
     * Update the number of shapes eroded label.
     */
    fun updateShapeCount() {

        // The count is computed only while no path is in progress. If activePath is set, the label
        // shows 0.
        val dotsBoard = board!!
        val activePath = dotsBoard.activePath
        var shapesEroded = 0
        if (activePath == null) {
            val paths = dotsBoard.cellPaths
            for (cell in paths) {
                val dots = cell!!.coordinates
                // Only cells with more than one dot are counted.
                if (dots.size > 1) {
                    // A shape counts once at least two of its dots are found.
                    val dotCount = dots.size
                    var outer_f = false
                    var inner_f = false

                    // The first dot that findDot returns sets outer_f, and any later one sets
                    // inner_f. For example, with three points where the first and third are found,
                    // both flags end up true.
                    for (pt in dots) {
                        var dot = dotsBoard.findDot(pt)
                        if (dot != null && outer_f) {
                            inner_f = true
                            }
                        if (dot != null && outer_f == false) outer_f = true
                        }

                    // A shape is counted only when both flags are true, meaning two or more of its
                    // points were found.
                    if (outer_f && inner_f == true) {shapesEroded++}
                }
            }
        }
        // Display the shape count.
        shapeCountView!!.text = shapesEroded.toString()
    }

    /**
     * Dispatches by the clicked view's id.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.restart -> {
                newPuzzle()
            }
            R.id.nextGame -> {
                // Builds a bare dialog with no title, centred, with no dim behind it and a
                // transparent background, which holds the size buttons.
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val content = layoutInflater.inflate(R.layout.fragment_game_sizes, null)
                val window = dialog.window
                window?.setGravity(Gravity.CENTER)
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialog.setContentView(content)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val wmlp = dialog.window!!.attributes
                wmlp.verticalMargin = 0.1f
                // The listeners are attached after show(). b4 through b8 pass choices 0 to 4, so
                // b4 selects size 5 and b8 selects size 9.
                dialog.show()
                val b4 = content.findViewById<ImageButton>(R.id.b4)
                b4.setOnClickListener(ChoiceClickListener(this@PuzzleFragment, dialog, 0))
                val b5 = content.findViewById<ImageButton>(R.id.b5)
                b5.setOnClickListener(ChoiceClickListener(this@PuzzleFragment, dialog, 1))
                val b6 = content.findViewById<ImageButton>(R.id.b6)
                b6.setOnClickListener(ChoiceClickListener(this@PuzzleFragment, dialog, 2))
                val b7 = content.findViewById<ImageButton>(R.id.b7)
                b7.setOnClickListener(ChoiceClickListener(this@PuzzleFragment, dialog, 3))
                val b8 = content.findViewById<ImageButton>(R.id.b8)
                b8.setOnClickListener(ChoiceClickListener(this@PuzzleFragment, dialog, 4))
            }

            R.id.checking -> {
                val title = resources.getString(R.string.about_app_title)
                // Opening this dialog locks the activity to portrait.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(title)
                builder.setIcon(R.mipmap.ic_dots)
                val rateView = layoutInflater.inflate(R.layout.rate_view, null)
                builder.setView(rateView)
                val rateText = rateView.findViewById<TextView>(R.id.rate)
                // The rate text is set to a single space.
                rateText.text = " "

                val context = builder.context
                // Neutral runs the board check (choice 0), negative undoes the last move (choice
                // 1) and positive only closes the dialog.
                builder.setNeutralButton(context.getText(R.string.checking), DialogButtonListener(this, 0))
                builder.setPositiveButton(context.getText(R.string.cancel), DialogNoOpListener())
                builder.setNegativeButton(context.getText(R.string.revieving_solv), DialogButtonListener(this, 1))
                val alert = builder.create()

                // AlertDialog creates its buttons when it is shown, so getButton is called only
                // after show().
                alert.show()
                if (alert.window != null) alert.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                (alert.getButton(DialogInterface.BUTTON_POSITIVE)).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                (alert.getButton(DialogInterface.BUTTON_NEUTRAL)).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                (alert.getButton(DialogInterface.BUTTON_NEGATIVE)).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                // The cast requires the button bar to lay out its buttons with LinearLayout
                // params. A weight of 1 on each of the three buttons shares the row equally
                // between them.
                val buttonPositive : LinearLayout.LayoutParams = (alert.getButton(DialogInterface.BUTTON_POSITIVE)).layoutParams as LinearLayout.LayoutParams
                buttonPositive.weight = 1f
                val buttonNegative : LinearLayout.LayoutParams = (alert.getButton(DialogInterface.BUTTON_NEGATIVE)).layoutParams as LinearLayout.LayoutParams
                buttonNegative.weight = 1f
                val buttonNeutral : LinearLayout.LayoutParams = (alert.getButton(DialogInterface.BUTTON_NEUTRAL)).layoutParams as LinearLayout.LayoutParams
                buttonNeutral.weight = 1f

            } // case
            R.id.fuel -> {
                val gset = GameSettings
                // Toggles the shared sound flag. Turning sound off shows the volume-up icon, and
                // turning it on shows the volume-off icon.
                if (gset.soundOn) {
                    gset.soundOn = false
                    // The clicked view is the fuel button itself, so findViewById returns that
                    // same view.
                    view.findViewById<ImageButton>(R.id.fuel).setImageResource(R.drawable.ic_volume_up_black_24dp)
                } else {
                    gset.soundOn = true
                    view.findViewById<ImageButton>(R.id.fuel).setImageResource(R.drawable.ic_volume_off_black_24dp)

                    // A sample plays only when sound is being switched on, and only if
                    // GameSettings.playSounds is also true.
                    val sound = soundId
                    if(gset.soundOn) {
                        val audio = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                        // Volume is the current music level divided by its maximum. For example, 6
                        // out of 15 gives 0.4 for both channels.
                        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume
                        if (gset.playSounds) soundPool!!.play(sound, volume, volume, 1, 0, 1f)
                        }
                }
            }
        } // when
    }

    /**
     * Handles the two action buttons of the check dialog. choice 0 runs checking() and choice 1
     * runs deleteLast(). Both then call onResume() on the fragment to refresh the best score and
     * redraw.
     */
    private class DialogButtonListener (private val fragment: PuzzleFragment, private val choice: Int) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (choice) {
                0 -> {
                    // The percentage changes only when the check reports a change, but onResume() always
                    // runs so the best score and board stay current.
                    if (fragment.board!!.checking()) {
                        fragment.updatePercent()
                    }
                    fragment.onResume()
                }
                1 -> {
                    // After an undo the covered count changes, so the percentage and shape count
                    // are recalculated.
                    fragment.board!!.deleteLast()
                    fragment.updatePercent()
                    fragment.onResume()
                }

            }
        }

    }

    /**
     * Used for the button that only closes the dialog. AlertDialog buttons dismiss the dialog by
     * default, so nothing else is needed.
     */
    internal class DialogNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            // Do nothing
        }

    }

    companion object {
        const val DEFAULT_CHOICE = 0

        /**
         * Choose a random direction for puzzle
         * @return direction
         */
        @JvmStatic
        fun randomDirection(): String {
            // Returns one of four letters, each with a 1-in-4 chance. makePuzzle's rotation step
            // applies R, L and M and treats N as no change.
            val b: Int
            val random = Random()
            b = random.nextInt(4)
            // nextInt(4) only yields 0 to 3, so the else branch is never reached.
            when (b) {
                0 -> {
                    return "N" // unchanged
                }
                1 -> { // rotate by 90
                    return "R"
                }
                2 -> { // rotate by 270
                    return "L"
                }
                3 -> { // rotate by 180
                    return "M"
                }
                else -> {
                    return "N"
                }
            }
        }
    }
}
