/*
 * Loads the toolbar icons, the two-frame icon backgrounds and the selection animation into static
 * arrays for screens to draw from, and releases them; destroyIconToolBar expects a completed load.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.autogt.CAnim;
import braveNia.game.Pages.autogt.CSpriteManager;

public class IconToolBar {
	
	public static  CAnim imgSelect;
	
	/**
	 * Each constant is an index into imgIcon, whose slot i comes from "/icon_toolbar/i.png", so
	 * adding an icon needs a new file and a larger array.
	 */
	public static int 
	AGREE=0,
	DO_NOT_AGREE=1,
	SOUND_ON=2,
	SOUND_OFF=3,
	BACK=4,
	PAUSE=5,
	PLAY=6,
	REPLAY=7,
	GO_TO_CHOICELV=8,
	SAVE=9,
	DEL_TEXT=10,
	TUYCHON=11,
	TURN_OFF=12,
	SHOP=13,
	SEARCH=14,
	CONTINUE=15,
	FACEBOOK=16,
	SHARE=17;
	
	public static Object[] imgIcon = new Object[18];
	public static Object[] bgIcon = new Object[3];
	
	
	public static int bgIcon_large = 0 , bgIcon_small = 1, bgIcon_shop = 2;
	
	public static void loadIconToolBar(){
		try {
			for (int i=0;i<imgIcon.length;i++){
				imgIcon[i]= new Object();
				imgIcon[i].create_Number_of_Image(1);
				imgIcon[i].load_frame_image("/icon_toolbar/" + i + ".png");
				imgIcon[i].set_size();
			}
			
			for (int i=0;i<bgIcon.length;i++){
				bgIcon[i]= new Object();
				// Two frames per background, loaded from bg_icon_<i>_<j>.png for j = 0 and 1.
				bgIcon[i].create_Number_of_Image(2);
				for (int j=0;j<bgIcon[i].imgObject.length;j++)
					bgIcon[i].load_frame_image("/icon_toolbar/" + "bg_icon_" + i + "_" + j + ".png");
				bgIcon[i].set_size();
			}
			
			CSpriteManager spr = new CSpriteManager();
			spr.init("/"+GUIManager.STYLE_SCREEN+"/icon_toolbar/select.sprite");
			imgSelect = spr.anims[0];
		} catch (Exception ex) 	{
			StaticObj.PrintOut("Loi Load Icon Toolbar");
		}
	}
	
	public static void destroyIconToolBar(){
		for (int i=0;i<imgIcon.length;i++)
			imgIcon[i].destroy(); imgIcon = null;
		for (int i=0;i<bgIcon.length;i++)
			bgIcon[i].destroy(); bgIcon = null;
		imgSelect = null;
	}
}
