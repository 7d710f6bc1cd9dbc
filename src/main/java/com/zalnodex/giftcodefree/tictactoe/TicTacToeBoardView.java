/*
 * Draws a square 3x3 board from a nine-entry string array and turns finger lifts into cell indices
 * 0–8 (row*3+col) for a Listener. setBoard copies state in, and setInputEnabled switches between
 * empty-cell hints and a translucent dark overlay. onSizeChanged computes the padding and cell
 * size that both drawing and hit-testing use.
 */
package com.zalnodex.giftcodefree.tictactoe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Square tic-tac-toe board: draws the grid, X/O symbols and empty-cell hints.
 * - Board auto-sizes to the View.
 * - Reports taps on a cell through Listener.onCellTapped.
 */
public class TicTacToeBoardView extends View {

    public interface Listener { void onCellTapped(int pos); }

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint oPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cellHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set in onSizeChanged from the smaller side; before the first layout they are zero and every
     * cell has zero size.
     */
    private float lineW, symbolW, cellSize, pad;
    /**
     * Reused for each cell's bounds so symbols are drawn without allocating rectangles.
     */
    private final RectF tmp = new RectF();

    /**
     * Entries are compared to X and O ignoring case when drawn, and anything else counts as empty
     * for drawing; isCellEmpty treats only null as empty.
     */
    private String[] board = new String[9];
    private boolean inputEnabled = false;
    private Listener listener;

    public TicTacToeBoardView(Context c){ super(c); init(); }
    public TicTacToeBoardView(Context c, AttributeSet a){ super(c,a); init(); }
    public TicTacToeBoardView(Context c, AttributeSet a, int d){ super(c,a,d); init(); }

    private void init(){
        setClickable(true);
        gridPaint.setStyle(Paint.Style.STROKE); gridPaint.setStrokeCap(Paint.Cap.ROUND);
        xPaint.setStyle(Paint.Style.STROKE); xPaint.setStrokeCap(Paint.Cap.ROUND); xPaint.setStrokeJoin(Paint.Join.ROUND);
        oPaint.setStyle(Paint.Style.STROKE); oPaint.setStrokeCap(Paint.Cap.ROUND);
        cellHintPaint.setStyle(Paint.Style.STROKE); cellHintPaint.setStrokeCap(Paint.Cap.ROUND);

        gridPaint.setARGB(255,140,120,220);
        xPaint.setARGB(255,70,70,70);
        oPaint.setARGB(255,70,70,70);
        cellHintPaint.setARGB(120,140,120,220);

        for(int i=0;i<9;i++) board[i]=null;
    }

    /**
     * Copies the first nine entries, so later changes to arr are not seen; a null or shorter array
     * leaves the board unchanged.
     */
    public void setBoard(String[] arr){ if (arr==null||arr.length<9) return; for(int i=0;i<9;i++) board[i]=arr[i]; invalidate(); }
    public void setInputEnabled(boolean en){ inputEnabled = en; invalidate(); }
    public void setListener(Listener l){ listener=l; }

    @Override public void onMeasure(int ws,int hs){
        int w=MeasureSpec.getSize(ws), h=MeasureSpec.getSize(hs);
        int s=Math.min(w,h); // keep square
        setMeasuredDimension(s,s);
    }

    @Override public void onSizeChanged(int w,int h,int ow,int oh){
        float size = Math.min(w,h);
        // Padding is 6% of the side on each edge, and the rest splits into three cells; a 500 px
        // side gives pad 30 and cellSize (500-60)/3 ≈ 146.7.
        pad = size*0.06f;
        cellSize = (size - pad*2f)/3f;

        // Stroke widths scale with size but have floors: at 500 px the grid gets max(6, 6)=6 and
        // symbols max(10, 10)=10.
        lineW = Math.max(6f, size*0.012f);
        symbolW = Math.max(10f, size*0.02f);
        gridPaint.setStrokeWidth(lineW);
        xPaint.setStrokeWidth(symbolW);
        oPaint.setStrokeWidth(symbolW);
        cellHintPaint.setStrokeWidth(Math.max(3f, size*0.008f));
    }

    @Override public void onDraw(Canvas c){
        super.onDraw(c);
        float w=getWidth();
        float left=pad, top=pad;
        // Grid # #
        for(int i=1;i<=2;i++){
            float x = left + i*cellSize;
            c.drawLine(x, top, x, top+cellSize*3, gridPaint);
            float y = top + i*cellSize;
            c.drawLine(left, y, left+cellSize*3, y, gridPaint);
        }

        // Symbols
        for(int i=0;i<9;i++){
            int r=i/3, co=i%3;
            float cx = left + co*cellSize, cy = top + r*cellSize;
            // Symbols sit 20% of a cell in from each edge, clear of the grid lines.
            float inset = cellSize*0.2f;
            tmp.set(cx+inset, cy+inset, cx+cellSize-inset, cy+cellSize-inset);

            String v = board[i];
            if ("X".equalsIgnoreCase(v)){
                c.drawLine(tmp.left, tmp.top, tmp.right, tmp.bottom, xPaint);
                c.drawLine(tmp.right, tmp.top, tmp.left, tmp.bottom, xPaint);
            } else if ("O".equalsIgnoreCase(v)){
                c.drawOval(tmp, oPaint);
            } else {
                // empty cell: draw a soft rounded hint while input is enabled
                if (inputEnabled){
                    // The hint's larger 35% margin leaves a small rounded square centred in the
                    // cell.
                    float m = cellSize*0.35f;
                    tmp.set(cx+m, cy+m, cx+cellSize-m, cy+cellSize-m);
                    c.drawRoundRect(tmp, cellSize*0.12f, cellSize*0.12f, cellHintPaint);
                }
            }
        }

        // dim overlay while input is disabled
        if (!inputEnabled){
            Paint p = new Paint();
            p.setARGB(50,0,0,0);
            c.drawRect(0,0,w, w, p);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent e){
        // Consumes every event even when disabled, so no cell is reported.
        if(!inputEnabled) return true;
        
        // Only the finger lift selects a cell; DOWN and MOVE are consumed without effect.
        if (e.getAction()==MotionEvent.ACTION_UP){
            float x=e.getX(), y=e.getY();
            float left=pad, top=pad;
            if (x<left || x>left+cellSize*3 || y<top || y>top+cellSize*3) return true;
            int col = (int)((x-left)/cellSize);
            int row = (int)((y-top)/cellSize);
            // A lift exactly on the far edge maps to index 3, which this rejects. With pad 30 and
            // cellSize ≈ 146.7, a lift at (200, 320) gives col 1, row 1, pos 4.
            if (col<0||col>2||row<0||row>2) return true;
            int pos = row*3+col;
            if (listener!=null) listener.onCellTapped(pos);
        }
        return true;
    }

    /**
     * Out-of-range positions report false instead of throwing.
     */
    public boolean isCellEmpty(int pos){ return pos>=0 && pos<9 && board[pos]==null; }
}
