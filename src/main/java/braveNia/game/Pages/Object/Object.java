/*
 * Base sprite holding a position, a saved position, a separate collision box and an array of
 * frames. Set up frames with create_Number_of_Image, then call load_frame_image once per frame,
 * then set_size. Loop moves index_frame through the count_frame loaded frames. Each draw method
 * paints only that frame, and skips it when isdraw is false or the frame is missing.
 */
package braveNia.game.Pages.Object;

import java.io.IOException;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Object {
	// Class nay se dung lam cac object can thiet cho game

	public int subID,ID;
	public double x, y;
	public double x_save, y_save;
	/**
	 * The collision box is kept apart from the draw position. CheckVaCham and the TestMode outline
	 * use it.
	 */
	public double x_check, y_check;
	public int d_save, c_save;
	public int Alpha, speed;
	public int width_save, height_save;
	public int width, height;
	public int w_check, h_check;

	/**
	 * count_frame is the number of filled frame slots. Draw and size methods accept index_frame
	 * only below it.
	 */
	public int index_frame = 0, count_frame = 0, max_step, step;
	public int Frame_Start, Frame_End, max_time_delay, time_delay,
			_Sprite = -1;
	public double sp_x, sp_y, sp_x_save, sp_y_save;
	public int dong, cot;
	public int goto_dong, goto_cot;
	public int huongdichuyen; // 1 right-2 left
	public boolean CoTheGaySatThuong;
	public int Align;

	public boolean isdraw;
	public int count_delay = 0, max_count_delay = 0;
	public boolean isAction = false;
	
	public int phamvidichuyen;

	public Image[] imgObject;

	public Object() {

		_Sprite = -1;
		count_delay = 0;
		max_count_delay = 0;
		isdraw = true;
		isAction = false;
	}

	public Object(double X, double Y) {
		set_position(X, Y);
		save_position(X, Y);
		_Sprite = -1;
		count_delay = 0;
		max_count_delay = 0;
		isdraw = true;
		isAction = false;
	}

	public Object(double X, double Y, int W, int H) {
		set_position(X, Y);
		save_position(X, Y);
		set_position_check(X, Y);
		set_size_check(W, H);
		count_delay = 0;
		max_count_delay = 0;
		_Sprite = -1;
		isdraw = true;
		isAction = false;
	}

	/**
	 * Rewinds to the first frame but leaves time_delay, so the next Loop call may skip its start
	 * delay.
	 */
	public void reset(){
		index_frame = 0;
		count_delay = 0;
		isAction = false;
	}
	/**
	 * count_frame is left unchanged, so later loads go after the old count. Call this once, before
	 * any load_frame_image.
	 */
	public void create_Number_of_Image(int n) {
		imgObject = new Image[n];
	}

	public void load_frame_image(String path) {
		try {
			// The index is taken and count_frame incremented before createImage runs. A failed
			// load therefore still uses a slot, which stays null and is skipped when drawing.
			imgObject[count_frame++] = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void load_frame_image(Image img) {
		imgObject[count_frame++] = img;
	}

	public void loadImage(Image[] _i){
		// The caller's array is used directly, so destroy later clears its slots too.
		imgObject = _i;
		count_frame = imgObject.length;
	}
	
	public void setVector(int d, int c) {
		dong = d;
		cot = c;
	}

	public void saveVector(int _d, int _c) {
		d_save = _d;
		c_save = _c;
	}

	public void setGotoVector(int _d, int _c) {
		goto_dong = _d;
		goto_cot = _c;
	}

	public void update() {
	}
 
	/**
	 * Waits _time_delay_for_next_step calls, then advances a frame every _max_count_delay + 1
	 * calls, and waits again only after wrapping to frame 0. With two frames and Loop(3, 2): calls
	 * 1-2 raise time_delay to 2, calls 3-6 show frame 1, and calls 7-10 wrap to frame 0 and reset
	 * time_delay.
	 */
	public void Loop(int _max_count_delay, int _time_delay_for_next_step) {

		if (time_delay < _time_delay_for_next_step) {
			time_delay++;
		} else {
			count_delay++;
			if (count_delay > _max_count_delay) {
				count_delay = 0;
				index_frame++;

				if (index_frame >= count_frame) {
					index_frame = 0;
					time_delay = 0;
				}
			}
		}
		
		
	}

	/**
	 * Compares the collision boxes of A and B, truncated to int. This object's own fields are not
	 * used.
	 */
	public boolean CheckVaCham(Object A, Object B) {
		return StaticObj.isColLeftTop((int) A.x_check, (int) A.y_check,
				A.w_check, A.h_check, (int) B.x_check, (int) B.y_check,
				B.w_check, B.h_check);
	}

	public void drawImage(Graphics g, int _align) {
		if (isdraw) {
			if (imgObject != null && index_frame < count_frame
					&& imgObject[index_frame] != null) {
				g.drawImage(imgObject[index_frame], (int) x, (int) y, _align);
			}

			// The collision box is outlined in black. The overloads that take explicit coordinates
			// draw no outline.
			if (GUIManager.TestMode) {
				g.setColor(0x000000);
				g.drawRect((int) x_check, (int) y_check, w_check, h_check);
			}
		}
	}

	public void drawImage(Graphics g, int _x, int _y, int _align) {
		if (isdraw) {
			if (imgObject != null && index_frame < count_frame
					&& imgObject[index_frame] != null) {
				g.drawImage(imgObject[index_frame], _x, _y, _align);
			}
		}
	}

	public void drawAndRotateImage(Graphics g, int _x, int _y, int _goc,
			int _align) {
		if (isdraw) {
			if (imgObject != null && index_frame < count_frame
					&& imgObject[index_frame] != null) {
				g.drawAndRotateImage(imgObject[index_frame], _goc, _x, _y,
						_align);
			}
		}
	}

	public void drawMirrorAndRotateImage(Graphics g, int _x, int _y, int _goc,
			int _align) {
		if (isdraw) {
			if (imgObject != null && index_frame < count_frame
					&& imgObject[index_frame] != null) {
				g.drawMirrorAndRotateImage(imgObject[index_frame], _goc, _x,
						_y, _align);
			}
		}
	}

	public void drawRegion(Graphics g, int _style, int _align) {
		if (isdraw) {
			if (imgObject != null && index_frame < count_frame
					&& imgObject[index_frame] != null) {
				g.drawRegion(imgObject[index_frame], 0, 0,
						imgObject[index_frame].getWidth(),
						imgObject[index_frame].getHeight(), _style, (int) x, (int) y,
						_align);
			}

			if (GUIManager.TestMode) {
				g.setColor(0x000000);
				g.drawRect((int) x_check, (int) y_check, w_check, h_check);
			}
		}

	}

	public void drawRegion(Graphics g, int _x, int _y, int _style, int _align) {
		if (isdraw) {
			if (imgObject != null && index_frame < count_frame
					&& imgObject[index_frame] != null) {
				g.drawRegion(imgObject[index_frame], 0, 0,
						imgObject[index_frame].getWidth(),
						imgObject[index_frame].getHeight(), _style, _x, _y,
						_align);
			}
		}

	}

	/**
	 * Steps speed units along _alpha degrees and does not read the Alpha field. With speed 5 and
	 * _alpha 0, x grows by 5 and y is unchanged.
	 */
	public void di_chuyen_theo_goc_alpha(int _alpha) {
		double vx;
		double vy;
		{
			double v;
			double rad;

			rad = Math.toRadians(_alpha);
			v = speed;

			vx = v * Math.cos(rad);
			vy = v * Math.sin(rad);
		}
		x += vx;
		y += vy;
	}

	/**
	 * Sets an absolute position, not a step, on a circle of radius _r around the centre.
	 */
	public void xoay_quanh_tam(double _xTam, double _yTam, double _r, int _goc) {

		x = Math.cos(StaticObj.CONVERT_DEGREE_TO_RADIAN(_goc)) * _r + _xTam;
		y = Math.sin(StaticObj.CONVERT_DEGREE_TO_RADIAN(_goc)) * _r + _yTam;
	}

	public void setAlpha(int _alpha, int sp) {
		Alpha = _alpha;
		speed = sp;
	}

	public void save_position(double X, double Y) {
		x_save = X;
		y_save = Y;
	}

	public void save_size(int W, int H) {
		width_save = W;
		height_save = H;
	}

	public void set_size() {
		width = getWidth();
		height = getHeight();
	}

	public void set_size(int W, int H) {
		width = W;
		height = H;
	}

	public void set_size_check(int W, int H) {
		w_check = W;
		h_check = H;
	}

	public void set_position(double X, double Y) {
		x = X;
		y = Y;
	}

	public void set_position_check(double X, double Y) {
		x_check = X;
		y_check = Y;
	}

	/**
	 * Also refreshes the cached width from the current frame, so width tracks frames of different
	 * sizes. It returns -1 and leaves width alone when there is no valid frame.
	 */
	public int getWidth() {
		if (imgObject != null && index_frame < count_frame
				&& imgObject[index_frame] != null) {
			if (width != imgObject[index_frame].getWidth()) {
				width = imgObject[index_frame].getWidth();
			}
			return width;
		} else {
			return -1;
		}
	}

	public int getHeight() {
		if (imgObject != null && index_frame < count_frame
				&& imgObject[index_frame] != null) {
			if (height != imgObject[index_frame].getHeight()) {
				height = imgObject[index_frame].getHeight();
			}
			return height;
		} else {
			return -1;
		}

	}

	/**
	 * Only slots below count_frame are cleared, and imgObject must not be null here.
	 */
	public void destroy() {
		for (int i = 0; i < count_frame; i++) {
			imgObject[i] = null;
		}
		imgObject = null;
	}

}
