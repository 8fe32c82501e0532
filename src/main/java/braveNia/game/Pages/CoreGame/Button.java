package braveNia.game.Pages.CoreGame;

import braveNia.game.Pages.Object.Object;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;

/**
 * A touch button: a background (frame 0 normal, frame 1 pressed) with an optional icon centred on
 * it. Both Objs are copies that share the caller's image arrays, so the pressed flag
 * (bgIcon.isAction), the frame and an in-place icon swap stay with this button, and the shared
 * IconToolBar objects are never changed or destroyed.
 */
public class Button {
	public Object bgIcon, imgIcon;
	/** While true, paint keeps the frame that the caller's bgIcon.Loop() chose. */
	public boolean isLoop;
	Action action;
	/** Drawn at x,y (top-left); the touch area is centred on the background. */
	int x, y, xTouch, yTouch, wTouch, hTouch;
	/** The RegisTouch arguments as given, so Control.sizeChanged can place the button again. */
	int regX, regY, regW, regH;
	/** Offset while pressed (the sunken look). */
	int dxDown, dyDown;
	/** Id of the pointer holding the button, -1 when none. */
	int idTouch = -1;

	public Button(Object _bgIcon, Object _imgIcon, Action _action) {
		bgIcon = copy(_bgIcon);
		imgIcon = copy(_imgIcon);
		action = _action;
	}

	private static Object copy(Object src) {
		if (src == null)
			return null;
		Object o = new Object();
		o.loadImage(src.imgObject);
		o.set_size();
		return o;
	}

	/**
	 * x = -1 / -3: left / right soft-key slot; y = -1: the bottom soft-key row; w, h = -1: the size
	 * of the background. A bigger w, h gives a touch area larger than the icon.
	 */
	public void RegisTouch(int _x, int _y, int _w, int _h) {
		regX = _x;
		regY = _y;
		regW = _w;
		regH = _h;
		setBound();
	}

	/** isSunken also sets the standard pressed offset. */
	public void RegisTouch(int _x, int _y, int _w, int _h, boolean isSunken) {
		RegisTouch(_x, _y, _w, _h);
		if (isSunken)
			caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
	}

	void setBound() {
		int margin = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
		x = regX == -1 ? margin : regX == -3 ? GUIManager.WIDTH - margin - bgIcon.width : regX;
		y = regY == -1 ? GUIManager.HEIGHT - margin - bgIcon.height : regY;
		wTouch = regW == -1 ? bgIcon.width : regW;
		hTouch = regH == -1 ? bgIcon.height : regH;
		xTouch = x + bgIcon.width / 2 - wTouch / 2;
		yTouch = y + bgIcon.height / 2 - hTouch / 2;
	}

	/** "cài đặt nút lún": the offset the button is drawn at while pressed. */
	public void caidat_nutlun(int dx, int dy) {
		dxDown = dx;
		dyDown = dy;
	}

	boolean isInside(int px, int py) {
		return px >= xTouch && px < xTouch + wTouch && py >= yTouch && py < yTouch + hTouch;
	}

	void paint(Graphics g) {
		if (!isLoop)
			bgIcon.index_frame = bgIcon.isAction && bgIcon.count_frame > 1 ? 1 : 0;
		int dx = bgIcon.isAction ? dxDown : 0;
		int dy = bgIcon.isAction ? dyDown : 0;
		bgIcon.drawImage(g, x + dx, y + dy, Graphics.LEFT | Graphics.TOP);
		if (imgIcon != null)
			imgIcon.drawImage(g, x + dx + bgIcon.width / 2, y + dy + bgIcon.height / 2, Graphics.HCENTER | Graphics.VCENTER);
	}
}
