package braveNia.game.Pages.Util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import braveNia.game.android.Static;

/**
 * One sound from the asset root ("/win.mp3" is the asset win.mp3). loopCount -1 loops forever,
 * any other count plays once; volume is 0-100. A sound that is missing or cannot be played is
 * logged and stays silent, so nothing here throws.
 */
public class CSound {
	private MediaPlayer player;
	private boolean loop;

	public CSound(String path, int loopCount, int volume) {
		loop = loopCount < 0;
		try {
			AssetFileDescriptor afd = Static.App.getAssets().openFd(path.substring(1));
			player = new MediaPlayer();
			try {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				afd.close();
			}
			player.setLooping(loop);
			player.setVolume(volume / 100f, volume / 100f);
			player.prepare();
		} catch (Exception e) {
			DEBUG.addBug("--- Loi am thanh " + path + " ---");
			DEBUG.addBug(e.toString());
			player = null;
		}
	}

	/** Starts from the beginning; a looping sound that is already playing goes on. */
	public void play() {
		try {
			if (player == null)
				return;
			if (!player.isPlaying())
				player.start();
			else if (!loop)
				player.seekTo(0);
		} catch (Exception e) {
			DEBUG.addBug(e.toString());
		}
	}

	/** Stops and rewinds, so the next play starts again; safe when not playing. */
	public void stop() {
		try {
			if (player == null)
				return;
			if (player.isPlaying())
				player.pause();
			player.seekTo(0);
		} catch (Exception e) {
			DEBUG.addBug(e.toString());
		}
	}
}
