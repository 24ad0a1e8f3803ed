import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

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

	/**
	 * MicroEmulator keeps its players in a plain ArrayList, from which a player's STOP listener and
	 * the MIDlet's own close() remove it at once: that race can leave the size at -1, and then no
	 * player can be made again in the JVM. The tests run with these two calls synchronized.
	 */
	static final class Players extends ArrayList<Object> {
		public synchronized boolean add(Object player) {
			return super.add(player);
		}

		public synchronized boolean remove(Object player) {
			return super.remove(player);
		}
	}

	static synchronized TurkeyFliiing midlet() throws Exception {
		if (midlet == null) {
			Field players = MIDletBridge.class.getDeclaredField("players");
			players.setAccessible(true);
			players.set(null, new Players());
			long start = System.currentTimeMillis();
			Headless.main(new String[] { "--resizableDevice", "240", "400", "--rms", "memory",
					"--appclassloader", "system", "TurkeyFliiing" });
			await(() -> MIDletBridge.getCurrentMIDlet() instanceof TurkeyFliiing);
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
		} else if (MIDletBridge.getCurrentMIDlet() != midlet) {
			restart();
		}
		return midlet;
	}

	/**
	 * Quits the MIDlet if it runs, then has MicroEmulator start it again; the record stores are
	 * kept.
	 */
	static synchronized TurkeyFliiing restart() throws Exception {
		if (MIDletBridge.getCurrentMIDlet() == midlet) {
			midlet.destroyApp(true);
		}
		await(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		await(() -> MIDletBridge.getCurrentMIDlet() instanceof TurkeyFliiing
				&& MIDletBridge.getCurrentMIDlet() != midlet);
		midlet = (TurkeyFliiing) MIDletBridge.getCurrentMIDlet();
		shown(MenuCanvas.class);
		return midlet;
	}

	static Displayable current() {
		return midlet.display.getCurrent();
	}

	/** The colour of one pixel of a frame a screen painted. */
	static int pixel(Image frame, int x, int y) {
		int[] rgb = new int[1];
		frame.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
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
		await(() -> type.isInstance(current()));
		return type.cast(current());
	}

	/** Back to a fresh menu, as a tap on any screen's back box does. */
	static MenuCanvas menu() throws Exception {
		midlet().showMenuScreen();
		return shown(MenuCanvas.class);
	}
}
