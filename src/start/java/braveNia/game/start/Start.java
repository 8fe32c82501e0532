package braveNia.game.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs StartRun (the phone's part, under Robolectric) through JUnit so that Robolectric's
 * sandbox loads the game. The game's own quit (GCanvas.destroy) ends the process with System.exit(0); a
 * shutdown hook says so. See README.md for the command and the script lines.
 */
public class Start {
	public static void main(String[] args) {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			// the thread that called System.exit waits for this hook inside GCanvas.destroy
			for (StackTraceElement[] st : Thread.getAllStackTraces().values())
				for (StackTraceElement e : st)
					if (e.getClassName().endsWith(".GCanvas") && e.getMethodName().equals("destroy")) {
						System.out.println("[start] the game quit itself");
						return;
					}
		}));
		Result r = new JUnitCore().run(StartRun.class);
		for (Failure f : r.getFailures()) {
			System.out.println("[start] failed: " + f.getMessage());
			f.getException().printStackTrace(System.out);
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
