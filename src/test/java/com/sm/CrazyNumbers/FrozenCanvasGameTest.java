/*
 * Each test starts a game from the menu, empties the whole board, lays a few balls and fires one.
 * shoot chooses the ball's number and presses five; waitForTheBall then polls flying under the
 * canvas lock, the same monitor tick holds, until the ball has landed. After each test the right
 * soft key stops the game timer and goes back to the menu.
 */
package com.sm.CrazyNumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Games on boards the test lays, on the headless 176 pixel wide screen: a ball shot straight up
 * from the launcher meets the ball in cell (0, 4) and takes cell (1, 3), beside (0, 3) and (0, 4).
 */
public class FrozenCanvasGameTest {
	FrozenCanvas canvas;

	@Before
	public void play() {
		canvas = Phone.midlet().frozenCanvas;
		canvas.callAFName();
		canvas.menu.reset();
		// Focus is on item 0, Play, so OK starts a game and its timer.
		canvas.keyPressed(Constants.OK_KEY);
		// Removes the balls newBoard laid, so only the test's own balls count.
		for (int r = 0; r < FrozenCanvas.MAX_ROWS; r++)
			for (int c = 0; c < FrozenCanvas.COLS; c++)
				canvas.board[r][c] = 0;
	}

	@After
	public void leave() {
		canvas.keyPressed(Constants.RIGHT_SOFT_KEY);
	}

	void shoot(int ball) throws InterruptedException {
		canvas.shot = ball;
		canvas.keyPressed(Constants.FIVE_KEY);
		waitForTheBall();
	}

	void waitForTheBall() throws InterruptedException {
		// Gives up after about two seconds.
		for (int i = 0; i < 100; i++) {
			synchronized (canvas) {
				if (!canvas.flying)
					return;
			}
			Thread.sleep(20);
		}
	}

	@Test
	public void threeOfANumberBlastAndScore() throws Exception {
		canvas.board[0][0] = 2;
		canvas.board[0][3] = 1;
		canvas.board[0][4] = 1;
		shoot(1);
		// The new 1 at (1, 3) joins both 1s in row 0: three balls blasted, 3 * 10 points.
		assertEquals(0, canvas.board[0][3] + canvas.board[0][4] + canvas.board[1][3]);
		assertEquals(2, canvas.board[0][0]);
		assertEquals(30, canvas.score);
	}

	@Test
	public void aGroupOfTwoStays() throws Exception {
		// The new 1 touches only one other 1, a group of two, so nothing blasts.
		canvas.board[0][3] = 2;
		canvas.board[0][4] = 1;
		shoot(1);
		assertEquals(1, canvas.board[1][3]);
		assertEquals(1, canvas.board[0][4]);
		assertEquals(0, canvas.score);
	}

	@Test
	public void ballsCutOffFromTheTopFall() throws Exception {
		canvas.board[0][0] = 2;
		canvas.board[0][3] = 1;
		canvas.board[0][4] = 1;
		// The 3 at (1, 2) hangs only from (0, 3); once that blasts it falls, adding 10 to the 30.
		canvas.board[1][2] = 3;
		shoot(1);
		assertEquals(0, canvas.board[1][2]);
		assertEquals(3, canvas.falling[1][2]);
		assertEquals(2, canvas.board[0][0]);
		assertEquals(40, canvas.score);
	}

	@Test
	public void theLauncherNeverTurnsToTheHorizontal() {
		for (int i = 0; i < 40; i++)
			canvas.keyPressed(Constants.LEFT_KEY);
		// Turning stops at 1.3 radians from straight up, where aimX is about -0.96.
		assertTrue(canvas.aimX < -0.9 && canvas.aimY < -0.2);
	}

	@Test
	public void aBallSentAtASideWallComesBack() throws Exception {
		// A tap up and left at 45 degrees sends the ball into the left wall.
		canvas.pointerPressed(canvas.launchX - 50, canvas.launchY - 50);
		waitForTheBall();
		assertTrue(canvas.moveX > 0);
		int column = 0;
		while (canvas.board[0][column] == 0)
			column++;
		assertTrue(canvas.cellX(0, column) > canvas.launchX - 50);
	}

	@Test
	public void aBallInTheBottomRowEndsTheGameAndHandsTheScoreOn() throws Exception {
		// Fills every playable row except the last, so the shot can only land there.
		for (int r = 0; r < canvas.rows - 1; r++)
			for (int c = 0; c < FrozenCanvas.COLS; c++)
				canvas.board[r][c] = 2;
		// With no name saved, OK on the game over screen must open the name form.
		Configuration.Set("NameSaved", "0");
		shoot(1);
		assertEquals(FrozenCanvas.GAME_OVER, canvas.screen);
		canvas.keyPressed(Constants.OK_KEY);
		for (int i = 0; i < 50 && !(canvas.midlet.display.getCurrent() instanceof Form); i++)
			Thread.sleep(20);
		assertTrue(canvas.midlet.display.getCurrent() instanceof Form);
	}

	@Test
	public void anEmptyBoardStartsTheNextLevel() throws Exception {
		// Blasting these two with the shot empties the board, so level 2 begins and row 0 is
		// refilled.
		canvas.board[0][3] = 1;
		canvas.board[0][4] = 1;
		shoot(1);
		assertEquals(2, canvas.level);
		assertTrue(canvas.board[0][0] != 0);
	}
}
