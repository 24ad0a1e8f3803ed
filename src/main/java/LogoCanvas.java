import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Logo screen shown for 2 s before the splash screen.
 */
public class LogoCanvas extends Canvas {
	private Timer timer = new Timer();
	private Image logo;
	private TurkeyFliiing midlet;

	public LogoCanvas(Display d, TurkeyFliiing midlet) {
		this.midlet = midlet;
	}

	protected void paint(Graphics g) {
		g.drawImage(logo, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	void finishLogo() {
		timer.cancel();
		midlet.showSplashScreen();
	}

	protected void showNotify() {
		try {

			// Reloaded only after hideNotify released it.
			if (logo == null) {
				logo = Image.createImage("/Screens/logo-m-appslab.png");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Each showNotify schedules again. A schedule after finishLogo cancelled the timer
		// throws IllegalStateException.
		timer.schedule(new LogoTimerTask(this), 2000);
	}

	protected void hideNotify() {
		logo = null;
	}

}
