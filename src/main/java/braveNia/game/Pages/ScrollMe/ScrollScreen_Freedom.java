package braveNia.game.Pages.ScrollMe;

/**
 * A viewport whose content is dragged along x and y. The page draws the content translated by
 * (x_page, y_page) and clipped to the limits; each offset stays where the content covers its
 * window (0 to 0 on an axis that was never set). A drag flings on after release and
 * setCorrectPosition eases the content to a place; updateCamera moves both, once a frame.
 */
public class ScrollScreen_Freedom {
	public int x_page, y_page;
	public int x_lim_trai, x_lim_phai, y_lim_tren, y_lim_duoi;
	public int xMin, xMax, yMin, yMax;
	/** Where setCorrectPosition eases to, while isMoveTo. */
	public int xTo, yTo;
	public boolean isMoveTo;
	/** Last drag step, kept as the fling speed after release. */
	public int vx, vy;
	public boolean isDrag;
	public int xLast, yLast;

	/** No caller paints a scroll bar, so the style changes nothing. */
	public void SetStylePaintScroolBar(int style) {
	}

	/**
	 * The window runs from limTop to limBottom. The content starts at yContent on screen (with the
	 * current y_page) and is h high, or reaches yBottom when that is not -1.
	 */
	public void setHeightScrollScreen(int limTop, int limBottom, int yContent, int yBottom, int h) {
		y_lim_tren = limTop;
		y_lim_duoi = limBottom;
		if (yBottom != -1)
			h = yBottom - yContent;
		int y0 = yContent - y_page;
		yMax = limTop - y0;
		yMin = Math.min(yMax, limBottom - y0 - h);
		y_page = clamp(y_page, yMin, yMax);
	}

	/** As setHeightScrollScreen, along x. */
	public void setWidthScrollScreen(int limLeft, int limRight, int xContent, int xRight, int w) {
		x_lim_trai = limLeft;
		x_lim_phai = limRight;
		if (xRight != -1)
			w = xRight - xContent;
		int x0 = xContent - x_page;
		xMax = limLeft - x0;
		xMin = Math.min(xMax, limRight - x0 - w);
		x_page = clamp(x_page, xMin, xMax);
	}

	/** Eases the content point (xContent, yContent) to the screen point (xScreen, yScreen); -1 leaves that axis. */
	public void setCorrectPosition(int xContent, int yContent, int xScreen, int yScreen) {
		xTo = xContent == -1 ? x_page : clamp(xScreen - xContent, xMin, xMax);
		yTo = yContent == -1 ? y_page : clamp(yScreen - yContent, yMin, yMax);
		isMoveTo = true;
		vx = vy = 0;
	}

	public void updateCamera() {
		if (isDrag)
			return;
		if (isMoveTo) {
			x_page += step(xTo - x_page);
			y_page += step(yTo - y_page);
			isMoveTo = x_page != xTo || y_page != yTo;
		} else if (vx != 0 || vy != 0) {
			x_page = clamp(x_page + vx, xMin, xMax);
			y_page = clamp(y_page + vy, yMin, yMax);
			vx = vx * 3 / 4;
			vy = vy * 3 / 4;
		}
	}

	public void pointerPressed(int x, int y) {
		isDrag = true;
		isMoveTo = false;
		vx = vy = 0;
		xLast = x;
		yLast = y;
	}

	public void pointerDragged(int x, int y) {
		vx = x - xLast;
		vy = y - yLast;
		x_page = clamp(x_page + vx, xMin, xMax);
		y_page = clamp(y_page + vy, yMin, yMax);
		xLast = x;
		yLast = y;
	}

	public void pointerReleased(int x, int y) {
		isDrag = false;
	}

	/** A third of the way, and the whole of the last few pixels. */
	private static int step(int d) {
		return d / 3 != 0 ? d / 3 : d;
	}

	private static int clamp(int v, int min, int max) {
		return v < min ? min : v > max ? max : v;
	}
}
