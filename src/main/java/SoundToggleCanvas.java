/*
 * Lets the player turn sound on or off. A tap on one of two bands shows a glow, sets the midlet's
 * sound flag, saves "1" or "0" into settings record 1 and flags a request. A SoundTimerTask, 500
 * ms later, reads the flag and calls enableSound or disableSound, which cancel the timer, reset
 * the midlet's screens and return to the menu.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SoundToggleCanvas extends Canvas {

	TurkeyFliiing midlet;
	Image background;
	boolean running = true;
	private Sprite[] glows = new Sprite[2];
	private Timer timer = new Timer();
	SettingsStore settings;
	public Command backCommand = new Command("", Command.BACK, 1);
	boolean soundOnRequested;
	boolean soundOffRequested;

	public SoundToggleCanvas(Display display, TurkeyFliiing midlet) {
		this.midlet = midlet;

		settings = new SettingsStore();
		try {
			background = Image.createImage("/UI/Sound-on-off.jpg");
			glows[0] = new Sprite(Image.createImage("/Screens/glow-on_off.png"));
			glows[0].setPosition(125, 300);
			glows[0].setVisible(false);

			glows[1] = new Sprite(Image.createImage("/Screens/glow-on_off.png"));
			glows[1].setPosition(80, 300);
			glows[1].setVisible(false);

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	protected void pointerPressed(int x, int y) {
		System.out.println(x + "," + y);
		// The on band is x 135..161 and y 269..395; a tap at (140, 300) lights glows[0], placed at
		// (125, 300).
		if (x >= 135 && x <= 161 && y >= 269 && y <= 395) {
			glows[0].setVisible(true);
			timer.schedule(new SoundTimerTask(this), 500);

			midlet.setSoundEnabled(true);
			settings.updateRecord("sound", "1", 1);
			// The task reads this flag only when it fires 500 ms later, so setting it after the
			// schedule call still reaches it.
			soundOnRequested = true;
		}
		if (x >= 95 && x <= 121 && y >= 269 && y <= 395) {
			glows[1].setVisible(true);

			timer.schedule(new SoundTimerTask(this), 500);
			midlet.setSoundEnabled(false);
			settings.updateRecord("sound", "0", 1);
			soundOffRequested = true;
			midlet.stopSound(4);
		}
		if (x >= 0 && x <= 50 && y >= 350 && y <= 400) {
			midlet.showMenuScreen();

		}

	}

	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0, 0);
		for (int i = 0; i < 2; i++) {
			glows[i].paint(g);
		}

		// Requesting another repaint from inside paint keeps the canvas redrawing continuously.
		repaint();
	}

	void enableSound() {
		timer.cancel();
		midlet.setSoundEnabled(true);
		midlet.resetScreens();
		midlet.showMenuScreen();
	}

	void disableSound() {
		timer.cancel();
		midlet.setSoundEnabled(false);

		midlet.resetScreens();
		midlet.showMenuScreen();
	}
}
