/*
 * Shows a help-text image over the info background, scrollable by dragging, with a back button
 * whose 30-by-30 top-left hit area returns to the menu. A press stores the touch point, each drag
 * passes the travel since that point to scroll, which clamps and repaints, and a release clears
 * the point.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpCanvas extends Canvas {

	int imageHeight = 0;
	int imageWidth = 0;
	protected int scrollX = 0;
	protected int scrollY = 0;
	protected int lastX = -1;
	protected int lastY = -1;
	Image helpText = null;

	Image background;
	Image backButton;

	TurkeyFliiing midlet;

	public HelpCanvas(Display display, TurkeyFliiing midlet, Image bub) {
		this.midlet = midlet;
		try {
			helpText = Image.createImage("/Screens/help-text.png");
			imageWidth = helpText.getWidth();
			imageHeight = helpText.getHeight();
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
		// Previous minus current: a finger moving left 10 pixels gives dx = 10 and shifts the text
		// left.
		scroll(lastX - x, lastY - y);
		lastX = x;
		lastY = y;
	}

	protected void pointerReleased(int x, int y) {
		lastX = -1;
		lastY = -1;
	}

	void scroll(int dx, int dy) {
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
		// The text is drawn 80 pixels right and 40 down from the scroll origin, so at scrollX = 0
		// its left edge sits at x = 80.
		g.drawImage(helpText, 80 - scrollX, 40 - scrollY, 0);
		g.drawImage(backButton, 5, 5, 0);
	}
}
