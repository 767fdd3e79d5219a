package phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the game on the phone stand-in and plays the commands read from standard input.
 */
public class Play {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(PlayRun.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
