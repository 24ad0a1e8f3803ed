/*
 * Shows a centred splash image, loaded on show and dropped on hide. Two seconds after showNotify
 * it calls playSound(4) and moves to the menu.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

	public TurkeyFliiing midlet;

	private Timer timer = new Timer();
	private Image splashImage;

	public SplashCanvas(Display d, TurkeyFliiing midlet) {
		this.midlet = midlet;

	}

	protected void paint(Graphics g) 
	{
		g.drawImage(splashImage, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	void finishSplash() 
	{
		// Runs on the timer's own thread; cancelling from inside a task is allowed and lets this
		// task finish.
		timer.cancel();
		midlet.playSound(4);
		midlet.showMenuScreen();
	}

	protected void showNotify() 
	{
		try 
		{
			if (splashImage == null) {
				splashImage = Image.createImage("/UI/splash.jpg");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		timer.schedule(new SplashTimerTask(this), 2000);

	}

	protected void hideNotify() {
		splashImage = null;
	}

}
