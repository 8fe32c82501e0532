/*
 * Wraps an Android Bitmap in the small image type that Graphics draws. Static factories build one
 * from a size, a file, a pixel array, encoded bytes, a drawable resource name or an asset path;
 * each returns null when no bitmap results. getGraphics puts a Graphics on a Canvas over the
 * bitmap and keeps it. Graphics.drawRegion compares that Graphics with its own to refuse drawing
 * an image onto itself.
 */
package braveNia.game.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

import braveNia.game.Pages.CoreGame.GUIManager;

public class Image {
	 public Bitmap bmp = null;
	 /**
	  * Made at most once by getGraphics, and only for a mutable bitmap.
	  */
	 private Graphics g = null;
		public Image(Bitmap _bmp) {
			bmp = _bmp;
		}
		public static Image createImage(int width, int height){
			Bitmap tmp = null;
			// A bitmap made by size is mutable, so getGraphics can draw on images from this
			// factory.
			tmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			if(tmp != null)
			return new Image(tmp);
			return null;
		}
		
		public static Image createImageFromFile(String strFile){
			Bitmap tmp = null;
			tmp = BitmapFactory.decodeFile(strFile);
			if(tmp != null)
			return new Image(tmp);
			return null;
		}
		
		public static Image createRGBImage(int[] rgb, int width,
		        int height, boolean processAlpha){
			Bitmap tmp = null;
			// processAlpha true keeps color and alpha (ARGB_8888); false stores RGB_565 and drops
			// alpha. Bitmaps built from a color array are immutable, so getGraphics returns
			// null for them.
			tmp = Bitmap.createBitmap(rgb, width, height,processAlpha == true?Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
			if(tmp != null)
			return new Image(tmp);
			return null;
		}
		
		public static Image createImage(byte[] imageData, int imageOffset,
		        int imageLength)
		        throws IOException{
			Bitmap tmp = null;
			tmp = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);
			if(tmp != null)
			return new Image(tmp);
			return null;
		}
		
		public static Image createImage(byte[] imageData, int x, int y, int w, int h)
		        throws IOException{
			
			Bitmap tmp = null;
			// Decodes the whole data, then crops; the x, y, w, h area must lie inside the decoded
			// image. Data that cannot be decoded gives null.
			tmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			if(tmp != null)
			tmp = Bitmap.createBitmap(tmp, x, y, w, h);
			if(tmp != null)
			return new Image(tmp);
			return null;
		} 
		
		public static Image createImageAtDrawable(String sRes)
		    throws IOException{
			Image image = null;
			Bitmap tmp = null;
			// The resource name is the text between the last '/' and the last '.'. For
			// "/img/hero.png", b=4 and e=9, giving "hero". For "hero", b=-1 and e becomes 4,
			// giving "hero" as well.
			int b = sRes.lastIndexOf('/');
        	int e = sRes.lastIndexOf('.');
        	// khong co phan mo rong thi lay het ten
        	if(e<=0)
        		e = sRes.length();
        	// Needs at least one character of name. A dot before the last slash, as in "a.b/c",
        	// makes e less than b, and the method returns null.
        	if (e - b > 1)
        	{
        		String s = sRes.substring(b+1, e);
        		int id = Static.App.getResources().getIdentifier(s, "drawable", Static.App.getPackageName());
        		// getIdentifier gives 0 for an unknown name, so the result stays null.
        		if(id != 0)
        		{
        			tmp = BitmapFactory.decodeResource(Static.App.getResources(), id);
        			if(tmp != null)
        				image = new Image(tmp);
        		}
        	}
			return image;
		}
		
		public static Image createImageAtAssets(String sRes)
		    throws IOException{
			Image image = null;
			// Drops the first character, so "/ui/a.png" opens the asset "ui/a.png". An empty
			// string throws StringIndexOutOfBoundsException here, before the try.
			sRes = sRes.substring(1);
			InputStream in = null;
			Bitmap tmp = null;
				try {
					in = Static.App.getAssets().open(sRes);
					tmp = BitmapFactory.decodeStream(in);
					if(tmp != null)
						image = new Image(tmp);
					
				} catch (IOException e) {
					// khong doc duoc anh thi tra ve null
				}finally{
					if(in!= null){
						try {
							in.close();
						} catch (IOException e) {
						}
					}
				}
			return image;
		}
		
		public static Image createImage(String stpart)
	        throws IOException {
			Image image = null;
	    	// The net asset path is STYLE_SCREEN followed by stpart, because the added leading '/'
	    	// is stripped again at once.
	    	String sRes = "/"+GUIManager.STYLE_SCREEN+stpart;
			sRes = sRes.substring(1);
			InputStream in = null;
			Bitmap tmp = null;
				try {
					in = Static.App.getAssets().open(sRes);
					tmp = BitmapFactory.decodeStream(in);
					if(tmp != null)
						image = new Image(tmp);
					
				} catch (IOException e) {
					// Read failures are printed and give null rather than reaching the caller.
					e.printStackTrace();
				}finally{
					if(in!= null){
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			
			return image;
	    }
		
		public int getWidth(){
			return bmp.getWidth();
		}
		
		public int getHeight(){
			return bmp.getHeight();
		}
		
		/**
		 * While the bitmap is immutable, this returns null and tries again on every call.
		 */
		public Graphics getGraphics(){
			if(g==null){
				if(bmp.isMutable()){
					Canvas c = new Canvas(bmp);
					g = new Graphics(c);
				}
			}
			return g;
		}
		
		public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y,
		        int width, int height){
			// scanlength is the stride between rows in rgbData, and offset is where the first
			// pixel goes.
			bmp.getPixels(rgbData, offset, scanlength, x, y, width, height);
	    }

	    
}
