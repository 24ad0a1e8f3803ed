/*
 * Timer callback that ends the splash screen by calling finishSplash.
 */
import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashCanvas splashCanvas;

	SplashTimerTask(SplashCanvas sc) {
		splashCanvas = sc;
	}

	public void run() {
		splashCanvas.finishSplash();
	}
}
