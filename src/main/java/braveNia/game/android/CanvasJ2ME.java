/*
 * Imitates a J2ME Canvas on Android: most callbacks are empty hooks for subclasses to override.
 * The size comes from Static.view once CView has reported one (CBase.isGotWH), and from
 * Implement's display before that. serviceRepaints turns a repaint request into postInvalidate on
 * Static.view. getGameAction maps raw key codes to game actions using the constants declared at
 * the end.
 */
package braveNia.game.android;

import android.widget.HorizontalScrollView;

public class CanvasJ2ME
{
	protected void paint(Graphics g) {}
	protected void run()  {}
	
	public int getWidth() 
	{
		// Before CView's first onSizeChanged, the display's width is used instead of the view's.
		return CBase.isGotWH ? Static.view.getWidth() : Implement.instance.display.getWidth();
	}
	
	public int getHeight() 
	{
		return CBase.isGotWH ? Static.view.getHeight() : Implement.instance.display.getHeight();
	}

	protected void sizeChanged(int w, int h){}
	protected void keyPressed(int keyCode)   {}
	protected void keyReleased(int keyCode) {}
	protected void keyRepeated(int keyCode) {}
	protected void pointerPressed(int id, int x, int y) {}
	protected void pointerDragged(int id, int x, int y) {}
	protected void pointerReleased(int id, int x, int y) {}
	protected void hideNotify() {}
	protected void showNotify() {}
	protected int getKeyCode(int gameAction){return 0;}
	/**
	 * Arrow codes and the digit keys 2, 4, 6, 8 map to directions, e.g. -2 or '8' (56) gives DOWN
	 * (6); -5, 10, 13 and '5' give FIRE (8); any other code is returned unchanged.
	 */
	protected int getGameAction(int gameCode)
	{
		switch( gameCode )
		{
			case -2:
			case KEY_NUM8:
				gameCode = DOWN;
			break;
			
			case -1:
			case  KEY_NUM2:
				gameCode = UP;
			break;
			
			case -3:
			case KEY_NUM4:
				gameCode = LEFT;
			break;
			
			case -4:
			case KEY_NUM6:
				gameCode = RIGHT;
			break;
			
			case  -5:
			case 10:
			case 13://ENTER
			case  KEY_NUM5:
				gameCode = FIRE;
			break;			
		}
		return gameCode;
	}
	protected void setFullScreenMode(boolean mode) 
	{
		// Full screen is applied only before _startMidlet has marked the game as started.
		if ( !CBase.isStart  )
		{
			Static.windowFullScreen(Static.App);
		}
	}
	public void repaint(){}
	public void serviceRepaints()
	{
		// postInvalidate may be called from any thread, so the game loop can ask for a redraw
		// without being on the UI thread.
		Static.view.postInvalidate();
	}
	protected boolean hasRepeatEvents(){return true;}
	protected boolean hasPointerMotionEvents(){return true;}
	protected boolean hasPointerEvents(){return true;}
	
	/**
	 * Static.view is the view that Adv, CBase and this class all draw to or attach to.
	 */
	public static void initialize( HorizontalScrollView view )
	{
		Static.view = view;
	}
	
	/**
	 * The key constants equal their character codes, so KEY_NUM0 is 48 and KEY_POUND is 35.
	 */
	public static final int KEY_POUND	= '#';
	public static final int KEY_NUM0	= '0'; 
	public static final int KEY_NUM1	= '1'; 
	public static final int KEY_NUM2	= '2'; 
	public static final int KEY_NUM3	= '3'; 
	public static final int KEY_NUM4	= '4'; 
	public static final int KEY_NUM5	= '5'; 
	public static final int KEY_NUM6	= '6'; 
	public static final int KEY_NUM7	= '7'; 
	public static final int KEY_NUM8	= '8';
	public static final int KEY_NUM9	= '9'; 
	public static final int KEY_STAR	= '*';
	
	public static final int LEFT = 0x02;
	public static final int RIGHT = 0x05;
	public static final int UP = 0x01;
	public static final int DOWN = 0x06;
	public static final int FIRE = 0x08;
	public static final int GAME_A = 0x09;
	public static final int GAME_B = 0x0A;
	public static final int GAME_C = 0x0B;
	public static final int GAME_D = 0x0C;
	public static final int LEFT_SOFTKEY = -6;
	public static final int RIGHT_SOFTKEY = -7;
	public static final int CLEAR = -8;
}
