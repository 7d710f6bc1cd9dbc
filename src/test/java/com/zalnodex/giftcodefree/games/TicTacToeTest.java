/*
 * Plays tic-tac-toe through the board view against the Robot opponent, found by quick match, who
 * plays O after each X. tap turns a row-major cell index 0 to 8 into a touch point, play waits for
 * both marks and for the turn to come back, and result reads the end-of-match dialog title and
 * closes it.
 */
package com.zalnodex.giftcodefree.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.tictactoe.TicTacToeBoardView;
import com.zalnodex.giftcodefree.tictactoe.TicTacToeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Host;

public class TicTacToeTest extends GamesTestBase {
    private View game;

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Opens the game and finds a match against the stand-in, who plays O. */
    private TicTacToeBoardView match() throws Exception {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_tictactoe, 0);
        assertTrue(Host.settleUntil(() -> screen(activity) instanceof TicTacToeFragment));
        game = screen(activity).requireView();
        Host.settle(300);
        game.findViewById(R.id.btnQuickMatch).performClick();
        assertTrue(run(() -> text(R.id.tvOpponentName).equals("Robot")));
        assertTrue(run(() -> game.findViewById(R.id.gameContiner).isShown() && text(R.id.tvTurnText).equals("Your turn")
                && game.findViewById(R.id.boardView).getWidth() > 0));
        assertEquals("You: X", text(R.id.tvSymbol));
        return game.findViewById(R.id.boardView);
    }

    /** Taps a cell; the stand-in answers in the first free cell. */
    private void tap(TicTacToeBoardView board, int cell) {
        // Cells are taken as a 3x3 grid inside a 6% margin of the shorter side; for a 300 px board
        // pad is 18 and side is 88, so cell 5 (row 1, column 2) is tapped at x = 18 + 2.5 × 88 =
        // 238, y = 18 + 1.5 × 88 = 150.
        float size = Math.min(board.getWidth(), board.getHeight()), pad = size * 0.06f, side = (size - 2 * pad) / 3;
        // Only an ACTION_UP event is sent, so the board has to act on the up event alone.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                pad + (cell % 3 + 0.5f) * side, pad + (cell / 3 + 0.5f) * side, 0));
    }

    private void play(TicTacToeBoardView board, int cell, int answer) throws Exception {
        tap(board, cell);
        // answer is the cell the opponent is expected to take, and the move counts as done only
        // once the turn text returns.
        assertTrue(run(() -> !board.isCellEmpty(cell) && !board.isCellEmpty(answer) && text(R.id.tvTurnText).equals("Your turn")));
    }

    private String result() throws Exception {
        assertTrue(run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString();
        dialog.findViewById(R.id.btnContinue).performClick();
        return title;
    }

    @Test
    public void aMatchAgainstTheStandInIsWonAndTheResultShown() throws Exception {
        TicTacToeBoardView board = match();
        // X takes 0, 3 and 6 while O takes 1 and 2, so the third tap completes the left column.
        play(board, 0, 1);
        play(board, 3, 2);
        tap(board, 6);
        assertEquals("You won!", result());
        // After the result dialog closes, the lobby returns with quick match enabled again.
        assertTrue(run(() -> game.findViewById(R.id.layoutContainer).isShown() && game.findViewById(R.id.btnQuickMatch).isEnabled()));
    }

    @Test
    public void aTakenCellIsNotSentAndALostMatchShowsTheLoss() throws Exception {
        TicTacToeBoardView board = match();
        // With X on 4, O on 0, 8 and then 1, tapping 5 lets O complete 0, 1, 2 for the loss.
        play(board, 4, 0);
        tap(board, 0); // the stand-in's O: nothing is sent (the stand-in would refuse it and end the game)
        Host.settle(300);
        assertTrue(game.findViewById(R.id.gameContiner).isShown());
        play(board, 8, 1);
        tap(board, 5);
        assertEquals("You lost", result());
    }
}
