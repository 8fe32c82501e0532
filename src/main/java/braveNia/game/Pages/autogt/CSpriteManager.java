package braveNia.game.Pages.autogt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import braveNia.game.android.Image;
import braveNia.game.android.Static;

/**
 * Reads a .sprite asset: a text file with one animation a line, its frames being image files in
 * the sprite's folder, separated by spaces (e.g. "select_0.png select_1.png"). Blank lines are
 * skipped.
 */
public class CSpriteManager {
	public CAnim[] anims;

	/** path is the asset path with a leading '/', STYLE_SCREEN folder included. */
	public void init(String path) throws IOException {
		String dir = path.substring(0, path.lastIndexOf('/') + 1);
		BufferedReader in = new BufferedReader(new InputStreamReader(Static.App.getAssets().open(path.substring(1)), "UTF-8"));
		Vector list = new Vector();
		try {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0)
					continue;
				String[] names = line.split(" +");
				Image[] frames = new Image[names.length];
				for (int i = 0; i < names.length; i++) {
					// createImageAtAssets adds no STYLE_SCREEN folder, which path already has.
					frames[i] = Image.createImageAtAssets(dir + names[i]);
					if (frames[i] == null)
						throw new IOException("No frame " + dir + names[i]);
				}
				list.addElement(new CAnim(frames));
			}
		} finally {
			in.close();
		}
		anims = new CAnim[list.size()];
		list.copyInto(anims);
	}
}
