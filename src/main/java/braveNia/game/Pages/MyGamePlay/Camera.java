package braveNia.game.Pages.MyGamePlay;

import braveNia.game.Pages.CoreGame.GUIManager;

public class Camera {
	public double xLimPhai, xLimTrai;
	public double yLimTren, yLimDuoi;
	public double x = 0, y = 0;
	public int width, height;

	public void setCamera(int _x, int _y) {
		x = _x;
		y = _y;

		// Camera x is a negative offset. The limits are checked first, then the map edges, which
		// win where a limit reaches past the map. For example, limits 0 to 800 on a 480 wide
		// screen keep x within -320 to 0.
		if (x > -xLimTrai) {
			x = -xLimTrai;
		} else if (x < -xLimPhai + GUIManager.WIDTH) {
			x = -xLimPhai + GUIManager.WIDTH;
		}
		if (x > 0) {
			x = 0;
		} else if (x < -width + GUIManager.WIDTH) {
			x = -width + GUIManager.WIDTH;
		}

		if (y > -yLimTren) {
			y = -yLimTren;
		} else if (y < -yLimDuoi + GUIManager.HEIGHT) {
			y = -yLimDuoi + GUIManager.HEIGHT;
		}
		if (y > 0) {
			y = 0;
		} else if (y < -height + GUIManager.HEIGHT) {
			y = -height + GUIManager.HEIGHT;
		}
	}

	public void setSize(int _w, int _h) {
		width = _w;
		height = _h;
	}

	public void initCamera(int _xLimTrai, int _xLimPhai, int _yLimTren,
			int _yLimDuoi) {
		xLimTrai = _xLimTrai;
		xLimPhai = _xLimPhai;
		// The span is widened to at least one screen, so the clamps above can never cross.
		if ((xLimPhai - xLimTrai) < GUIManager.WIDTH) {
			xLimPhai = GUIManager.WIDTH + xLimTrai;
		}

		yLimTren = _yLimTren;
		yLimDuoi = _yLimDuoi;
		if ((yLimDuoi - yLimTren) < GUIManager.HEIGHT) {
			yLimDuoi = GUIManager.HEIGHT + yLimTren;
		}
	}
}
