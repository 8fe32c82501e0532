package braveNia.game.start;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The phone's part of the start (not a test): launches the game on an 800x480 screen, runs the script
 * given by -Dstart.script and prints what the game does. Run by Start.main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartRun {
	@Test
	public void run() throws Exception {
		String script = System.getProperty("start.script", "");
		if (script.isEmpty()) throw new IllegalArgumentException("no script: give -Dstart.script=FILE");
		List<String> lines = Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
		Phone phone = new Phone();
		phone.out = new File(System.getProperty("start.out", "target/start"));
		phone.data = new File(System.getProperty("start.data", "target/start-data"));
		phone.launch().run(lines.toArray(new String[0]));
		phone.close();
		Phone.say("script done");
	}
}
