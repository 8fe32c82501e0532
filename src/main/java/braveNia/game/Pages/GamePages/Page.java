/*
 * Base screen for the game's pages. init loads images, clears Control's commands and installs this
 * page's commands, keeping isLoadFinished false meanwhile so paint draws nothing half-built. paint
 * draws layers in order: the saved snapshot of the previous page, then paintBackground, then
 * paintMain, then the debug overlay. Each layer has its own try, so an exception in one is logged
 * through DEBUG and the later layers still draw. initBgPrePage builds the snapshot by painting
 * prePage into an offscreen screen-sized image.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.DEBUG;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Page {
	public boolean isLoadFinished;
	public Image imgPrePage=null;
	public Page prePage=null;
	
	public int state;
	
	/**Load background,button*/
	public void init(){
		isLoadFinished = false;
		loadImg();
		// Commands are cleared before initCommand so buttons from the page shown before do not
		// stay active.
		Control.resetCommand();
		initCommand();
		isLoadFinished = true;
	}
	public void initCommand(){}
	public void loadImg(){}
	public void sizeChanged(){}
	
	public void update(){}
	
	/**Init Command, Prepage, Background Picture*/
	public void initBgPrePage(boolean isInitShadow,boolean isInitCommandPrePage){
		if(prePage!=null){
			Control.resetCommand();
			// prePage's commands are installed only for the snapshot; this page's own commands are
			// installed last, after prePage has been painted.
			if(isInitCommandPrePage) prePage.initCommand();
			imgPrePage = Image.createImage(GUIManager.WIDTH,GUIManager.HEIGHT);
			Graphics gg = imgPrePage.getGraphics();
			if(prePage!=null){
				prePage.paint(gg);
				if(isInitShadow){
					// The shadow is painted into the snapshot once, not redrawn every frame.
					StaticObj.drawShadow(gg);
				}
			}else{
				gg.setColor(0);
				gg.fillRect(0, 0, GUIManager.WIDTH,GUIManager.HEIGHT);
			}
			this.initCommand();
		}
	}
	
	
	
	/**Paint after have prePage, BG, this Page.*/
	public void paint(Graphics g){
		// Nothing is drawn until init has finished loading.
		if(!isLoadFinished) return;
		try{
			if(imgPrePage!=null) g.drawImage(imgPrePage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}catch(Exception e){
			e.printStackTrace();
			DEBUG.addBug("--- Loi Paint BG Prepage trang "+STATE.currentState+" - "+DEBUG.model+" ---");
			DEBUG.addBug(e.toString());
		}
		
		try{
			paintBackground(g);
		}catch(Exception e){
			e.printStackTrace();
			DEBUG.addBug("--- Loi Paint BG trang "+STATE.currentState+" - "+DEBUG.model+" ---");
			DEBUG.addBug(e.toString());
		}
		
		try{
			paintMain(g);
		}catch(Exception e){
			e.printStackTrace();
			DEBUG.addBug("--- Loi Paint Main trang "+STATE.currentState+" - "+DEBUG.model+" ---");
			DEBUG.addBug(e.toString());
		}
		
		try{
			// Debug overlay errors are ignored so they cannot break the frame.
			if(GUIManager.debug)DEBUG.paintDebug(g);	
		}catch (Exception e) {
		}
	}
	
	public void paintBackground(Graphics g){}
	public void paintMain(Graphics g){}
	
	public void updateKeyPressed(boolean[] keypress,boolean[] keyHold , int currentAscii){}
	public void pointerPressed(int id, int x, int y){}
	public void pointerDragged(int id, int x, int y){}
	public void pointerReleased(int id, int x, int y){}
	public void destroy(){}
}
