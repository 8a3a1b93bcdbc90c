package cn.a21.client424686;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;

/**
 * The app's start: launches main against the stub backend and prints what its first screen shows.
 * Run by the README's start command only (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		StubBackend backend = Backend.start();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Waits for more than one visible text before printing.
		Backend.waitFor(() -> Backend.visibleTexts(activity).size() > 1);
		System.out.println("=== main shows:");
		for (String text : Backend.visibleTexts(activity))
			System.out.println(text);
		backend.stop();
	}
}
