package phone;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Reads one command a line: tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS. Prints each new screen
 * and Android's log.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRun {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		Phone phone = new Phone();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			if (w[0].equals("tap") && w.length == 3) {
				phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("drag") && w.length == 5) {
				phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			} else if (w[0].equals("back")) {
				phone.back();
			} else if (w[0].equals("wait") && w.length == 2) {
				phone.waitSeconds(Double.parseDouble(w[1]));
			} else if (!w[0].isEmpty()) {
				System.out.println("unknown command: " + line);
			}
		}
		phone.stop();
	}
}
