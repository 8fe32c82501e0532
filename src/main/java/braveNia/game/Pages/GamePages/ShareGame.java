/*
 * Post-level screen that shows the total score over the menu background and adds three buttons to
 * Control.OthersCommand. Share posts the static imgShare through FacebookAPI, and it is never
 * assigned in this class. Continue opens gameplay at the level after ChoiceLevel.indexFocusLv. The
 * third button returns to level choice, as key 20 also does when no dialog or menu is open.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Social.FacebookAPI;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class ShareGame extends Page{
	public Image imgbg;
	public Image imgGameName;
	public static Image imgShare;
	public int xGameName, yGameName;
	public ShareGame(){
		this.init();
	}
	public void init() {
		// imgGameName must have loaded here, since getWidth is called on it right after. loadImg
		// swallows load errors.
		super.init();
		// paintBackground centres the name on this x, so its right edge sits 20 or 40 pixels from
		// the screen edge. Example: WIDTH 480, image width 200, style 0 gives 480-100-20=360,
		// drawn from 260 to 460.
		xGameName = GUIManager.WIDTH 
				- imgGameName.getWidth() / 2 - (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		yGameName = GUIManager.STYLE_SCREEN == 0 ? 5
				: 10;
	}
	public void loadImg() {
		try {
			imgbg = Image.createImage("/background/mainmenu.jpg");
			imgGameName = Image.createImage("/menu/gameName.png");
		} catch (Exception e) {

		}

	}
	public void sizeChanged() {
		
	}
	public void initCommand() {
		int w_option;
		// w_option is the small button width used for layout: 46 or 91 pixels depending on screen
		// style.
		if (GUIManager.STYLE_SCREEN == 0) {
			w_option = 46;
		} else {
			w_option = 91;
		}
		int dx_option = GUIManager.STYLE_SCREEN == 0 ? 35 : 70;
		int y_start_option = GUIManager.HEIGHT / 2 + IconToolBar.bgIcon[IconToolBar.bgIcon_small].height / 2 + dx_option;
		// The two small buttons, with gap dx_option between them, are centred around WIDTH/2.
		// Example: WIDTH 480, style 0 gives 240-17-46=177, and the second button starts at
		// 177+46+35=258.
		int x_start_option = GUIManager.WIDTH/2 - dx_option/2 - w_option;
		
		Button shareButton = new Button(
				IconToolBar.bgIcon[IconToolBar.bgIcon_large], IconToolBar.imgIcon[IconToolBar.SHARE],
				new Action() {
					public void perform() {
						FacebookAPI.getInstance().postImage(imgShare, "");
					}
				});
		// The share hit area starts at the icon's centred corner, lifted by 20 or 40 pixels. It
		// spans twice the icon's width and height.
		shareButton.RegisTouch(GUIManager.WIDTH/2 - shareButton.bgIcon.width / 2,
				GUIManager.HEIGHT/2 - shareButton.bgIcon.height / 2 - (GUIManager.STYLE_SCREEN == 0 ? 20 : 40),
				shareButton.bgIcon.width*2, shareButton.bgIcon.height*2);
		shareButton.caidat_nutlun(StaticObj.dx_touch,StaticObj.dy_touch);
		Control.OthersCommand.addElement(shareButton);
		
		
		Button nextButton = new Button(
				IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.CONTINUE],
				new Action() {
					public void perform() {
						GameMain.getInstance().changePage(STATE.GAMEPLAY,
								true);
						((GamePlay)GameMain.getInstance().currenPage).initLV(ChoiceLevel.indexFocusLv+1);
						if(GUIManager.isPlaySound)
						StaticSound.Sou_bg_play.play();
					}
				});
		nextButton.RegisTouch(x_start_option, y_start_option, -1, -1);
		nextButton.caidat_nutlun(StaticObj.dx_touch,StaticObj.dy_touch);
		Control.OthersCommand.addElement(nextButton);


		Button choiceLevelButton = new Button(
				IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.GO_TO_CHOICELV],
				new Action() {

					public void perform() {
						GameMain.getInstance().changePage(STATE.CHOICE_LEVEL,
								true);
						if(GUIManager.isPlaySound)
						StaticSound.Sou_bg_menu.play();
					}
				});
		choiceLevelButton.RegisTouch(w_option + dx_option + x_start_option,
				y_start_option, -1, -1);
		choiceLevelButton.caidat_nutlun(StaticObj.dx_touch,StaticObj.dy_touch);
		Control.OthersCommand.addElement(choiceLevelButton);


	}
	public void update() {
	}
	public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold,int currentAscii) {
		if (keypressed[20]) {
			if (!Control.paintDlg && !Control.paintMenu) {
				GameMain.getInstance().changePage(STATE.CHOICE_LEVEL,true);
				if(GUIManager.isPlaySound)
				StaticSound.Sou_bg_menu.play();
			}
			// The flag is cleared even when a dialog or menu blocked the action, so the press does
			// not linger.
			Key.keyPressed[20] = false;
		}

	}
	public void pointerPressed( int id,int x, int y) {
		if (Control.pointerPressed(id, x, y))
			return;
		if (Control.paintMenu)
			return;
		if (Control.paintDlg)
			return;
	}

	public void pointerDragged(int id,int x, int y) {
		if (Control.pointerDragged(id, x, y))
			return;
		if (Control.paintMenu)
			return;
		if (Control.paintDlg)
			return;
	}

	public void pointerReleased(int id, int x, int y) {
		if (Control.pointerReleased(id, x, y))
			return;
		if (Control.paintMenu)
			return;
		if (Control.paintDlg)
			return;
	}

	public void paintBackground(Graphics g) {
		g.drawImage(imgbg, GUIManager.WIDTH/2, GUIManager.HEIGHT/2,Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(imgGameName, xGameName, yGameName, Graphics.HCENTER
				| Graphics.TOP);
		StaticObj.drawShadow(g);
		
	}
	public void paintMain(Graphics g) {
		if(StaticMessage.langue==StaticMessage.VietNamese){
			StaticObj.drawStringBold(g,"Điểm: "+ ((int)Data.total_score),1,1,0, 0xFFFFFF, 0);
		}	
		else{
			StaticObj.drawStringBold(g,"Score: "+ ((int)Data.total_score),1,1,0, 0xFFFFFF, 0);
		}	
		Control.paintCommand(g);
	}
	public void destroy() {
		imgbg = null;
		// The shared imgShare is cleared too, so it must be set again before the next share.
		imgShare = null;
		
	}
}
