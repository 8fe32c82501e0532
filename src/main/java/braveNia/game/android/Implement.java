/*
 * Runs a MIDlet-style app inside an Android Activity. The constructor stores the activity and view
 * in Static and sets instance. setCanvas must come before _startApp, because start calls the
 * canvas. Each frame, update runs the canvas logic and asks the view to redraw. paint then draws
 * through one shared Graphics and books the next update. The input and lifecycle methods forward
 * straight to the canvas or MIDlet.
 */
package braveNia.game.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

public class Implement{ 
	
	private MIDlet mid = null;
	private CanvasJ2ME can = null;
	private Graphics g = null;
	public static Implement instance = null;
	
	private RefreshHandler mRedrawHandler = new RefreshHandler();
	public Display display;
	public Implement(Activity app,HorizontalScrollView view){		
		display = ((WindowManager)app.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
		instance = this;
		Static.App = app;
		Static.view = view;
		
		
	}
	
	/**
	 * The target time in milliseconds from the start of one update to the start of the next.
	 */
	final int MOVE_DELAY = 40;
	long tnow;
	long tend;
	long tdelay;
	long tupdate;
	long twait;
	long tpost;
	int cnt = 0;
	public void update(){
		// The start of the frame. paint measures the elapsed time from this value.
		tnow = System.currentTimeMillis();
		can.run();
		tupdate = System.currentTimeMillis();
		// This does not book the next update; only paint does, so the loop stops if paint is not
		// called.
		Static.view.postInvalidate();
		tpost = System.currentTimeMillis();
	}
	
	public void setCanvas(CanvasJ2ME cv){
		can = cv;
	}

	public void _startApp(MIDlet midlet){
		mid = midlet;
		
		start();
		
	}
	
	public void start(){
		
		try {
			mid.startApp();
			can.showNotify();
			mRedrawHandler.sleep(1);
			
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
	
	public void destroy(){
		try {
			mid.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}
	
	public void pause(){
		mid.pauseApp();
		can.hideNotify();
	}
	
	public void keyDown(int keyCode){
		can.keyPressed(keyCode);
	}

	public void keyUp(int keyCode){
		can.keyReleased(keyCode);
	}
		
	public void keyRepeated(int keyCode){
		can.keyRepeated(keyCode);
	}
	
	public void pointerDragged(int eventId,int x, int y){
		can.pointerDragged(eventId, x, y);
	}
	
	public void pointerPressed(int eventId,int x, int y){
		can.pointerPressed(eventId, x, y);
	}
	
	public void pointerReleased(int eventId,int x, int y){
		can.pointerReleased(eventId, x, y);
	}
	public void resize(int width, int height) {
			can.sizeChanged(width, height);
	}
    public void paint(Canvas canvas) {
    	twait = System.currentTimeMillis();
    	if (g == null) g = new Graphics(canvas);
    	// The view may hand a new Canvas each frame: the Graphics, with its paint, draws on this one.
    	g._canvas = canvas;
		 // translate adds to the offset, so without this reset the previous frame's offset would
		 // carry over.
		 g.resetTranslate();
		can.paint(g);
		tend= System.currentTimeMillis();
		// An update at 1000 and a paint ending at 1015 give tdelay 25, so the next update comes
		// near 1040. If paint ends at 1050, tdelay is -10 and the update is posted with no delay.
		tdelay = MOVE_DELAY - (tend - tnow);
		if(tdelay <= 0){
			mRedrawHandler.sleep(0);
		}
		else{
			mRedrawHandler.sleep(tdelay);
		}
    }
    
    /**
     * A Handler made with no Looper binds to the thread that constructs Implement, so update runs
     * on that thread.
     */
    class RefreshHandler extends Handler {
    	
            @Override
            public void handleMessage(Message msg) {
                update();
            }

            public void sleep(long delayMillis) {
                // Drops any pending update first, so at most one is queued and frames never stack
                // up.
                this.removeMessages(0);
                sendMessageDelayed(obtainMessage(0), delayMillis);
            }
        };
}
