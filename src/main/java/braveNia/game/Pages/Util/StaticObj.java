package braveNia.game.Pages.Util;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.Object.Object;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;
import braveNia.game.android.Static;

/**
 * Shared helpers: text, numbers, collision, random, sharing. Inside this file Object is the game's
 * Object, not java.lang.Object.
 */
public class StaticObj {
	/** How far a pressed button sinks. */
	public static int dx_touch = 2, dy_touch = 2;
	/** Height of the soft key strip at the bottom (60 px keys and a 10 px margin). */
	public static int HIGHT_SOFT_KEY = 70;
	public static int HIGHT_TEXT_FIELD = 40;
	/** The bold font every page writes with; built here, so it exists before any page. */
	public static CFont bmf_bold = new CFont(true);
	
	private static Random random = new Random();

	/** Debug log, printed only in TestMode. */
	public static void PrintOut(String s) {
		if (GUIManager.TestMode)
			System.out.println(s);
	}

	/**
	 * Splits on the literal delimiter and keeps every token, empty and trailing ones too: "a||b"
	 * gives a, "", b and ",," gives three "".
	 */
	public static String[] split(String src, String delim) {
		Vector parts = new Vector();
		int from = 0, at;
		while ((at = src.indexOf(delim, from)) >= 0) {
			parts.addElement(src.substring(from, at));
			from = at + delim.length();
		}
		parts.addElement(src.substring(from));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/** min to max, both included. When max is below min it gives max. */
	public static int getRandom(int min, int max) {
		if (max < min)
			return max;
		return min + random.nextInt(max - min + 1);
	}

	/** Whether two rectangles given by top-left corner and size overlap; touching edges do not. */
	public static boolean isColLeftTop(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** Object.CheckVaCham's test, on the *_check boxes. */
	public static boolean CheckVaCham(Object A, Object B) {
		return A.CheckVaCham(A, B);
	}

	public static double CONVERT_DEGREE_TO_RADIAN(int deg) {
		return deg * Math.PI / 180;
	}

	/** Only the bold font exists, so both give its line height. */
	public static int getHeightFont(boolean bold) {
		return bmf_bold.getHeight();
	}

	/** s shortened and ended with ".." when it is wider than maxWidth. */
	public static String cutString(CFont font, String s, int maxWidth) {
		if (font.stringWidth(s) <= maxWidth)
			return s;
		while (s.length() > 0 && font.stringWidth(s + "..") > maxWidth)
			s = s.substring(0, s.length() - 1);
		return s + "..";
	}

	/**
	 * y is the top of the text. align 0 puts the left edge at x, 1 the right edge, 2 the centre.
	 * The text is drawn over a ring of borderColor (0xRRGGBB; -1 is white).
	 */
	public static void drawStringBold(Graphics g, String s, int x, int y, int align, int color, int borderColor) {
		int anchor = Graphics.TOP | (align == 1 ? Graphics.RIGHT : align == 2 ? Graphics.HCENTER : Graphics.LEFT);
		g.p.set(bmf_bold.getBorder());
		g.setColor(borderColor);
		g.drawString(s, x, y, anchor);
		g.p.set(bmf_bold.getPaint());
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * digits is a strip of the ten digits 0-9 in equal cells. y is the top; align as in
	 * drawStringBold.
	 */
	public static void drawNumber(Graphics g, Image digits, int value, int x, int y, int align) {
		String s = "" + value;
		int w = digits.getWidth() / 10, h = digits.getHeight();
		if (align == 1)
			x -= w * s.length();
		else if (align == 2)
			x -= w * s.length() / 2;
		for (int i = 0; i < s.length(); i++)
			g.drawRegion(digits, (s.charAt(i) - '0') * w, 0, w, h, 0, x + i * w, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Darkens the whole screen in the current translation. */
	public static void drawShadow(Graphics g) {
		g.fillColor(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT, 0xAA000000);
	}

	/** A title image in the current language, from text/<langue>/. */
	public static Image loadImgText(String name) throws IOException {
		return Image.createImage("/text/" + StaticMessage.langue + "/" + name + ".png");
	}

	/** The key put in the save-score SMS: the nick (spaces as '_') and the score. */
	public static String makeKey(String nick, int score) {
		return nick.trim().replace(' ', '_') + "_" + score;
	}

	/**
	 * Hands msg and img (a PNG in the app's external files, or its cache) to the app of the
	 * network net through Android's share (img null: the text alone). With no such app, Android picks.
	 */
	public static void postImageOnToWall(String net, String title, String msg, Image img) throws IOException {
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		it.putExtra(Intent.EXTRA_SUBJECT, title);
		it.putExtra(Intent.EXTRA_TEXT, msg);
		if (img != null) {
			File dir = Static.App.getExternalFilesDir(null);
			if (dir == null)
				dir = Static.App.getCacheDir();
			File f = new File(dir, "share.png");
			FileOutputStream out = new FileOutputStream(f);
			img.bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			it.setType("image/png");
			it.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
		}
		List<ResolveInfo> apps = Static.App.getPackageManager().queryIntentActivities(it, 0);
		for (int i = 0; i < apps.size(); i++)
			if (apps.get(i).activityInfo.packageName.indexOf(net) >= 0) {
				it.setPackage(apps.get(i).activityInfo.packageName);
				break;
			}
		Static.App.startActivity(it);
	}

	public static Image resizeImage(Image img, int w, int h) {
		return new Image(Bitmap.createScaledBitmap(img.bmp, w, h, true));
	}
}
