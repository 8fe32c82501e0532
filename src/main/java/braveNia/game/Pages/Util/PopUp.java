/*
 * Draws a resizable bordered panel from nine image pieces: four corners, tiled edges, and either a
 * tiled centre or a solid fill. initPopUp sets the bounds, picks the piece set by style and
 * precomputes the edge tile counts. paint draws from those values, so it must follow initPopUp.
 * getInstance hands out one shared instance.
 */
package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class PopUp {
	public int x,y,width,height , w_piece , h_piece ; 
	
	public static PopUp Instance;
	public int style = -1;
	public int color;
	public static PopUp getInstance() {
		if (Instance == null)
			Instance = new PopUp();
		return Instance;
	}
	public Image[] imgPiecePopUp ;
	
	public int num_w_piece_popup;
	public int num_h_piece_popup;
	/**
	 * @param _style dinh dang cua Popup (1 hoac 2)
	 * @param isStatic gan popup nay lam Instance
	 */
	public void initPopUp(int _x, int _y, int _w, int _h,int _style, boolean isStatic){
		x=_x;
		y=_y;
		width=_w;
		height=_h;

		try {
			// Pieces change only when the style changes; a style other than 1 or 2 records the new
			// style but keeps the previous pieces.
			if (_style != style) {
				style = _style;
				if (_style == 1) {
						color = 0xffffffff;
						imgPiecePopUp = StaticImage.imgPopup_Style_1;
						w_piece = imgPiecePopUp[0].getWidth();
						h_piece = imgPiecePopUp[0].getHeight();
				}
				else 
					if (_style == 2) {
							color = 0xFE7957;
							imgPiecePopUp = StaticImage.imgPopup_Style_2;
							w_piece = imgPiecePopUp[0].getWidth();
							h_piece = imgPiecePopUp[0].getHeight();
					}
			}
		} catch (Exception e) {
		}
		
		// Edge tiles between the corners: width 100 and w_piece 20 give (100-40)/20+1 = 4 tiles
		// (80 px) for a 60 px span, and the clip in paint trims the excess.
		num_w_piece_popup = (width - w_piece*2)/w_piece+1;
		num_h_piece_popup = (height - h_piece*2)/h_piece+1;
		if(isStatic)
			Instance=this;
	}
	
	public void paint(Graphics g)
	{
		try {
			int _xClip = g.getClipX();
			int _yClip = g.getClipY();
			int _wClip = g.getClipWidth();
			int _hClip = g.getClipHeight();
			
			int popup_rect_x=x+ w_piece;
			int popup_rect_y=y+ h_piece;
			int popup_rect_w=width - w_piece*2;
			int popup_rect_h=height - h_piece*2;
			
				// Style 1 is recognised by its colour value and tiles piece 8 inside the border.
				// Style 2 fills a rectangle 5 px larger on each side, so the fill runs under the
				// border pieces.
				if (color == 0xffffffff) {
					g.setClip(popup_rect_x, popup_rect_y, popup_rect_w, popup_rect_h);
					for (int i=0;i<width/w_piece + 1;i++)
						for (int j=0;j<height/h_piece + 1;j++)
							g.drawImage(imgPiecePopUp[8], x+ w_piece + i*w_piece, y + h_piece + j*h_piece, Graphics.LEFT | Graphics.TOP);
					// Sets the clip to the full screen before the corners are drawn; the caller's
					// clip is restored at the end.
					g.setClip(0,0, GUIManager.WIDTH, GUIManager.HEIGHT);
				}
				else {
					g.setColor(color);
					g.fillRect(popup_rect_x-5, popup_rect_y-5, popup_rect_w + 10, popup_rect_h + 10);
				}
			
				// Corners use pieces 0, 1, 2 and 6, top and bottom edges use 4 and 5, and left and
				// right edges use 3 and 7.
				g.drawImage(imgPiecePopUp[0], x , y, Graphics.LEFT | Graphics.TOP);
				g.drawImage(imgPiecePopUp[1], x+ width- w_piece , y, Graphics.LEFT | Graphics.TOP);
				g.drawImage(imgPiecePopUp[2], x , y+height-h_piece, Graphics.LEFT | Graphics.TOP);
				g.drawImage(imgPiecePopUp[6], x+ width- w_piece, y+height-h_piece, Graphics.LEFT | Graphics.TOP);
				
				g.setClip(x+w_piece,y, width-w_piece*2, height);
				for(int i=0;i< num_w_piece_popup;i++){
					g.drawImage(imgPiecePopUp[4], x + w_piece + w_piece*i , y, Graphics.LEFT | Graphics.TOP);
					g.drawImage(imgPiecePopUp[5], x + w_piece + w_piece*i , y + height - h_piece, Graphics.LEFT | Graphics.TOP);				
				}
				
				g.setClip(x,y + h_piece, width, height - h_piece*2);
				for(int i=0;i< num_h_piece_popup;i++){
					g.drawImage(imgPiecePopUp[3], x, y+h_piece+h_piece*i , Graphics.LEFT | Graphics.TOP);
					g.drawImage(imgPiecePopUp[7], x + width - w_piece, y+h_piece+h_piece*i , Graphics.LEFT | Graphics.TOP);
				}	
				
				g.setClip(_xClip, _yClip, _wClip, _hClip);
			
		} catch (Exception e) {e.printStackTrace();DEBUG.addBug("--- Loi paint PopUp " + DEBUG.model + " ---");DEBUG.addBug(e.toString());}	
	}
	
	

}
