/*
 * Shows an about-text image over a fixed background, with a back button in the top-left corner. A
 * press stores the touch point and, inside the 30-by-30 corner, returns to the menu. Each drag
 * passes the finger's travel since the last point to scroll, which clamps the offsets and
 * repaints. A release clears the stored point.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutCanvas extends Canvas {

	int imageHeight = 0;
	int imageWidth = 0;
	/**
	 * The text starts at its top-left corner; a drag moves it within 0..image-screen.
	 */
	protected int scrollX = 0;
	protected int scrollY = 0;
	protected int lastX = -1;
	protected int lastY = -1;
	Image aboutText = null;
	Image background;
	Image backButton;

	TurkeyFliiing midlet;

	public AboutCanvas(Display display, TurkeyFliiing midlet, Image bub) {
		this.midlet = midlet;
		try {
			aboutText = Image
					.createImage("/Screens/Turkey Fliiing about text.png");
			imageWidth = aboutText.getWidth();
			imageHeight = aboutText.getHeight();
			background = Image.createImage("/UI/bg-info-about.jpg");
			backButton = Image.createImage("/Org/back-b..png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void pointerPressed(int x, int y) {
		System.out.println(x + "," + y);
		lastX = x;
		lastY = y;
		if (x >= 0 && x <= 30 && y >= 0 && y <= 30) {
			midlet.showMenuScreen();
		}

	}

	protected void pointerDragged(int x, int y) {
		// Offsets are previous minus current, so moving the finger up 20 pixels gives dy = 20 and
		// moves the text up.
		scroll(lastX - x, lastY - y);
		lastX = x;
		lastY = y;
	}

	protected void pointerReleased(int x, int y) {
		lastX = -1;
		lastY = -1;
	}

	void scroll(int dx, int dy) {
		// An axis scrolls only when the image is larger than the screen; e.g. height 800 on a
		// 400-pixel screen keeps scrollY within 0..400, so 380 plus 50 is clamped to 400.
		if (imageWidth > getWidth()) {
			scrollX += dx;
			if (scrollX < 0) {
				scrollX = 0;
			} else if (scrollX + getWidth() > imageWidth) {
				scrollX = imageWidth - getWidth();
			}
		}
		if (imageHeight > getHeight()) {
			scrollY += dy;
			if (scrollY < 0) {
				scrollY = 0;
			} else if (scrollY + getHeight() > imageHeight) {
				scrollY = imageHeight - getHeight();
			}
		}
		repaint();
	}

	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0, 0);
		g.drawImage(aboutText, -scrollX, -scrollY, 0);
		g.drawImage(backButton, 5, 5, 0);
	}

}
