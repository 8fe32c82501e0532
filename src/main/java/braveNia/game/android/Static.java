package braveNia.game.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

public class Static
{
	public static Activity App = null;
	public static HorizontalScrollView view = null;
	
	/**
	 * Android key code to J2ME key code. BACK gives 0 (no key): CBase.onKeyDown already hands BACK
	 * to the page as key 20, so it must not come through here as the right soft key too.
	 */
	public static int convertKey(int keyCode)
	{
		if(keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return '0' + keyCode - KeyEvent.KEYCODE_0;
		if(keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
			return 'a' + keyCode - KeyEvent.KEYCODE_A;
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_UP:		return -1;
			case KeyEvent.KEYCODE_DPAD_DOWN:	return -2;
			case KeyEvent.KEYCODE_DPAD_LEFT:	return -3;
			case KeyEvent.KEYCODE_DPAD_RIGHT:	return -4;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:		return -5;
			case KeyEvent.KEYCODE_MENU:			return CanvasJ2ME.LEFT_SOFTKEY;
			case KeyEvent.KEYCODE_DEL:			return CanvasJ2ME.CLEAR;
			case KeyEvent.KEYCODE_STAR:			return CanvasJ2ME.KEY_STAR;
			case KeyEvent.KEYCODE_POUND:		return CanvasJ2ME.KEY_POUND;
			case KeyEvent.KEYCODE_SPACE:		return ' ';
		}
		return 0;
	}
	
	/**
	 * Only works before setContentView.
	 */
	public static void windowFullScreen(Activity app)
	{
		app.requestWindowFeature(Window.FEATURE_NO_TITLE);
		app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
