/*
 * Shows the main menu image and turns taps into screen changes on the MIDlet. The image is loaded
 * when the canvas is shown and dropped when it is hidden, so it is read again on each showing;
 * paint only centers it. Each tap is tested against fixed pixel strips, and each strip calls one
 * show method on the MIDlet or closes it.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {

    private Image background;
    public TurkeyFliiing midlet;
    private Timer timer = new Timer();

    public MenuCanvas(Display display, TurkeyFliiing midlet) {
        this.midlet = midlet;
        // This runs only with sound on. It starts the looping menu track (4) and stops the fall
        // (3) and gameplay (1) tracks left over from a round.
        if (midlet.soundOn) {
            midlet.playSound(4);
            midlet.stopSound(3);
            midlet.stopSound(1);
        }
    }

    protected void showNotify() {
        try {
            if (background == null) {
                background = Image.createImage("/Screens/menu.jpg");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void hideNotify() {
        background = null;
    }

    protected void paint(Graphics g) {
        // If the image failed to load, background is null here and drawImage throws a
        // NullPointerException.
        g.drawImage(background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    protected void pointerPressed(int x, int y) {
        System.out.println("x  " + x + "y " + y);

        // Each hit box is a tall vertical strip. The info strip (45-72, 264-390) overlaps the exit
        // box (0-50, 340-400), so exit is checked only when the tap is not on info.
        if ((x >= 200 && x <= 232) && (y >= 267 && y <= 395)) {
            System.out.println(x + "," + y);
            midlet.showModeScreen();
        }
        if ((x >= 160 && x <= 193) && (y >= 267 && y <= 395)) {
            System.out.println(x + "," + y);
            midlet.showOptionsScreen();
        }
        if ((x >= 122 && x <= 152) && (y >= 264 && y <= 390)) {
            System.out.println(x + "," + y);
            midlet.showCreditsScreen();
        }

        if ((x >= 83 && x <= 112) && (y >= 264 && y <= 390)) {
            System.out.println(x + "," + y);
            midlet.showHighScoreScreen();
        }

        if ((x >= 45 && x <= 72) && (y >= 264 && y <= 390)) {
            System.out.println(x + "," + y);
            midlet.showInfoScreen();
        }
        else if ((x >= 0 && x <= 50) && (y >= 340 && y <= 400)) {
            System.out.println(x + "," + y);

            midlet.destroyApp(true);
        }
    }
}
