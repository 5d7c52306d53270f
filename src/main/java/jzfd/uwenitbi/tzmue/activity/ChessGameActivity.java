/*
 * Board screen: initView sets up the title bar and makes sure BtManager.client exists, while the
 * nested BoardView holds the 8 x 8 grid of pieces, draws it and turns taps into selections or
 * moves. Each release is mapped to a square and handled by onCellTapped, which keeps one selected
 * square in selectedX/selectedY, with -1 meaning none. A finished move updates the grid, clears
 * the selection, redraws and then hands the source and target squares to BtManager.sendMove. No
 * movement rule is checked: any piece may go to any square not held by its own side.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.util.BtManager;
import d.d.a.a;
import jzfd.uwenitbi.tzmue.base.BaseActivity;

import uyn.ndoxew.grlwyh.R;

/**
 * 象棋 on an 8 x 8 board. Tap a piece to select it, then tap a square: the piece moves there,
 * taking whatever stood there, and the move is sent to the board device through BtManager.
 * Tapping another piece of the same side selects that one instead; tapping the selected piece
 * again clears the selection.
 */
public class ChessGameActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chess;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.shell_chess_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Connects the board device, so that moves reach it.
        if (BtManager.client == null) {
            BtManager.client = new a();
        }
    }

    /** One piece: its label and side (true = red, rows 0-1; false = black, rows 6-7). */
    public static final class Piece {
        public final String name;
        public final boolean red;

        public Piece(String name, boolean red) {
            this.name = name;
            this.red = red;
        }
    }

    /** The board: x is the column, y the row, both 0..7. */
    public static class BoardView extends View {
        /**
         * Rows and columns both use SIZE, so drawing, hit testing and the bounds check in
         * onCellTapped all assume a square grid.
         */
        public static final int SIZE = 8;
        /**
         * Back-row labels are read by column index, so each array must hold exactly SIZE entries
         * for reset.
         */
        private static final String[] RED_BACK = {"车", "马", "相", "仕", "帅", "相", "马", "车"};
        private static final String[] BLACK_BACK = {"车", "马", "象", "士", "将", "象", "马", "车"};

        private final Piece[][] pieces = new Piece[SIZE][SIZE]; // [x][y]
        /**
         * Both are -1 for no selection; hasSelection tests only selectedX, so the pair is always
         * set and cleared together.
         */
        private int selectedX = -1;
        private int selectedY = -1;
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint cellPaint = new Paint();
        private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BoardView(Context context) {
            this(context, null);
        }

        public BoardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            linePaint.setColor(Color.parseColor("#5D4037"));
            linePaint.setStrokeWidth(2f);
            piecePaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
            reset();
        }

        /** Puts every piece in its starting square. */
        private void reset() {
            // Called only from the constructor: rows 0-1 get red (back row, then 兵), rows 6-7 get
            // black (卒, then back row), and rows 2-5 start empty.
            for (int x = 0; x < SIZE; x++) {
                pieces[x][0] = new Piece(RED_BACK[x], true);
                pieces[x][1] = new Piece("兵", true);
                pieces[x][6] = new Piece("卒", false);
                pieces[x][7] = new Piece(BLACK_BACK[x], false);
            }
        }

        private boolean hasSelection() {
            return selectedX >= 0;
        }

        /**
         * Handles a tap on square (x, y): selects a piece, or moves the selected one there.
         */
        private void onCellTapped(int x, int y) {
            // Drops taps outside the grid, e.g. x = 8 when the view is wider than the board,
            // because cellSize works from the shorter side.
            if (x < 0 || y < 0 || x >= SIZE || y >= SIZE) {
                return;
            }
            Piece tapped = pieces[x][y];
            // With nothing selected, a tap on an empty square is ignored and a tap on a piece of
            // either side selects it.
            if (!hasSelection()) {
                if (tapped != null) {
                    selectedX = x;
                    selectedY = y;
                    invalidate();
                }
                return;
            }
            if (x == selectedX && y == selectedY) {
                selectedX = -1;
                selectedY = -1;
                invalidate();
                return;
            }
            // moving is never null here, because a square is selected only while it holds a piece,
            // and a move clears the selection.
            Piece moving = pieces[selectedX][selectedY];
            if (tapped != null && tapped.red == moving.red) {
                // Same side: select that piece instead.
                selectedX = x;
                selectedY = y;
                invalidate();
                return;
            }
            // The source is kept before the selection is cleared because sendMove needs it
            // afterwards; overwriting pieces[x][y] is the capture, and the taken piece is simply
            // dropped.
            int fromX = selectedX;
            int fromY = selectedY;
            pieces[x][y] = moving;
            pieces[fromX][fromY] = null;
            selectedX = -1;
            selectedY = -1;
            invalidate();
            // The local board is already updated and redrawn before the move is sent.
            BtManager.sendMove(fromX, fromY, x, y);
        }

        private float cellSize() {
            // The side of one square comes from the shorter view side, e.g. 1080 x 1200 gives 135
            // px; it is 0 before layout, which onDraw and onTouchEvent test for.
            return Math.min(getWidth(), getHeight()) / (float) SIZE;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Square: as wide as allowed, and no taller than the space given.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Example: width 1080 with an AT_MOST height of 900 gives a 900 x 900 board; with an
            // UNSPECIFIED height the side is the full width of 1080.
            int side = width;
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
                side = Math.min(width, height);
            }
            setMeasuredDimension(side, side);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cell = cellSize();
            if (cell <= 0) {
                return;
            }
            // Cells are drawn first, then grid lines, then pieces, so the lines sit over the fills
            // and the pieces over both.
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    boolean selected = x == selectedX && y == selectedY;
                    // The selected square gets its own colour; the others alternate by the parity
                    // of x + y, so (0,0) and (1,1) share a shade.
                    cellPaint.setColor(selected ? Color.parseColor("#FFE082")
                            : ((x + y) % 2 == 0 ? Color.parseColor("#F3D9A4") : Color.parseColor("#E2BC7A")));
                    canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, cellPaint);
                }
            }
            // SIZE + 1 lines each way also close the outer border; with 135 px cells they run from
            // 0 to 1080.
            for (int i = 0; i <= SIZE; i++) {
                canvas.drawLine(0, i * cell, SIZE * cell, i * cell, linePaint);
                canvas.drawLine(i * cell, 0, i * cell, SIZE * cell, linePaint);
            }
            textPaint.setTextSize(cell * 0.45f);
            for (int x = 0; x < SIZE; x++) {
                for (int y = 0; y < SIZE; y++) {
                    Piece piece = pieces[x][y];
                    if (piece == null) {
                        continue;
                    }
                    float cx = (x + 0.5f) * cell;
                    float cy = (y + 0.5f) * cell;
                    piecePaint.setColor(Color.parseColor("#FFF8E1"));
                    canvas.drawCircle(cx, cy, cell * 0.42f, piecePaint);
                    textPaint.setColor(piece.red ? Color.parseColor("#C62828") : Color.BLACK);
                    // ascent is negative, so this baseline centres the glyphs vertically on cy
                    // rather than sitting them on it.
                    float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(piece.name, cx, baseline, textPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Claiming ACTION_DOWN is what makes the matching ACTION_UP arrive; without it a tap
            // would never reach onCellTapped.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float cell = cellSize();
                if (cell > 0) {
                    // Coordinates are truncated to square indices: a release at (300, 500) with
                    // 135 px cells hits column 2, row 3.
                    onCellTapped((int) (event.getX() / cell), (int) (event.getY() / cell));
                }
                performClick();
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
