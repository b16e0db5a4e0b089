package fi.evlanor.tiko.gameprogramming.Stilla;

public class tools {
	public static int timeCount;

	/**
	 * Returns true on every (time+1)th call: wait(3) is true on the 4th call. The counter is
	 * static and shared by every caller. Each call sleeps about 4 ms.
	 */
	public static boolean wait(int time) {
		boolean waitTillTrue = false;
		if (timeCount < time) {
			timeCount++;
		}
		else {
			timeCount = 0;
			waitTillTrue = true;
			System.out.println(timeCount);
		}
		frameLimiter(250); // Limiting the game
		return waitTillTrue;
	} // wait-end


	/********************************** Frame limiter **********************************/
	public static void frameLimiter(int fps) {
		long time = 0;        // Used for time controlling (framerate)
		long elapsedTime = 0; // Used for time controlling (framerate)
		long interval = 0;    // Used for time controlling (framerate)
		long sleepTime = 0;   // Used for time controlling (framerate)
		time = System.currentTimeMillis();
		elapsedTime = System.currentTimeMillis() - time;

		sleepTime = 0;
		// fps 5 gives a 200 ms sleep. Above 1000 fps the interval truncates to 0, and no sleep
		// happens.
		interval = (int) (1000.0 / fps - elapsedTime);
		if (interval > 0) {
			sleepTime = interval;
		}
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException exc) {
		}
	} // frameLimiter-end
}
