/*
 * Shows one stored score over a background that is loaded when the canvas appears and released
 * when it hides; a tap anywhere within 240 by 400 returns to the menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HighScoreCanvas extends Canvas {


	Image background;
	public TurkeyFliiing midlet;
	HighScores highScores;

	public HighScoreCanvas(Display d, TurkeyFliiing midlet) {
		this.midlet = midlet;
		try {
			highScores = new HighScores();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pointerPressed(int x, int y) {
		if (x >= 0 && x <= 240 && y >= 0 && y <= 400) {
			midlet.showMenuScreen();
		}
	}

	public void showNotify() {
		try {
			background = Image.createImage("/UI/bg-info-about.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void hideNotify() {
		background = null;
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(background, 0, 0, 0);
		// White is set again for the text, which is anchored by its top-left corner at (40, 50)
		// over the background.
		g.setColor(255, 255, 255);
		
		ScoreEntry se = highScores.readScore(2);
		g.drawString("High Score="+se.score, 40, 50, Graphics.TOP | Graphics.LEFT);
	}

}
