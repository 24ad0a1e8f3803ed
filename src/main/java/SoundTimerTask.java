/*
 * Runs half a second after a sound tap, applying whichever on or off request the canvas has
 * flagged, then clearing that flag.
 */
import java.util.TimerTask;

class SoundTimerTask extends TimerTask {
	final SoundToggleCanvas soundCanvas;

	SoundTimerTask(SoundToggleCanvas cs) {
		soundCanvas = cs;
	}

	public void run() {

		if (soundCanvas.soundOnRequested) {
			soundCanvas.enableSound();
			soundCanvas.soundOnRequested = false;
		}
		if (soundCanvas.soundOffRequested) {
			soundCanvas.disableSound();
			soundCanvas.soundOffRequested = false;
		}
	}
}
