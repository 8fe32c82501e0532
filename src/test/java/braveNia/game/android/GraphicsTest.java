/*
 * Checks the Graphics drawing layer by painting into a 100x100 ARGB bitmap and reading pixels
 * back. JUnit builds a fresh instance per test, so screen and g start blank and untranslated.
 */
package braveNia.game.android;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The bridge's drawing rules: images keep their own colours and alpha, the translation moves every drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	Graphics g = new Graphics(new Canvas(screen));

	static Image solid(int w, int h, int color) {
		Image img = Image.createImage(w, h);
		img.bmp.eraseColor(color);
		return img;
	}

	@Test
	public void imagesKeepTheirOwnColoursAndAlpha() {
		// A transparent paint colour is left set, so the red pixel at (25, 25) shows that
		// drawRegion ignores it.
		g.fillColor(0, 0, 1, 1, 0x00000000); // the paint's colour is now see-through
		g.drawRegion(solid(10, 10, Color.RED), 0, 0, 10, 10, 0, 20, 20, 0);
		assertEquals(Color.RED, screen.getPixel(25, 25));

		Image rgb = Image.createRGBImage(new int[] { Color.GREEN, 0 }, 2, 1, true);
		assertEquals(Color.GREEN, rgb.bmp.getPixel(0, 0));
		assertEquals(0, Color.alpha(rgb.bmp.getPixel(1, 0)));

		Image img = solid(4, 2, Color.RED);
		img.bmp.setPixel(3, 1, Color.BLUE);
		int[] got = new int[2];
		// In the MIDP getRGB order (data, offset, scanlength, x, y, width, height), the single
		// pixel at (3, 1) lands in got[1].
		img.getRGB(got, 1, 1, 3, 1, 1, 1);
		assertEquals(Color.BLUE, got[1]);
	}

	@Test
	public void theTranslationMovesEveryDrawing() {
		g.translate(50, 0);
		g.drawMirrorAndRotateImage(solid(10, 10, Color.RED), 0, 10, 10, 0); // TOP|LEFT: right of and below (60, 10)
		assertEquals(Color.RED, screen.getPixel(65, 15));
		g.drawAndRotateImage(solid(10, 6, Color.GREEN), 90, 10, 40, Graphics.HCENTER | Graphics.VCENTER); // about (60, 40)
		assertEquals(Color.GREEN, screen.getPixel(60, 44));
		g.setColor(0x0000FF);
		g.fillTriangle(0, 70, 20, 70, 0, 90);
		// With the 50 shift, the triangle spans (50, 70), (70, 70), (50, 90), which contains (53,
		// 73).
		assertEquals(Color.BLUE, screen.getPixel(53, 73));
	}
}
