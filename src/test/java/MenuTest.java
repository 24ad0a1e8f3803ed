/*
 * Taps each menu box from a fresh menu and waits for the screen it should open, then checks that
 * the exit box ends the MIDlet.
 */
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@Test
	public void eachBoxOpensItsScreen() throws Exception {
		// The boxes sit side by side along row 300, told apart by x.
		Emulator.menu().pointerPressed(175, 300);
		Emulator.shown(SoundToggleCanvas.class);
		Emulator.menu().pointerPressed(135, 300);
		Emulator.shown(HelpCanvas.class);
		Emulator.menu().pointerPressed(100, 300);
		Emulator.shown(HighScoreCanvas.class);
		Emulator.menu().pointerPressed(60, 300);
		Emulator.shown(AboutCanvas.class);
		// Inside both the info strip and the exit box: only the info screen opens.
		Emulator.menu().pointerPressed(48, 350);
		Emulator.shown(AboutCanvas.class);
		// The overlapping tap must leave the same MIDlet running.
		assertSame(Emulator.midlet(), MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void exitBoxEndsTheMidlet() throws Exception {
		TurkeyFliiing midlet = Emulator.midlet();
		Emulator.menu().pointerPressed(20, 380);
		assertTrue(MIDletBridge.getCurrentMIDlet() != midlet);
		// Later tests need the MIDlet running again.
		Emulator.restart();
	}
}
