import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless mode, on a 240x400 touch
 * device with memory record stores, and waits, by bounded polling, for what it shows.
 */
final class Emulator {

	/** The screens the start went through, in order, until the menu showed. */
	static final List<Class<?>> startScreens = new ArrayList<Class<?>>();
	static long menuAfterMillis;
	private static TurkeyFliiing midlet;

	interface Condition {
		boolean holds() throws Exception;
	}

	static synchronized TurkeyFliiing midlet() throws Exception {
		if (midlet == null) {
			long start = System.currentTimeMillis();
			Headless.main(new String[] { "--resizableDevice", "240", "400", "--rms", "memory",
					"--appclassloader", "system", "TurkeyFliiing" });
			await(new Condition() {
				public boolean holds() {
					return MIDletBridge.getCurrentMIDlet() instanceof TurkeyFliiing;
				}
			});
			midlet = (TurkeyFliiing) MIDletBridge.getCurrentMIDlet();
			while (!(current() instanceof MenuCanvas)) {
				Displayable shown = current();
				if (shown != null && (startScreens.isEmpty()
						|| startScreens.get(startScreens.size() - 1) != shown.getClass())) {
					startScreens.add(shown.getClass());
				}
				if (System.currentTimeMillis() - start > 20000) {
					throw new AssertionError("no menu after the start: " + startScreens);
				}
				Thread.sleep(20);
			}
			startScreens.add(MenuCanvas.class);
			menuAfterMillis = System.currentTimeMillis() - start;
		}
		return midlet;
	}

	static Displayable current() {
		return midlet.display.getCurrent();
	}

	static void await(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until a screen of the given class is shown, and returns it. */
	static <T> T shown(final Class<T> type) throws Exception {
		await(new Condition() {
			public boolean holds() {
				return type.isInstance(current());
			}
		});
		return type.cast(current());
	}

	/** Back to a fresh menu, as a tap on any screen's back box does. */
	static MenuCanvas menu() throws Exception {
		midlet().showMenuScreen();
		return shown(MenuCanvas.class);
	}
}
