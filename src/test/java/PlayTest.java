/*
 * Plays rounds on the real play screen: each test opens the mode screen from a fresh menu with
 * sound off, taps into a round and waits for its game thread. The turkey's position is read from
 * painted frames, by finding its colour in row 100, while score, chicken count and flags are read
 * or set on the canvas as the loop runs. Taps push the turkey right and releases let it drift
 * left, and hover and pushRight use this to steer it. Each test leaves through the back box.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

	private static final int TURKEY = 0xA0522D;
	private static final int ITEM = 0xFFE000;
	private static final int BLAST = 0xFF2020;

	private static Image frame(PlayCanvas play) {
		Image frame = Image.createImage(240, 400);
		play.paint(frame.getGraphics());
		return frame;
	}

	/** The left edge of the colour in row y of the frame, or -1. */
	private static int find(Image frame, int colour, int y) {
		int[] row = new int[240];
		frame.getRGB(row, 0, 240, 0, y, 240, 1);
		for (int x = 0; x < 240; x++) {
			if ((row[x] & 0xFFFFFF) == colour) {
				return x;
			}
		}
		return -1;
	}

	private static int turkeyX(PlayCanvas play) {
		return find(frame(play), TURKEY, 100);
	}

	private static PlayCanvas startRound() throws Exception {
		Emulator.midlet().setSoundEnabled(false);
		Emulator.menu().pointerPressed(215, 300);
		Emulator.shown(GameScreen.class).pointerPressed(120, 200);
		PlayCanvas play = Emulator.shown(PlayCanvas.class);
		// The round counts as started only once its game thread runs, since the movement checks
		// need ticks.
		Emulator.await(() -> play.gameThread != null && play.gameThread.isAlive());
		return play;
	}

	/** Taps and releases to keep the turkey in the column the items and the plane rise through. */
	private static void hover(PlayCanvas play, Emulator.Condition until) throws Exception {
		Emulator.await(() -> {
			int x = turkeyX(play);
			// Left of 125 the turkey is pushed right and right of 150 it is let drift left, so it
			// swings around the band between.
			if (x >= 0 && x < 125) {
				play.pointerPressed(120, 200);
			} else if (x > 150) {
				play.pointerReleased(120, 200);
			}
			return until.holds();
		});
	}

	/**
	 * Taps, while the loop sleeps between ticks, until the turkey is right of the items' column: a
	 * first tap during a tick can lose the race with the loop's drift to the left.
	 */
	private static void pushRight(PlayCanvas play) throws Exception {
		Emulator.await(() -> {
			// Tapping only while the thread sleeps, and only before the first tap or while moving
			// left, keeps the taps out of the loop's tick.
			if ((play.tapCount == 0 || play.movingLeft)
					&& play.gameThread.getState() == Thread.State.TIMED_WAITING) {
				play.pointerPressed(120, 200);
			}
			// Done once it moves right and stands at x=200 or beyond, clear of the items' column.
			return !play.movingLeft && turkeyX(play) >= 200;
		});
	}

	private static void backToMenu(PlayCanvas play) throws Exception {
		play.pointerPressed(10, 385);
		Emulator.shown(MenuCanvas.class);
		// Leaving the round must stop its loop within 2 s and clear the MIDlet's game screen.
		play.gameThread.join(2000);
		assertFalse(play.gameThread.isAlive());
		assertNull(Emulator.midlet().gameScreen);
	}

	@Test
	public void modeScreenAnimatesUntilATapStartsARound() throws Exception {
		Emulator.midlet().setSoundEnabled(false);
		Emulator.menu().pointerPressed(215, 300);
		GameScreen mode = Emulator.shown(GameScreen.class);
		Emulator.await(() -> mode.gameThread != null && mode.gameThread.isAlive());
		Thread loop = mode.gameThread;
		mode.paint(Image.createImage(240, 400).getGraphics());
		Thread.sleep(200);
		assertSame(mode, Emulator.current());
		assertSame(loop, mode.gameThread);

		mode.pointerPressed(120, 200);
		backToMenu(Emulator.shown(PlayCanvas.class));
		loop.join(2000);
		assertFalse(loop.isAlive());
	}

	@Test
	public void tapsMoveTheTurkeyAndAnItemScores() throws Exception {
		PlayCanvas play = startRound();
		play.chickenCount = 5;
		play.pointerPressed(120, 200);
		int pressed = turkeyX(play);
		Emulator.await(() -> turkeyX(play) > pressed);
		play.pointerDragged(120, 180);
		int dragged = turkeyX(play);
		Emulator.await(() -> turkeyX(play) > dragged || dragged >= 200);
		play.pointerReleased(120, 180);
		int released = turkeyX(play);
		Emulator.await(() -> turkeyX(play) < released);

		hover(play, () -> play.score > 0);
		// One caught item is worth 100 and adds a chicken, 5 to 6.
		assertEquals(100, play.score);
		assertEquals(6, play.chickenCount);
		backToMenu(play);
	}

	@Test
	public void chickenCountStopsAtZero() throws Exception {
		PlayCanvas play = startRound();
		// Held right, the turkey stays clear of the item until it rises through the top.
		pushRight(play);
		Emulator.await(() -> find(frame(play), ITEM, 0) >= 0);
		assertEquals(0, play.chickenCount);
		assertEquals(0, play.score);
		backToMenu(play);
	}

	@Test
	public void allThreeItemsAreDrawn() throws Exception {
		PlayCanvas play = startRound();
		play.chickenCount = 5;
		pushRight(play);
		// The items rise at x=150 at different speeds; one 78 px item fills at most 78 rows.
		Emulator.await(() -> {
			int[] column = new int[400];
			frame(play).getRGB(column, 0, 1, 161, 0, 1, 400);
			int rows = 0;
			for (int y = 0; y < 400; y++) {
				if ((column[y] & 0xFFFFFF) == ITEM) {
					rows++;
				}
			}
			return rows > 2 * 78;
		});
		backToMenu(play);
	}

	@Test
	public void anItemRisingIn15PxStepsTakesAChickenAtTheTop() throws Exception {
		PlayCanvas play = startRound();
		Field speeds = PlayCanvas.class.getDeclaredField("objectSpeeds");
		speeds.setAccessible(true);
		// This is the array the canvas holds, not a copy, so the writes below change the live
		// speeds.
		int[] objectSpeeds = (int[]) speeds.get(play);
		// Only the second item rises; from y=400 its steps pass the top at 10 and -5.
		objectSpeeds[0] = 0;
		objectSpeeds[2] = 0;
		play.chickenCount = 3;
		pushRight(play);
		Emulator.await(() -> play.chickenCount < 3);
		// The drop is exactly one, not one for each step near the top.
		assertEquals(2, play.chickenCount);
		backToMenu(play);
	}

	@Test
	public void planeEndsTheRoundInTryAgainAndATapStartsAnother() throws Exception {
		PlayCanvas play = startRound();
		play.chickenCount = 5;
		// Keeps the turkey in the plane's column until the blast colour shows in row 70.
		hover(play, () -> find(frame(play), BLAST, 70) >= 0);
		// After the blast the turkey is no longer drawn in row 100, and the chickens are gone.
		assertEquals(-1, turkeyX(play));
		assertEquals(0, play.chickenCount);

		// The blast ends the round in the try-again state, not game over, with the loop stopped.
		Emulator.await(() -> play.tryAgain);
		assertFalse(play.gameOver);
		assertTrue(play.stopped);
		play.pointerPressed(120, 200);
		// Waiting for the old canvas to go first keeps the next wait from returning that same
		// canvas.
		Emulator.await(() -> Emulator.current() != play);
		PlayCanvas next = Emulator.shown(PlayCanvas.class);
		Emulator.await(() -> next.gameThread != null && next.gameThread.isAlive());
		int start = turkeyX(next);
		Emulator.await(() -> turkeyX(next) != start);
		backToMenu(next);
	}

	@Test
	public void roundAbove1000EndsInGameOverAndSetsTheHighScore() throws Exception {
		TurkeyFliiing midlet = Emulator.midlet();
		// Clears slot 2 so the 1500 set below becomes its top entry.
		midlet.scoreStore.updateScore("Player", "0", 2);
		PlayCanvas play = startRound();
		play.score = 1500;
		Emulator.await(() -> play.gameOver);
		assertFalse(play.tryAgain);
		ScoreEntry top = midlet.scoreStore.readScore(2);
		assertEquals("delmar", top.name);
		assertEquals(1500, top.score);

		// A tap on the game-over screen returns to the menu, and the high score screen then shows
		// the saved score.
		play.pointerPressed(120, 200);
		Emulator.shown(MenuCanvas.class).pointerPressed(100, 300);
		assertEquals(1500, Emulator.shown(HighScoreCanvas.class).highScores.readScore(2).score);
	}
}
