/*
 * Holds one background image and the map size. initLv loads the image and takes the size from it,
 * setSize can override that size, and destroy drops the image.
 */
package braveNia.game.Pages.MyGamePlay;

import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Map {
	//	Lop hien thi va quan ly Map
	// level : muc do cua map leve 1 2 3 .. 

	public int width, height;
	public int level;
	public Image imgbg;

	public void initLv(int lv){
		level = lv;
		loadImg();
		width = imgbg.getWidth();
		height = imgbg.getHeight();
	}

	public void setSize(int w,int h){
		width = w;
		height = h;
	}
	
	public void loadImg() {
		try {
			imgbg = Image.createImage("/map/bg.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update() {

	}

	public void paint(Graphics g) {
		g.drawImage(imgbg, 0, 0, 20);
	}
	
	public void destroy(){
		
		imgbg = null;
	}

}
