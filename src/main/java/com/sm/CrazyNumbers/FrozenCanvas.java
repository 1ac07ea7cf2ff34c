/*
 * Runs the whole user interface on one full-screen canvas, switching what paint and the input
 * handlers do on the screen field: a menu, scrolling help and about text, a leaderboard view, and
 * a bubble-shooter game on a hexagonal grid of numbered balls. loadImages must run before
 * painting, since it derives every size and position from the screen size. startGame starts a
 * Timer whose tick moves the flying ball, calls stick when the ball lands and animates the falling
 * balls, while keyPressed and pointerPressed aim and shoot. tick and both handlers are
 * synchronized on the canvas, so the timer thread and the input thread never change the board at
 * once. A game ends when a ball lands in the last playable row; a key then either opens the name
 * form or hands the score to the leaderboard.
 */
package com.sm.CrazyNumbers;

import com.sm.leaderboard.DrawLeaderBoard;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's main canvas: the menu, the help, about and leaderboard screens, and the game.
 */
public class FrozenCanvas extends Canvas {
	/**
	 * GAME_OVER is painted by paintGame too, with a banner drawn over the final board.
	 */
	static final int MENU = 0, TEXT = 1, LEADERBOARD = 2, GAME = 3, GAME_OVER = 4;
	/**
	 * POINTS is the score for each ball that is blasted or falls.
	 */
	static final int COLS = 8, MAX_ROWS = 16, POINTS = 10;
	/**
	 * A cell holds 0 when empty and never drawn, or a ball number n that picks the colour
	 * BALL_COLORS[n].
	 */
	static final int[] BALL_COLORS = { 0, 0xE02020, 0x20A020, 0x2040E0, 0xE08000, 0xA020C0 };

	ApplicationMidlet midlet;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Seven slots, one per item set in the constructor; open relies on that order.
	 */
	Menu menu = new Menu(7);
	ScrollableTextFieldExt textField;
	DrawLeaderBoard drawLeaderBoard;
	BmpWrap background = new BmpWrap(0);
	Timer timer;
	int screen = MENU;

	/**
	 * All of these are set by loadImages from the screen size; the cell helpers and paint read
	 * them.
	 */
	int WW, HH, ballSize, rowH, left, top, rows, launchX, launchY, itemH, menuTop;
	/**
	 * Only rows 0 to rows - 1 take part in play; newBoard leaves every row from rows - 2 down
	 * empty.
	 */
	int[][] board = new int[MAX_ROWS][COLS];
	/**
	 * Balls cut off by the last blast; paintGame draws them lowered by fallY while fallY > 0.
	 */
	int[][] falling = new int[MAX_ROWS][COLS];
	/**
	 * Scratch marks for mark; they must be cleared before each flood fill.
	 */
	boolean[][] seen = new boolean[MAX_ROWS][COLS];
	/**
	 * shot is the ball on the launcher and next the one after it; fallY is 0 when no fall is
	 * animating, else its offset in pixels.
	 */
	int score, level, shot, next, fallY;
	/**
	 * aimX, aimY stay a unit vector pointing up, since turn only rotates it and pointerPressed
	 * normalizes it; moveX, moveY is the ball's move per step.
	 */
	double aimX, aimY, ballX, ballY, moveX, moveY;
	boolean flying;

	public FrozenCanvas(ApplicationMidlet midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
		String[] items = { "Play", "Leaderboard", "Help", "About", "More Apps", "Privacy Policy", "Exit" };
		for (int i = 0; i < items.length; i++)
			menu.setItem(i, items[i]);
		loadImages(getWidth(), getHeight());
	}

	/**
	 * Lays the canvas out for a w x h screen: a row holds 8 balls and a half.
	 */
	public void loadImages(int w, int h) {
		// A row holds 8 balls plus the half-ball shift of odd rows, so 17 half balls span the
		// width: at w = 176, ballSize = 20, rowH = 17 (rows overlap like a honeycomb) and left =
		// (176 - 170) / 2 = 3.
		WW = Constants.CANVAS_WIDTH = w;
		HH = Constants.CANVAS_HEIGHT = h;
		ballSize = w * 2 / 17;
		rowH = ballSize * 7 / 8;
		left = (w - ballSize * 17 / 2) / 2;
		top = font.getHeight() + 2;
		launchX = w / 2;
		launchY = h - font.getHeight() - ballSize;
		// Keeps one ball's height free above the launcher, and the cap keeps rows within the
		// arrays.
		rows = Math.min(MAX_ROWS, (launchY - ballSize - top) / rowH);
		itemH = font.getHeight() + 4;
		menuTop = (h - menu.size() * itemH) / 2;
		// A missing or unreadable background is ignored; paintGame then skips it.
		try {
			background.bmp = CommanFunctions.scale(Image.createImage("/background.png"), w, h);
		} catch (Exception e) {
		}
	}

	public void cleanUp() {
		// Stops the tick thread first; with bmp null, paintGame draws no background.
		stopTimer();
		background.bmp = null;
	}

	/**
	 * Back from the name form: the main menu.
	 */
	public void callAFName() {
		screen = MENU;
		repaint();
	}

	void stopTimer() {
		// Nulling after cancel makes a second call a no-op; startGame creates a fresh Timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	void open(int item) {
		// Item numbers follow the order of the menu labels in the constructor.
		switch (item) {
		case 0:
			startGame();
			break;
		case 1:
			if (midlet.leaderBoard != null)
				midlet.leaderBoard.callLB();
			// A new view is built on each visit; paint draws it once screen is LEADERBOARD.
			drawLeaderBoard = new DrawLeaderBoard(50);
			screen = LEADERBOARD;
			break;
		case 2:
			showText(Constants.helpText);
			break;
		case 3:
			showText(Constants.aboutText + " ! " + Constants.disclaimer);
			break;
		case 4:
			midlet.iOpenUrl("");
			break;
		case 5:
			midlet.iOpenUrl(Constants.privacy_Policy);
			break;
		case 6:
			midlet.midpStop();
			break;
		}
	}

	void showText(String text) {
		textField = new ScrollableTextFieldExt();
		textField.textColor = Constants.appFontColorCode;
		// Leaves the bottom itemH pixels for the soft-key labels.
		textField.setWidthHeight(WW, HH - itemH);
		textField.setText(text);
		screen = TEXT;
	}

	void startGame() {
		score = 0;
		level = 1;
		newBoard();
		shot = CommanFunctions.randam(1, BALL_COLORS.length);
		next = CommanFunctions.randam(1, BALL_COLORS.length);
		aimX = 0;
		// The aim starts straight up.
		aimY = -1;
		flying = false;
		fallY = 0;
		screen = GAME;
		timer = new Timer();
		// Every 40 ms; each tick moves the ball up to four steps.
		timer.schedule(new TimerTask() {
			public void run() {
				tick();
			}
		}, 0, 40);
	}

	void newBoard() {
		// Fills min(level + 2, rows - 2) top rows with random numbers and clears the rest: level 1
		// gives 3 rows, and at least two rows above the bottom always stay free.
		for (int r = 0; r < MAX_ROWS; r++)
			for (int c = 0; c < COLS; c++)
				board[r][c] = r < Math.min(level + 2, rows - 2) ? CommanFunctions.randam(1, BALL_COLORS.length) : 0;
	}

	int cellX(int r, int c) {
		// Odd rows shift right by half a ball; at w = 176, cellX(0, 0) = 13 and cellX(1, 7) = 163,
		// the centres that bound the ball in tick.
		return left + ballSize / 2 + c * ballSize + (r % 2) * ballSize / 2;
	}

	int cellY(int r) {
		return top + ballSize / 2 + r * rowH;
	}

	/**
	 * Turns the launcher by a radians, never down to the horizontal.
	 */
	void turn(double a) {
		// Rotation keeps the vector's length; a negative a turns left, so from straight up a =
		// -0.1 gives x = -0.0998.
		double x = aimX * Math.cos(a) - aimY * Math.sin(a);
		double y = aimX * Math.sin(a) + aimY * Math.cos(a);
		// The turn is refused once the aim would be 0.2 or less above the horizontal; in steps of
		// 0.1 from straight up it stops at 1.3 radians, aimX about -0.96.
		if (y < -0.2) {
			aimX = x;
			aimY = y;
		}
	}

	void shoot() {
		if (!flying) {
			ballX = launchX;
			ballY = launchY;
			// A quarter ball per step, so four steps per tick move it one ball width every 40 ms.
			moveX = aimX * ballSize / 4;
			moveY = aimY * ballSize / 4;
			flying = true;
		}
	}

	synchronized void tick() {
		// Small steps keep the ball from passing a ball whose centre it comes within ballSize - 2
		// of.
		for (int step = 0; step < 4 && flying; step++) {
			ballX += moveX;
			ballY += moveY;
			// Reflects off the side walls and steps back twice the move: with moveX = -5, a ball
			// at 12 (left of 13) turns to moveX = 5 and moves to 22.
			if (ballX < cellX(0, 0) || ballX > cellX(1, COLS - 1)) {
				moveX = -moveX;
				ballX += 2 * moveX;
			}
			// Reaching the centre line of the top row counts as a hit, so a ball fired into an
			// empty column still sticks.
			boolean touch = ballY <= cellY(0);
			for (int r = 0; r < rows; r++)
				for (int c = 0; c < COLS; c++)
					if (board[r][c] != 0 && distance(r, c) < (ballSize - 2) * (ballSize - 2))
						touch = true;
			// stick clears flying, which ends this loop.
			if (touch)
				stick();
		}
		if (fallY > 0) {
			// Half a ball per tick until the balls are below the screen, when 0 stops drawing
			// them.
			fallY += ballSize / 2;
			if (fallY > HH)
				fallY = 0;
		}
		repaint();
	}

	double distance(int r, int c) {
		double dx = cellX(r, c) - ballX, dy = cellY(r) - ballY;
		// Squared, so callers compare it with squared lengths and no sqrt is taken.
		return dx * dx + dy * dy;
	}

	/**
	 * The flying ball takes the nearest free cell; a group of three or more of its number
	 * blasts, and the balls no longer held from the top fall.
	 */
	void stick() {
		flying = false;
		// If no free cell is found, br and bc stay at cell (0, 0).
		int br = 0, bc = 0;
		double best = Double.MAX_VALUE;
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < COLS; c++)
				if (board[r][c] == 0 && distance(r, c) < best) {
					best = distance(r, c);
					br = r;
					bc = c;
				}
		board[br][bc] = shot;
		shot = next;
		next = CommanFunctions.randam(1, BALL_COLORS.length);
		// Landing in the last playable row ends the game before any blast is checked, and the
		// timer is stopped.
		if (br >= rows - 1) {
			stopTimer();
			fallY = 0;
			screen = GAME_OVER;
			return;
		}
		clearSeen();
		// Counts the connected balls of the shot's number, the new ball included.
		int group = mark(br, bc, board[br][bc]);
		if (group < 3)
			return;
		// Blasts every marked ball.
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < COLS; c++)
				board[r][c] = seen[r][c] ? 0 : board[r][c];
		clearSeen();
		// n = 0 marks every ball still linked to the top row whatever its number; empty cells
		// break the link.
		for (int c = 0; c < COLS; c++)
			mark(0, c, 0);
		boolean empty = true;
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < COLS; c++) {
				// An unmarked ball moves from board to falling and is counted into group, so score
				// = (blasted + fallen) * 10: three blasted and one fallen give 40.
				falling[r][c] = board[r][c] == 0 || seen[r][c] ? 0 : board[r][c];
				if (falling[r][c] != 0)
					group++;
				board[r][c] = seen[r][c] ? board[r][c] : 0;
				empty = empty && board[r][c] == 0;
			}
		score += group * POINTS;
		// Any positive fallY starts the fall animation in tick.
		fallY = 1;
		// A board cleared by this shot moves to the next level and refills it.
		if (empty) {
			level++;
			newBoard();
		}
	}

	void clearSeen() {
		for (int r = 0; r < MAX_ROWS; r++)
			for (int c = 0; c < COLS; c++)
				seen[r][c] = false;
	}

	/**
	 * Marks the balls connected to a cell, of number n (any number where n is 0), and counts them.
	 */
	int mark(int r, int c, int n) {
		// Out of range, already marked, empty or of another number all add nothing.
		if (r < 0 || r >= rows || c < 0 || c >= COLS || seen[r][c] || board[r][c] == 0
				|| (n != 0 && board[r][c] != n))
			return 0;
		seen[r][c] = true;
		// Hex neighbours above and below sit at c - 1 and c in even rows (off = -1) and at c and c
		// + 1 in odd rows (off = 0), matching the odd-row shift in cellX.
		int off = r % 2 - 1;
		return 1 + mark(r, c - 1, n) + mark(r, c + 1, n) + mark(r - 1, c + off, n) + mark(r - 1, c + off + 1, n)
				+ mark(r + 1, c + off, n) + mark(r + 1, c + off + 1, n);
	}

	protected void paint(Graphics g) {
		g.setFont(font);
		g.setColor(Constants.appThemeColorCode);
		// Clears to the theme colour; GAME and GAME_OVER both fall into paintGame.
		g.fillRect(0, 0, WW, HH);
		if (screen == MENU) {
			g.setColor(Constants.appFontColorCode);
			g.drawString(ConfigValue.AppNAme, WW / 2, 2, Graphics.HCENTER | Graphics.TOP);
			for (int i = 0; i < menu.size(); i++) {
				g.setColor(i == menu.focused() ? Constants.selectedAdsColorCode : Constants.appFontColorCode);
				g.drawString(menu.getItem(i), WW / 2, menuTop + i * itemH, Graphics.HCENTER | Graphics.TOP);
			}
			drawLabels(g, "Select", "");
		} else if (screen == TEXT) {
			textField.paint(g);
			// Resets the clip to the whole screen before the labels are drawn.
			g.setClip(0, 0, WW, HH);
			drawLabels(g, "", "Back");
		} else if (screen == LEADERBOARD) {
			drawLeaderBoard.paint(g, 50);
			drawLabels(g, "", "Back");
		} else {
			paintGame(g);
		}
	}

	void paintGame(Graphics g) {
		if (background.bmp != null)
			g.drawImage(background.bmp, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(Constants.appFontColorCode);
		g.drawString("Score: " + score, 2, 1, Graphics.LEFT | Graphics.TOP);
		g.drawString("Level: " + level, WW - 2, 1, Graphics.RIGHT | Graphics.TOP);
		g.drawLine(0, top - 1, WW, top - 1);
		// Marks the top of the last playable row; a ball landing there ends the game.
		g.drawLine(0, cellY(rows - 1) - ballSize / 2, WW, cellY(rows - 1) - ballSize / 2);
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < COLS; c++) {
				drawBall(g, board[r][c], cellX(r, c), cellY(r));
				if (fallY > 0)
					drawBall(g, falling[r][c], cellX(r, c), cellY(r) + fallY);
			}
		g.setColor(Constants.appFontColorCode);
		// The aim line is two balls long.
		g.drawLine(launchX, launchY, launchX + (int) (aimX * ballSize * 2), launchY + (int) (aimY * ballSize * 2));
		drawBall(g, shot, launchX, launchY);
		// The next ball waits two balls left of the launcher.
		drawBall(g, next, launchX - ballSize * 2, launchY);
		if (flying)
			drawBall(g, shot, (int) ballX, (int) ballY);
		if (screen == GAME_OVER) {
			g.setColor(Constants.appThemeColorCode);
			g.fillRect(0, HH / 2 - itemH, WW, itemH * 2);
			g.setColor(Constants.appFontColorCode);
			g.drawString("Game Over", WW / 2, HH / 2 - itemH, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Score: " + score, WW / 2, HH / 2, Graphics.HCENTER | Graphics.TOP);
			drawLabels(g, "OK", "");
		} else {
			drawLabels(g, "", "Back");
		}
	}

	/**
	 * Empty cells (0) draw nothing, so callers can pass any cell value.
	 */
	void drawBall(Graphics g, int n, int x, int y) {
		if (n == 0)
			return;
		g.setColor(BALL_COLORS[n]);
		g.fillArc(x - ballSize / 2, y - ballSize / 2, ballSize, ballSize, 0, 360);
		g.setColor(0xffffff);
		// The ball's number is drawn in white at its centre.
		g.drawString("" + n, x, y - font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
	}

	void drawLabels(Graphics g, String leftLabel, String rightLabel) {
		g.setColor(Constants.appFontColorCode);
		g.drawString(leftLabel, 2, HH, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString(rightLabel, WW - 2, HH, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * Synchronized with tick so an aim or shot never lands mid-step.
	 */
	protected synchronized void keyPressed(int keyCode) {
		if (screen == MENU) {
			if (keyCode == Constants.UP_KEY || keyCode == Constants.TWO_KEY)
				menu.moveFocusUp();
			else if (keyCode == Constants.DOWN_KEY || keyCode == Constants.EIGHT_KEY)
				menu.moveFocusDown();
			else if (keyCode == Constants.OK_KEY || keyCode == Constants.FIVE_KEY || keyCode == Constants.LEFT_SOFT_KEY)
				open(menu.focused());
		} else if (screen == GAME_OVER) {
			// On the game over screen any key hands the score on: with no name saved (0) it opens
			// the name form, otherwise it sets the score and returns to the menu.
			DrawLeaderBoard leaderBoard = new DrawLeaderBoard(50);
			if (leaderBoard.IsNmaeEntered() == 0) {
				leaderBoard.enterName(score);
			} else {
				leaderBoard.SetScore(score);
				callAFName();
			}
		} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
			stopTimer();
			screen = MENU;
		} else if (screen == TEXT) {
			if (keyCode == Constants.UP_KEY || keyCode == Constants.TWO_KEY)
				textField.scrollUp();
			else if (keyCode == Constants.DOWN_KEY || keyCode == Constants.EIGHT_KEY)
				textField.scrollDown();
		} else if (screen == GAME) {
			if (keyCode == Constants.LEFT_KEY || keyCode == Constants.FOUR_KEY)
				turn(-0.1);
			else if (keyCode == Constants.RIGHT_KEY || keyCode == Constants.SIX_KEY)
				turn(0.1);
			else if (keyCode == Constants.OK_KEY || keyCode == Constants.FIVE_KEY || keyCode == Constants.UP_KEY
					|| keyCode == Constants.TWO_KEY)
				shoot();
		}
		repaint();
	}

	protected synchronized void pointerPressed(int x, int y) {
		// A tap in the bottom-right corner acts as the right soft key, except on the menu and game
		// over screens.
		if (y > HH - itemH && x > WW / 2 && screen != MENU && screen != GAME_OVER) {
			keyPressed(Constants.RIGHT_SOFT_KEY);
		} else if (screen == MENU && LoadingCanvas.isTouchScreen) {
			// The y >= menuTop check is needed because integer division rounds toward zero, so a
			// tap a little above the menu would give item 0.
			int item = (y - menuTop) / itemH;
			if (y >= menuTop && item < menu.size()) {
				menu.setfocus(item);
				open(item);
			}
		} else if (screen == GAME) {
			double dx = x - launchX, dy = y - launchY, length = Math.sqrt(dx * dx + dy * dy);
			// The tap sets the aim only when it is steep enough above the launcher, the same limit
			// as turn; the ball is shot either way.
			if (dy < -0.2 * length) {
				aimX = dx / length;
				aimY = dy / length;
			}
			shoot();
		} else if (screen == GAME_OVER) {
			// Any tap on the game over screen acts as OK.
			keyPressed(Constants.OK_KEY);
		}
		repaint();
	}
}
