package braveNia.game.Pages.Util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import braveNia.game.android.Static;

/**
 * Record stores kept as private files of the app, one file per store holding its strings in order.
 */
public class recordSet {

	/** The first n strings of the store. A missing or short store throws. */
	public static String[] loadRMS(String name, int n) throws IOException {
		DataInputStream in = new DataInputStream(Static.App.openFileInput(name));
		try {
			String[] data = new String[n];
			for (int i = 0; i < n; i++)
				data[i] = in.readUTF();
			return data;
		} finally {
			in.close();
		}
	}

	/** Replaces the whole store with data. A failed write is only logged. */
	public static void saveRMS(String name, String[] data) {
		try {
			DataOutputStream out = new DataOutputStream(Static.App.openFileOutput(name, Context.MODE_PRIVATE));
			for (int i = 0; i < data.length; i++)
				out.writeUTF(data[i]);
			out.close();
		} catch (IOException e) {
			DEBUG.addBug("--- Loi luu " + name + " ---");
			DEBUG.addBug(e.toString());
		}
	}
}
