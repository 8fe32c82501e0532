package lorvirix.FatCatKungfu;

import android.os.Bundle;

import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.android.CBase;

/**
 * The launcher. CBase.onCreate comes first (Implement, the view, the banner); the first
 * GMidlet.startApp then builds GCanvas and gives it to Implement, before _startMidlet sets the
 * content view.
 */
public class GameActivity extends CBase
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		_startMidlet(new GMidlet());
	}
}
