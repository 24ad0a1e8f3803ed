import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

	@Test
	public void logoThenSplashThenMenu() throws Exception {
		Emulator.midlet();
		assertEquals(Arrays.asList(LogoCanvas.class, SplashCanvas.class, MenuCanvas.class),
				Emulator.startScreens);
		// The logo and the splash screen each stay about 2 s.
		assertTrue(Emulator.menuAfterMillis > 3500);
	}
}
