package braveNia.game.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import braveNia.game.Pages.Util.StaticObj;

/**
 * Adapts J2ME-style Graphics calls to an Android Canvas. Translation is kept in dx/dy and added to
 * coordinates by each draw method, not applied to the canvas matrix. Anchors are the bit flags
 * below, and an anchor of 0 is treated as 20 (TOP|LEFT).
 */
public class Graphics {
	Canvas _canvas = null;
	private Rect clip = null;
	/**
	 * p is shared by the drawing methods, so each call leaves its style, color and anti-alias
	 * setting in place for the next one.
	 */
	public Paint p = new Paint();
	/** Draws the transformed images: opaque, so an image keeps its own alpha whatever color p has. */
	private Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int dx =0,dy = 0;
	public static final int SOLID = 0;
	public static final int DOTTED = 1;
	public static final int HCENTER = 1,VCENTER = 2;
	public static final int LEFT = 4, RIGHT = 8;
	public static final int TOP = 16, BOTTOM = 32, BASELINE = 64;
	private Graphics(){
		
	}
	protected Graphics(Canvas c){

		this._canvas = c;
		clip = new Rect(0, 0,0, 0);
		resetTranslate();
	}
	/**
 	 * Thiet lap vung lam viec khi ve
 	 * @param x
 	 * @param y
 	 * @param width
 	 * @param height 		 
 	 **/
	public void setClip(int x,int y,int width,int height){
		// The stored rectangle includes the translation in effect now. REPLACE discards any
		// earlier clip, and getClipX and the other getters report this rectangle.
		clip.left =dx + x; clip.top = dy +y; clip.right = dx +x + width; clip.bottom = dy +y + height;
		this._canvas.clipRect(clip, Region.Op.REPLACE);
	}
	
	public void saveAndClip(int x,int y,int width,int height)
	{
		// Must be paired with restoreClip. Unlike setClip, the rectangle is intersected with the
		// current clip, is not offset by the translation, and does not update the stored clip.
		this._canvas.save(Canvas.ALL_SAVE_FLAG);
		this._canvas.clipRect(x,y,x + width,y + height);
	}
	public void restoreClip()
	{
		this._canvas.restore();
	}
	/**
 	 * Ve duong line 
 	 * @param x1
 	 * @param y1
 	 * @param x2
 	 * @param y2 		 
 	 **/
	public void drawLine(int x1,int y1,int x2,int y2){
		p.setStyle(Paint.Style.STROKE);
		this._canvas.drawLine(dx+x1, dy+y1, dx+x2, dy+y2, p);
	}
	
	/**
 	 * Set lai font
 	 * @param f cho doi Font 		 
 	 **/
	public void setFont(Font f){
		// Copies every setting of the shared Font.paint into p, replacing the color and style set
		// before.
		p.set(Font.paint);
	}
	
	
	/**
 	 * Ve chuoai ky tu
 	 * @param str 
 	 * @param x
 	 * @param y
 	 * @param f HCENTER=1,VCENTER=2,LEFT=4,RIGHT=8,TOP=16,BOTTOM=32,BASELINE=64		 
 	 **/
	public void drawString(String str, int x, int y, int f){
		int newx = x;
		int newy = y;
		
		// 0 means TOP|LEFT (16|4).
		if(f == 0)
			f = 20;
		
		// RIGHT wins over HCENTER when both are set. Example: text 40 px wide drawn at x=100 with
		// HCENTER starts at 80.
		if((f&Graphics.RIGHT) == Graphics.RIGHT)
			newx -= p.measureText(str);
		else if((f&Graphics.HCENTER) == Graphics.HCENTER)
			newx -= (int)p.measureText(str) >> 1;
		
		// Canvas.drawText takes the baseline. ascent is negative, so TOP moves the baseline down:
		// an ascent of -12 at y=10 gives baseline 22. BOTTOM raises it by descent, VCENTER raises
		// it by half the text size, and BASELINE or no vertical flag keeps y.
		if((f&Graphics.TOP) == Graphics.TOP)
			newy -= p.getFontMetricsInt().ascent ;
		else if((f&Graphics.BOTTOM) == Graphics.BOTTOM)
			newy -= p.getFontMetricsInt().descent;
		else if((f&Graphics.VCENTER) == Graphics.VCENTER)
			newy -= ((int)p.getTextSize() >> 1);
		
		
		this._canvas.drawText(str, dx+ newx, dy+ newy, p);
	}
	
	/**
	 * Draws with the shared Font.paint instead of p. The fill style, stroke width 1 and anti-alias
	 * set here stay for every other user of Font.paint. Anchor handling matches drawString.
	 */
	public void drawStringStore(String str,int x,int y,int anchor)
	{
		int newx, newy;
		newx = x;
        newy = y;
        if (anchor == 0)
        {
            anchor = 20;
        }

        Font.paint.setStyle(Paint.Style.FILL);
        Font.paint.setStrokeWidth(1);
        Font.paint.setAntiAlias(true);

        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT)
        {
            newx -= Font.paint.measureText(str);
        }
        else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER)
        {
            newx -= ((int)Font.paint.measureText(str) >> 1);
        }

        if ((anchor & Graphics.TOP) == Graphics.TOP)
        {
            newy -= Font.paint.getFontMetricsInt().ascent ;
        }
        else if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
        {
            newy -= Font.paint.getFontMetricsInt().descent;
        }
        else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
        {
            newy -= ((int)Font.paint.getTextSize() >> 1);
        }
        this._canvas.drawText(str, dx + newx, dy + newy, Font.paint);
	}
	
	/**
 	 * Ve ky tu
 	 * @param c 
 	 * @param x
 	 * @param y
 	 * @param f HCENTER=1,VCENTER=2,LEFT=4,RIGHT=8,TOP=16,BOTTOM=32,BASELINE=64		 
 	 **/
	public void drawChar(char c,int x,int y,int f){
		drawString(c+"", x, y,f);
	}
	/**
 	 * Ve 1 vung array RGB
 	 * @param aray
 	 * @param i_array_start_index
 	 * @param i_array_width
 	 * @param x
 	 * @param y
 	 * @param w
 	 * @param h
 	 * @param ProcessAlpha
 	 **/
	public void drawRGB(int aray[],int i_array_start_index,
			int i_array_width,int x,int y,int w,int h,boolean ProcessAlpha){
    	if (aray == null) {
    	    throw new NullPointerException();
    	}
    	// Zero width or height draws nothing, even with bad indices.
    	if (w == 0 || h == 0) {
    	    return;
    	}
    	int arrayLength = aray.length;
    	// A negative scan length is accepted only when h is 1. With a non-negative one, the last
    	// read offset (h-1)*scan + w-1 must be below the array length: for w=4, h=3, scan=4 that
    	// is 11, so at least 12 entries.
    	if (w < 0 || h < 0 || i_array_start_index < 0 || i_array_start_index >= arrayLength
    	|| i_array_width < 0 && ((h - 1) * (i_array_width)) < 0 || i_array_width >= 0 && ((h - 1) * (i_array_width) + w - 1) >= arrayLength) {
    	    throw new ArrayIndexOutOfBoundsException();
    	}

    	int rgb[] = new int[w * h];
    	int transp;
    	// With ProcessAlpha false, each pixel is forced opaque by OR-ing 0xFF000000; with true,
    	// its own alpha is kept.
    	if (ProcessAlpha) {
    	    transp = 0;
    	} else {
    	    transp = 0xFF000000;
    	}

    	// idx steps by the scan length per source row, while rgb is packed w entries per row.
    	for (int i = 0, idx = i_array_start_index; i < h; i++, idx += i_array_width) {
    	    for (int j = 0; j < w; j++) {
    	        rgb[i * w + j] = (aray[idx + j]) | transp;
    	    }
    	}

    	// The copy is drawn with its top-left corner at (x, y).
    	drawImage(Image.createRGBImage(rgb, w, h, true), x, y, 20);
   }
	/**
 	 * Ve 1 Image
 	 * @param img
 	 * @param x
 	 * @param y
 	 * @param f HCENTER=1,VCENTER=2,LEFT=4,RIGHT=8,TOP=16,BOTTOM=32,BASELINE=64		 
 	 **/
	public void drawImage(Image img,int x,int y,int f){
		// RIGHT wins over HCENTER and BOTTOM over VCENTER; TOP and BASELINE both leave y as the
		// top edge. Nothing is drawn when the bitmap is null. The paint passed is null, so p's
		// settings do not apply.
		int newx = x;
		int newy = y;
		if(f==0)
			f =20;
		if((f&Graphics.RIGHT) == Graphics.RIGHT)
			newx -= img.getWidth();
		else if((f&Graphics.HCENTER) == Graphics.HCENTER)
			newx -= img.getWidth() >> 1;
		
		if((f&Graphics.BOTTOM) != 0)
			newy -= img.getHeight();
		else if((f&Graphics.VCENTER) == Graphics.VCENTER)
			newy -= img.getHeight() >> 1;

		if (img.bmp != null) {
		this._canvas.drawBitmap(img.bmp, dx+newx,dy+ newy, null);
		
		}
	}
	public void drawRegion(Image img, int x_src, int y_src, int w, int h,
			int transform, int x_dest, int y_dest, int anchor)
	{
		// The source rectangle must lie inside img, and an image cannot be drawn onto its own
		// Graphics. getGraphics creates and caches a Graphics on a mutable img as a side effect.
		if((x_src+w > img.getWidth() || y_src+h > img.getHeight() ||
				w < 0 || h < 0 || x_src < 0 || y_src < 0))
		{
			throw new IllegalArgumentException("Area out of Image");
		}
		else if(img.getGraphics() == this)
			throw new IllegalArgumentException("Image is source and target");
		if(anchor==0)
			anchor = 20;
		// Saves the matrix and clip so the restore at the end undoes both the transform and the
		// clip below.
		_canvas.save();
		// transform selects one of eight flip/rotate cases. Each canvas transform pivots on the
		// untranslated destination point. Anchor and translation are then applied in the
		// transformed frame, where an axis may be reversed (so TOP or LEFT subtract, and dx or dy
		// are subtracted) or, at 90 and 270 degrees, swapped. Any other value skips all anchor and
		// translation handling.
		switch(transform)
		{
			case 0:		
			if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
				x_dest -= w>>1;
			else if((anchor & Graphics.RIGHT) != 0)
				x_dest-=w;
	
			if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
				y_dest-=h>>1;
			else if((anchor & Graphics.BOTTOM) != 0)
				y_dest -= h;
		 x_dest += dx;
		 y_dest += dy;
			break;
			case 1:
				_canvas.scale(-1.0f, 1f,x_dest,y_dest);
				_canvas.rotate(180, x_dest,y_dest);
				if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
					x_dest -= w>>1;
				else if((anchor & Graphics.RIGHT) != 0)
					x_dest-=w;
		
				if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
					y_dest-=h>>1;
				else if((anchor & Graphics.TOP) != 0)
					y_dest -= h;
			 x_dest += dx;
			 y_dest -= dy;
			break;
			case 2:
				_canvas.scale(-1.0f, 1f,x_dest,y_dest);
				if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
					x_dest -= w>>1;
				else if((anchor & Graphics.LEFT) != 0)
					x_dest-=w;
		
				if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
					y_dest-=h>>1;
				else if((anchor & Graphics.BOTTOM) != 0)
					y_dest -= h;
			x_dest -= dx;
			 y_dest += dy;
			break;
			case 3:
				
				_canvas.rotate(180, x_dest,y_dest);
				if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
					x_dest -= w>>1;
				else if((anchor & Graphics.LEFT) != 0)
					x_dest-=w;
		
				if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
					y_dest-=h>>1;
				else if((anchor & Graphics.TOP) != 0)
					y_dest -= h;
			x_dest -= dx;
			 y_dest -= dy;
			break;
			case 4: _canvas.scale(-1.0f, 1f,x_dest,y_dest);
					_canvas.rotate(90, x_dest,y_dest);
				if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
					y_dest -= h>>1;
				else if((anchor & Graphics.RIGHT) != 0)
					y_dest-=h;
		
				if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
					x_dest-=w>>1;
				else if((anchor & Graphics.BOTTOM) != 0)
					x_dest -= w;
			x_dest += dy;
			 y_dest += dx;
			break;
			case 5:
				_canvas.rotate(90, x_dest,y_dest);
				if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
					y_dest -= h>>1;
				else if((anchor & Graphics.LEFT) != 0)
					y_dest-=h;
		
				if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
					x_dest-=w>>1;
				else if((anchor & Graphics.BOTTOM) != 0)
					x_dest -= w;
			x_dest += dy;
			 y_dest -= dx;
			break;
			case 6:
				_canvas.rotate(270, x_dest,y_dest);
				if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
					y_dest -= h>>1;
				else if((anchor & Graphics.RIGHT) != 0)
					y_dest-=h;
		
				if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
					x_dest-=w>>1;
				else if((anchor & Graphics.TOP) != 0)
					x_dest -= w;
			x_dest -= dy;
			 y_dest += dx;
			break;
			case 7: _canvas.scale(-1.0f, 1f,x_dest,y_dest);
			 _canvas.rotate(270, x_dest,y_dest);
			if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
				y_dest -= h>>1;
			else if((anchor & Graphics.LEFT) != 0)
				y_dest-=h;
	
			if((anchor & Graphics.VCENTER) == Graphics.VCENTER)
				x_dest-=w>>1;
			else if((anchor & Graphics.TOP) != 0)
				x_dest -= w;
			x_dest -= dy;
			 y_dest -= dx;
			break;
		}
		// Anti-alias stays on in p after this call.
		p.setAntiAlias(true);
		
		// Clip to the destination rectangle and shift the bitmap so (x_src, y_src) lands on
		// (x_dest, y_dest). Example: x_src 32 at x_dest 100 draws the bitmap from 68 and shows 100
		// to 100+w.
		this._canvas.clipRect(x_dest, y_dest, x_dest + w, y_dest + h);
		_canvas.drawBitmap(img.bmp, x_dest- x_src, y_dest -y_src, imagePaint);
		_canvas.restore();
	}
	public void drawMirrorAndRotateImage(Image img,int iAngle,int x,int y,int f){
		if(f==0)
			f =20;
		// The mirror and the rotation both pivot on the translated (x, y). The mirror reverses the
		// x axis, so LEFT subtracts the width, as in drawRegion's mirrored cases. The restore runs
		// even when the bitmap is null.
		_canvas.save();
		_canvas.scale(-1.0f, 1f,dx + x,dy + y);
		
		int newx = x;
        int newy = y;
        if (f == 0)
        {
            f = 20;
        }
        if ((f & Graphics.LEFT) == Graphics.LEFT)
        {
            newx -= img.getWidth();
        }
        else if ((f & Graphics.HCENTER) == Graphics.HCENTER)
        {
            newx -= img.getWidth() >> 1;
        }

        if ((f & Graphics.BOTTOM) != 0)
        {
            newy -= img.getHeight();
        }
        else if ((f & Graphics.VCENTER) == Graphics.VCENTER)
        {
            newy -= img.getHeight() >> 1;
        }
        p.setAntiAlias(true);
        
		if (img.bmp != null) {
			_canvas.rotate( iAngle,dx + x,dy + y);
			_canvas.drawBitmap(img.bmp, dx + newx, dy + newy, imagePaint);
			
		}
		_canvas.restore();
	}
	
	public void drawAndRotateImage(Image img,int iAngle,int x,int y,int f){
		// iAngle is in degrees, clockwise on screen, about the translated (x, y). Anchors use the
		// unrotated image size.
		_canvas.save();
		int newx = x;
        int newy = y;
        if (f == 0)
        {
            f = 20;
        }
        if ((f & Graphics.RIGHT) == Graphics.RIGHT)
        {
            newx -= img.getWidth();
        }
        else if ((f & Graphics.HCENTER) == Graphics.HCENTER)
        {
            newx -= img.getWidth() >> 1;
        }

        if ((f & Graphics.BOTTOM) != 0)
        {
            newy -= img.getHeight();
        }
        else if ((f & Graphics.VCENTER) == Graphics.VCENTER)
        {
            newy -= img.getHeight() >> 1;
        }
		if (img.bmp != null) {
			_canvas.rotate( iAngle,dx + x,dy + y);
			_canvas.drawBitmap(img.bmp, dx + newx, dy + newy, null);
			
		}
		_canvas.restore();
	}
	public void drawAndScaleImage(Image img, int widthScale, int heightScale, int x, int y,int f)
	{
		// Anchors use the size of the image returned by resizeImage, not the size of img.
		Image tmp = StaticObj.resizeImage(img, widthScale, heightScale);
		int newx = x;
        int newy = y;
        if (f == 0)
        {
            f = 20;
        }
        if ((f & Graphics.RIGHT) == Graphics.RIGHT)
        {
            newx -= tmp.getWidth();
        }
        else if ((f & Graphics.HCENTER) == Graphics.HCENTER)
        {
            newx -= tmp.getWidth() >> 1;
        }

        if ((f & Graphics.BOTTOM) != 0)
        {
            newy -= tmp.getHeight();
        }
        else if ((f & Graphics.VCENTER) == Graphics.VCENTER)
        {
            newy -= tmp.getHeight() >> 1;
        }
		if (tmp.bmp != null) {
			_canvas.drawBitmap(tmp.bmp, dx + newx, dy + newy, null);
			
		}
	}
	
	/**
 	 * Ve 1 vung mau dua vao x,y,w,h va mau (dang 0xAARRGGBB - vi du: 0xFF00FF00 la xanh)
 	 * @param x
 	 * @param y
 	 * @param w
 	 * @param h
 	 * @param color 		 
 	 **/
	public void fillColor(int x,int y,int w,int h,int color){
		
		// color is taken as full 0xAARRGGBB, so unlike setColor an alpha of 0 draws nothing. p
		// keeps this color afterwards.
		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		this._canvas.drawRect(dx+x, dy+y, dx+x+w, dy+y+h, p);
		
	}
	/**
 	 * Dang ve 1 mau (dang 0xRRGGBB, luon dat alpha = 0xFF)
 	 * @param color 		 
 	 **/
	public void setColor(int color){
		// Alpha is always forced to 0xFF: 0x00FF00 becomes 0xFF00FF00.
		p.setColor(0xFF000000|color);
	}
	public void setColor(int r,int g,int b){
		// Each component is expected in 0 to 255; larger values spill into the next channel. (255,
		// 128, 0) gives 0xFFFF8000.
		p.setColor(0xFF000000|(r<<16)|(g<<8)|b);
	}
	/**
 	 * Ve 1 hinh chu nhat
 	 * @param x
 	 * @param y
 	 * @param width
 	 * @param height 		 
 	 **/
	public void drawRect(int x, int y, int width, int height){
		p.setStyle(Paint.Style.STROKE);
		this._canvas.drawRect(dx+x, dy+y, dx+x+width, dy+y+height, p);
	}
	
	/**
 	 * Ve hinh chu nhat fill mau
 	 * @param x
 	 * @param y
 	 * @param width
 	 * @param height 		 
 	 **/
	public void fillRect(int x, int y,int width, int height){
		p.setStyle(Paint.Style.FILL);
		this._canvas.drawRect(dx+x, dy+y, dx+x+width, dy+y+height, p);
	}
	
	/**
 	 * Ve hinh chu nhat co goc tron
 	 * @param x 
 	 * @param y
 	 * @param w
 	 * @param h
 	 * @param rx
 	 * @param ry
 	 **/
	public void drawRoundRect(int x, int y,int w,int h,int rx, int ry){
		p.setStyle(Paint.Style.STROKE);
		this._canvas.drawRoundRect(new RectF(dx+x, dy+y, dx+x+w, dy+y+h), rx, ry, p);
	}
	
	/**
 	 * Ve hinh chu nhat co goc tron fill mau
 	 * @param x
 	 * @param y
 	 * @param w
 	 * @param h
 	 * @param rx
 	 * @param ry 		 
 	 **/
	public void fillRoundRect(int x, int y,int w,int h,int rx, int ry){
		p.setStyle(Paint.Style.FILL);
		this._canvas.drawRoundRect(new RectF(dx+x, dy+y, dx+x+w, dy+y+h), rx, ry, p);
	}
	
	/**
 	 * Ve hinh cung
 	 * @param x
 	 * @param y
 	 * @param w
 	 * @param h
 	 * @param _start_degree
 	 * @param _end_degree 		 
 	 **/
	public void drawArc(int x, int y, int w,int h,int _start_degree,int _end_degree){
		RectF oval = new RectF(dx+x, dy+y, dx+x+w, dy+y+h);
		p.setStyle(Paint.Style.STROKE);
		// Android's drawArc takes a sweep, so _end_degree is the arc length in degrees from
		// _start_degree, not an end angle. Angles start at 3 o'clock and run clockwise.
		this._canvas.drawArc(oval, _start_degree,_end_degree, false, p);
		
	}
	
	/**
 	 * Ve va mau hinh cung
 	 * @param x
 	 * @param y
 	 * @param w
 	 * @param h
 	 * @param _start_degree
 	 * @param _end_degree 		 
 	 **/
	public void fillArc(int x, int y, int w,int h,int _start_degree,int _end_degree){
		RectF oval = new RectF(dx+x, dy+y, dx+x+w, dy+y+h);
		p.setStyle(Paint.Style.FILL);
		// With useCenter true, the filled shape is a wedge to the center.
		this._canvas.drawArc(oval, _start_degree,_end_degree, true, p);
	}
	
	/**
 	 * Thiet lap diem bat dau tren man hinh de lam viec
 	 * @param x
 	 * @param y 		 
 	 **/
	public void translate(int x,int y){
		// Offsets add up across calls; only resetTranslate returns them to zero.
		dx += x;
		dy += y;
	}
	
	/**
 	 * Lay thong tin diem bat dau tren man hinh lam viec
	 * @return  General x 		 
 	 **/
	public int getTranslateX(){
		return dx;
	}
	
	/**
 	 * Lay thong tin diem bat dau tren man hinh lam viec
	 * @return  General y 		 
 	 **/
	public int getTranslateY(){
		return dy;
	}
	
	/**
 	 * Reset lai diem bat dau tren man hinh
 	 **/
    public void resetTranslate(){
    	dx = dy = 0;
    }
	
	/**
 	 * Lay toa do x cua vung lam viec
 	 * @return General Clip Information 		 
 	 **/
	public int getClipX(){
		// The clip getters report the last setClip rectangle in canvas coordinates, translation
		// included. Before any setClip it is an empty rectangle at 0,0.
		return clip.left;
	}
	
	/**
 	 * Lay toa do y cua vung lam viec
 	 * @return General Clip Information 		 
 	 **/
	public int getClipY(){
		return clip.top;
	}
	
	/**
 	 * Lay thong tin chieu rong cua vung lam viec
 	 * @return General Clip Information 		 
 	 **/
	public int getClipWidth(){
		return clip.width();
	}
	
	/**
 	 * Lay thong tin chieu cao cua vung lam viec
 	 * @return General Clip Information 		 
 	 **/
	public int getClipHeight(){
		return clip.height();
	}
	public void fillTriangle(int x1,int y1,int x2,int y2,int x3,int y3)
	{
		// The points are offset by the translation, like the other primitives.
		p.setStyle(Paint.Style.FILL);
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo(dx+x1, dy+y1);
		path.lineTo(dx+x2, dy+y2);
		path.lineTo(dx+x3, dy+y3);
		path.lineTo(dx+x1, dy+y1);
		path.close();
		this._canvas.drawPath(path, p);
	}
	
	
}
