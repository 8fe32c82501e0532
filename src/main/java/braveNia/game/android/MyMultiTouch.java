/*
 * Turns touch MotionEvents into pointer calls on CBase.ins.implement. With hasMultitouch set, each
 * finger is reported under its own pointer id. Otherwise only the first pointer is used, always as
 * id 0, and secondary fingers going down or up are ignored.
 */
package braveNia.game.android;

import android.view.MotionEvent;

public class MyMultiTouch{
	public static boolean hasMultitouch = true;
	public static void onTouch(MotionEvent event){
		if(hasMultitouch){
			
			// The action index names the finger that went down or up. For ACTION_MOVE it carries
			// no meaning, so that case loops over every pointer instead.
			int pointerIndex = event.getActionIndex();
			int pointerId = event.getPointerId(pointerIndex);
			int action = event.getActionMasked();
			
			switch(action){
				case MotionEvent.ACTION_DOWN:case MotionEvent.ACTION_POINTER_DOWN:{
					int x = (int)event.getX(pointerIndex);
					int y = (int)event.getY(pointerIndex);
					CBase.ins.implement.pointerPressed(pointerId, x, y);
				break;
				}
				case MotionEvent.ACTION_UP:case MotionEvent.ACTION_POINTER_UP:{
					int x = (int)event.getX(pointerIndex);
					int y = (int)event.getY(pointerIndex);
					CBase.ins.implement.pointerReleased(pointerId, x, y);
				break;
				}
				case MotionEvent.ACTION_MOVE:{
					int pointerCount = event.getPointerCount();
					// One move event can carry several fingers, so every pointer present gets a
					// drag call, even one that did not move.
					for(int i = 0;i< pointerCount;i++){
						int x = (int)event.getX(i);
						int y = (int)event.getY(i);
						CBase.ins.implement.pointerDragged(event.getPointerId(i),x, y);
					}
					
				break;
				}
			}
			
		}
		else{
			// Coordinates come from pointer index 0, whichever finger that currently is.
			int x = (int)event.getX(0);
			int y = (int)event.getY(0);
			int action = event.getActionMasked();
			switch(action){
			case MotionEvent.ACTION_DOWN:
				CBase.ins.implement.pointerPressed(0, x, y);
			break;
			case MotionEvent.ACTION_UP:
				CBase.ins.implement.pointerReleased(0, x, y);
			break;
			case MotionEvent.ACTION_MOVE:
				CBase.ins.implement.pointerDragged(0, x, y);
			break;
			}
		}
	}
}
