/*
 * Timer callback that ends the logo screen by calling finishLogo.
 */
import java.util.TimerTask;

class LogoTimerTask extends TimerTask {
	final LogoCanvas logoCanvas;

	LogoTimerTask(LogoCanvas lc) {
		logoCanvas = lc;
	}

	public void run() {
		logoCanvas.finishLogo();
	}
}
