/*
 * Runs the play screen. showNotify loads the background once, builds fresh player and fire sprites
 * and starts a game thread; hideNotify drops the sprites and background; a tap sets stopped and
 * asks the midlet for the game screen. The game thread and the UI thread share the sprite arrays
 * and the stopped flag. Only players[0] and fires[0] are animated and painted, while fires[1] to
 * fires[4] are only created.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class GameScreen extends GameCanvas implements Runnable {
	public TurkeyFliiing midlet;
	public Display display;
	private Image backgroundImage;
	Thread gameThread;
	private Random random;
	volatile boolean stopped;
	private Sprite[] players = new Sprite[3];
	private Sprite[] fires = new Sprite[5];
	

	public GameScreen(Display display, TurkeyFliiing midlet) {
		// Passing true suppresses key events for the game keys, so they are read through
		// getKeyStates instead of keyPressed.
		super(true);
		this.display = display;
		this.midlet = midlet;
		this.midlet.stopSound(4);

	}

	public void startGame() {
		// Called from every showNotify, while the screen is already being shown. It resets stopped
		// and starts a new thread each time.
		random = new Random();
		stopped = false;
		gameThread = new Thread(this);
		gameThread.start();
	}

	public void run() {
		try 
		{
		// Loops without pausing until stopped is set or a newer thread starts. If hideNotify clears
		// the sprites mid-loop, the NullPointerException is caught below and ends the thread.
		while (!stopped && gameThread == Thread.currentThread()) 
		{
			// nextFrame steps through the sprite's frame sequence and wraps to the first frame
			// after the last.
			players[0].nextFrame();
			fires[0].nextFrame();
			this.repaint();
			

		}
		}
		
		catch(Exception e) {
			e.printStackTrace();
			System.out.println("Start game run method");
		}
	}

	public void paint(Graphics g) 
	{
		g.setColor(255, 255, 255);
		// Clears to white first, so any area the background image does not cover is drawn blank.
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.drawImage(backgroundImage, 0, 0, 0);
		players[0].paint(g);
		fires[0].paint(g);

	}

	protected void showNotify() 
	{
		try 
		{
			System.out.println("shownotify");
			if (backgroundImage == null) {
				backgroundImage = Image.createImage("/UI/bg.png");
			}
			// Sprites are rebuilt on each showNotify because hideNotify nulls them; this image is
			// cut into 150-by-31 frames.
			players[0] = new Sprite(
					Image.createImage("/Screens/User-sprite.png"), 150, 31);
			players[0].setPosition(60, 200);

			fires[0] = new Sprite(Image.createImage("/Org/fire-sp..png"), 61,
					60);
			fires[0].setPosition(0, 200);

			fires[1] = new Sprite(Image.createImage("/Org/fire-sp..png"), 61,
					60);
			fires[1].setPosition(0, 200);

			fires[2] = new Sprite(Image.createImage("/Org/fire-sp..png"), 61,
					60);
			fires[2].setPosition(0, 200);

			fires[3] = new Sprite(Image.createImage("/Org/fire-sp..png"), 61,
					60);
			fires[3].setPosition(0, 200);

			fires[4] = new Sprite(Image.createImage("/Org/fire-sp..png"), 61,
					60);
			fires[4].setPosition(0, 200);

		} catch (IOException e) {
			e.printStackTrace();
		}

		startGame();
	}

	protected void hideNotify() {
		System.out.println("Hide notify");
		backgroundImage = null;
		players[0] = null;
		fires[0] = null;
		fires[1] = null;
		fires[2] = null;
		fires[3] = null;
		fires[4] = null;
	}

	public void pointerPressed(int x, int y) 
	{

		// The check spans a 240-by-400 area from the origin, so on a screen of that size any tap
		// ends the loop before the switch.
		if (x >= 0 && x <= 240 && y >= 0 && y <= 400) 
		{
			System.out.println(x + "," + y);
			stopped = true;
			this.midlet.showGameScreen();
		}

	}

	public void pointerReleased(int x, int y) {

	}

}
