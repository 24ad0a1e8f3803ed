/*
 * Opens the info and credits screens from a fresh menu, paints each into a 240x400 image and
 * checks chosen pixel colours, then feeds pointer events and checks scrolling. Each test ends with
 * a tap near the top-left corner, which must bring the menu back for the next test.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AboutTest {

	@Test
	public void textShowsAndScrollsWithinTheImage() throws Exception {
		Emulator.menu().pointerPressed(60, 300);
		AboutCanvas about = Emulator.shown(AboutCanvas.class);
		Image frame = Image.createImage(240, 400);
		about.paint(frame.getGraphics());
		assertEquals(0x6080D0, Emulator.pixel(frame, 120, 200));

		// The offsets follow the drag: going from (200,300) to (150,250) moves both by 50.
		about.pointerPressed(200, 300);
		about.pointerDragged(150, 250);
		assertEquals(50, about.scrollX);
		assertEquals(50, about.scrollY);
		// Drags far past either end clamp each offset between zero and the expected maximum.
		about.pointerDragged(-500, -600);
		assertEquals(480 - 240, about.scrollX);
		assertEquals(800 - 400, about.scrollY);
		about.pointerDragged(500, 600);
		assertEquals(0, about.scrollX);
		assertEquals(0, about.scrollY);
		about.pointerReleased(500, 600);

		about.pointerPressed(10, 10);
		Emulator.shown(MenuCanvas.class);
	}

	@Test
	public void creditsPaintTheirImagesAndTheTextScrolls() throws Exception {
		Emulator.menu().pointerPressed(135, 300);
		HelpCanvas credits = Emulator.shown(HelpCanvas.class);
		Image frame = Image.createImage(240, 400);
		credits.paint(frame.getGraphics());
		assertEquals(0xE0E0A0, Emulator.pixel(frame, 150, 200));
		assertEquals(0xFF8000, Emulator.pixel(frame, 10, 10));
		assertEquals(0xC18030, Emulator.pixel(frame, 150, 20));

		credits.pointerPressed(150, 300);
		credits.pointerDragged(150, 200);
		credits.pointerReleased(150, 200);
		credits.paint(frame.getGraphics());
		assertEquals(0xE0E0A0, Emulator.pixel(frame, 150, 20));

		credits.pointerPressed(10, 10);
		Emulator.shown(MenuCanvas.class);
	}
}
