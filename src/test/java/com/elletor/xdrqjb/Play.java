package com.elletor.xdrqjb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start harness: mvn -q test -Dtest=Play -Dsteps="tap:game_start wait:500 shot:mode". It starts
 * the app from its launcher activity, runs the steps and prints what shows after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() {
		Host host = new Host();
		try {
			host.launch();
			print(host);
			for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
				if (!step.isEmpty()) {
					System.out.println("> " + step);
					host.run(step);
					print(host);
				}
			}
		} finally {
			host.close();
		}
	}

	private static void print(Host host) {
		for (String line : host.describe()) {
			System.out.println(line);
		}
	}
}
