package braveNia.game.android;

import android.graphics.Paint;

/**
 * The one text paint shared by every Graphics: setFont copies it, drawStringStore draws with it.
 */
public class Font
{
	public static Paint paint = new Paint();
}
