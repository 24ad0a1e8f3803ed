/*
 * Checks the sound switch and the MIDlet's players: the options screen's two boxes store the
 * choice in the config record and light a marker, and players exist only while sound is on.
 * Players are read from the MIDlet's fields by sound id, and their Java Sound clips from
 * MicroEmulator's player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.Test;

public class SoundTest {

	/**
	 * Indexed by sound id, so slot 0 is unused.
	 */
	private static final String[] PLAYERS = { null, "bgmPlayer", "goldPlayer", "fallPlayer", "splashPlayer" };

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared by the owner's exact runtime class.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The Java Sound clip behind a MicroEmulator player. */
	private static Clip clip(Player player) throws Exception {
		return (Clip) field(player, "clip");
	}

	private static void awaitRunning(final Clip clip) throws Exception {
		Emulator.await(() -> clip.isRunning());
	}

	private static Player player(int id) throws Exception {
		return (Player) field(Emulator.midlet(), PLAYERS[id]);
	}

	private static boolean glowLit(SoundToggleCanvas options, int x) {
		Image frame = Image.createImage(240, 400);
		options.paint(frame.getGraphics());
		// The marker counts as lit when row 350 at x shows this colour.
		return Emulator.pixel(frame, x, 350) == 0xFFFF60;
	}

	@Test
	public void onIsStoredAndOutlivesARestart() throws Exception {
		TurkeyFliiing midlet = Emulator.midlet();
		midlet.setSoundEnabled(false);
		Emulator.menu().pointerPressed(175, 300);
		SoundToggleCanvas options = Emulator.shown(SoundToggleCanvas.class);
		assertFalse(glowLit(options, 140));
		options.pointerPressed(145, 300);
		assertTrue(glowLit(options, 140));
		assertTrue(midlet.soundOn);
		assertEquals("1", midlet.config.readRecord());
		assertSame(options, Emulator.current());
		// Right after the tap the options screen is still shown; it then returns to the menu by
		// itself.
		Emulator.shown(MenuCanvas.class);

		// The restart keeps record stores, so the stored choice is read back.
		assertTrue(Emulator.restart().soundOn);
	}

	@Test
	public void offIsStoredAndStopsTheSplashLoop() throws Exception {
		TurkeyFliiing midlet = Emulator.midlet();
		midlet.setSoundEnabled(true);
		Emulator.menu().pointerPressed(175, 300);
		SoundToggleCanvas options = Emulator.shown(SoundToggleCanvas.class);
		// Sound id 4 is the splash loop, already running on the options screen.
		Clip splash = clip(player(4));
		awaitRunning(splash);

		options.pointerPressed(105, 300);
		assertTrue(glowLit(options, 95));
		assertFalse(midlet.soundOn);
		assertEquals("0", midlet.config.readRecord());
		// Turning sound off drops the splash player and closes its clip.
		assertNull(player(4));
		assertFalse(splash.isOpen());
		Emulator.shown(MenuCanvas.class);
	}

	@Test
	public void backBoxReturnsAtOnce() throws Exception {
		Emulator.menu().pointerPressed(175, 300);
		Emulator.shown(SoundToggleCanvas.class).pointerPressed(20, 380);
		long tapped = System.currentTimeMillis();
		Emulator.shown(MenuCanvas.class);
		// The back box must switch screens within 400 ms of the tap.
		assertTrue(System.currentTimeMillis() - tapped < 400);
	}

	@Test
	public void playersStartAndAreReleasedOnlyWithSoundOn() throws Exception {
		TurkeyFliiing midlet = Emulator.midlet();
		midlet.setSoundEnabled(true);
		Emulator.menu();
		awaitRunning(clip(player(4)));
		for (int id = 1; id <= 3; id++) {
			midlet.playSound(id);
			Clip clip = clip(player(id));
			awaitRunning(clip);
			midlet.stopSound(id);
			assertNull(player(id));
			assertFalse(clip.isOpen());
		}
		// Releases the splash player too before sound is switched off.
		midlet.stopSound(4);

		midlet.setSoundEnabled(false);
		for (int id = 1; id <= 4; id++) {
			midlet.playSound(id);
			// With sound off, no player is made for any id.
			assertNull(player(id));
		}
	}
}
