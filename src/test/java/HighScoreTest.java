/*
 * Clears score slot 2, saves 1500 and then 900, and checks through the high score screen that the
 * slot keeps 1500 with the stored name; a mid-screen tap closes it.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreTest {

	@Test
	public void savedScoreShowsOnTheHighScoreScreen() throws Exception {
		TurkeyFliiing midlet = Emulator.midlet();
		midlet.scoreStore.updateScore("Player", "0", 2);
		midlet.saveScore(1500);
		midlet.saveScore(900);

		Emulator.menu().pointerPressed(100, 300);
		HighScoreCanvas highScore = Emulator.shown(HighScoreCanvas.class);
		ScoreEntry top = highScore.highScores.readScore(2);
		assertEquals("delmar", top.name);
		assertEquals(1500, top.score);

		highScore.pointerPressed(120, 200);
		Emulator.shown(MenuCanvas.class);
	}
}
