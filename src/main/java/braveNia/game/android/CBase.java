/*
 * Main activity that connects the Android lifecycle, keys, touch and screen-unlock broadcasts to
 * the Implement object that runs the game. onCreate stores the activity in ins, builds Implement
 * around a CView, registers ScreenReceiver, creates a wake lock and loads the ad banner. The
 * static isStop flag is shared between these paths: onStop sets it and pauses, onRestart clears it
 * and starts, and ScreenReceiver restarts the game only while it is false. CView is the drawing
 * and input surface, passing sizes, keys and paint calls on to Implement.
 */
package braveNia.game.android;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GCanvas;
import braveNia.game.Pages.Util.EffectNextLv;
import braveNia.game.Pages.Util.Loading;
import braveNia.game.Social.FacebookAPI;

public class CBase extends Activity
{
	public Implement			implement = null;
	/**
	 * True from onStop until onRestart (or a qualifying onResume); while it is set, ScreenReceiver
	 * does not restart the game.
	 */
	public static boolean     	isStop = false;
	/**
	 * Set once _startMidlet has run; CanvasJ2ME.setFullScreenMode does nothing after that.
	 */
	public static boolean		isStart = false;
	private PowerManager.WakeLock 	wakeLock;
	/**
	 * Set on CView's first onSizeChanged; from then on CanvasJ2ME reads its size from Static.view
	 * instead of the display.
	 */
	public static boolean 		isGotWH = false;
	public static CBase ins;
	private BroadcastReceiver mReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ins = this;
		implement = new Implement(this, new CView(this));
		IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		mReceiver = new ScreenReceiver();
		registerReceiver(mReceiver, filter);
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock keeps the screen on; it is acquired in onResume and released in
		// onPause, which Android always calls in pairs, so it is held only while the activity is
		// in front.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");
		
		new Adv(this).LoadAdv();
	}
	@Override
	protected void onDestroy()
	{
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Login results go to the Facebook helper only once its instance exists.
	    if(FacebookAPI.Ins != null) {
	    	FacebookAPI.getInstance().onActivityResult(requestCode, resultCode, data);
	    }
		super.onActivityResult(requestCode, resultCode, data);		
	}
	public void _startMidlet(MIDlet midlet)
	{
				System.out.println("khoi dong midlet");							
				// Implement starts the midlet before Static.view becomes the content view, then
				// the view takes focus for key events.
				implement._startApp(midlet);
				Static.App.setContentView(Static.view);
				Static.view.setFocusable(true);
				isStart = true;
	}	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
	}	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}	
	@Override
	public void onPause()
	{
		super.onPause();
		wakeLock.release();
		System.out.println(" ---> onPause!");
		implement.pause();
	}	
	@Override
	public void onResume()
	{
		super.onResume();				
		wakeLock.acquire();
		System.out.println(" ---> onResume!");
		// The game is restarted here only when the Facebook helper exists or a platform request is
		// pending; otherwise restarting is left to onRestart or ScreenReceiver.
		if(FacebookAPI.Ins != null) {
			FacebookAPI.getInstance().onResume();
			isStop = false;
			implement.start();
		}
		if(GUIManager.isplatformRequest){
			isStop = false;
			implement.start();
		}
		// The canvas loop is flagged to run and its thread restarted on every resume.
		GCanvas.getInstance().isRun = true;
		GCanvas.getInstance().RunThread_2();
	}
	@Override
	protected void onRestart() 
    {
		super.onRestart();
		System.out.println(" ---> onRestart!");
		isStop = false;
		implement.start();
      }
    @Override
    protected void onStop() 
    {
        super.onStop();
		System.out.println(" ---> STOP!");		
		isStop = true;
		implement.pause();
      }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		System.out.println("keycode "+keyCode );
		boolean isUsed = false;
		// BACK never reaches super.onKeyDown; it becomes game key 20 for the current page, but
		// only when no SMS send, loading screen, level effect or wait is in progress, and
		// otherwise it is simply dropped.
		if(keyCode == KeyEvent.KEYCODE_BACK){	
			if(!SMSSender.isSending && Loading.Instance == null && EffectNextLv.Instance == null && !Control.isWait){
				Key.keyPressed[20] = true;
				Key.keyHold[20] = true;
				// Exceptions thrown by the page are swallowed so a BACK press cannot crash the
				// activity.
				try{
					if(GameMain.getInstance().currenPage != null){
						GameMain.getInstance().currenPage.updateKeyPressed(Key.keyPressed, Key.keyHold, Key.currentAsciiKeyPressed);
					}
				}catch(Exception e){}
				// Handed to the page once: a flag it leaves set (it ignores BACK while sliding) would
				// fire at the next key, whose view path calls the page as well.
				Key.keyPressed[20] = false;
			}
		}else
			isUsed = super.onKeyDown(keyCode, event);
		return isUsed;
	}
	
	private class CView extends HorizontalScrollView 
	{
		CBase mainClass = null;
		public CView(Context context) 
		{
			super(context);
			// The context must be a CBase, as every callback below reaches Implement through it.
			mainClass = (CBase)context;
		}
		@Override
		public boolean onTrackballEvent (MotionEvent event)
		{
            // A trackball press and release act like the D-pad centre key; trackball movement is
            // ignored.
            if(event.getAction() != MotionEvent.ACTION_MOVE)
            {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                    onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
                else if(event.getAction() == MotionEvent.ACTION_UP)
                    onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            }			
			return true;
		}
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) 
        {
            super.onSizeChanged(w, h, oldw, oldh);
            // The flag is set before resizing, so Implement already sees CanvasJ2ME report the
            // view's size.
            isGotWH = true;
            mainClass.implement.resize(w,h);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) 
		{
			try 
			{
				MyMultiTouch.onTouch(event);
			} catch (Exception e) 
			{
				// Touch errors are printed only in TestMode; a redraw is requested after every
				// touch either way.
				if ( GUIManager.TestMode )
					e.printStackTrace();
			}
			invalidate();
			return true;
		}		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			mainClass.implement.keyDown(Static.convertKey(keyCode));
			return super.onKeyDown(keyCode, event);
		}		
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) 
		{
			mainClass.implement.keyUp(Static.convertKey(keyCode));
			return super.onKeyUp(keyCode, event);
		}
		
		@Override
		protected void onDraw(Canvas canvas) 
		{
			if ( GUIManager.isScaleScreen )
			{
				// save and restore keep the zoom applied only to this frame's drawing, not to
				// later draws on the same canvas.
				canvas.save();
				canvas.scale(GUIManager.zoomInX, GUIManager.zoomInY);
				super.onDraw(canvas);
				mainClass.implement.paint(canvas);
				canvas.restore();
			} else 
			{
				super.onDraw(canvas);
				mainClass.implement.paint(canvas);
			}			
		}
	}
	
	public class ScreenReceiver extends BroadcastReceiver {
		 @Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored while stopped; a screen-on event restarts the game only if
			// the keyguard is not showing, while user-present (unlocked) always restarts it.
			if(!isStop ) {
				KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
				boolean islock = myKM.inKeyguardRestrictedInputMode();
			    if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {	
			    	if(!islock) implement.start();
			    } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
			    	implement.start();
			    }	
			}
			    
	    }
	}
}
