/*
 * Character data on top of the sprite base: combat and mana stats, plus the TRAI and PHAI
 * direction constants that KeyPad passes to the movement calls.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.android.Graphics;

public class NhanVat extends braveNia.game.Pages.Object.Object {
	// lop quan ly nhan vat

	public static final int TRAI = 2;
	public static final int PHAI = 1;

	public int HP, MAX_HP, MANA, MAX_MANA, level, phamViGaySatThuong;
	public int ATK, DEF, khoangCachKhiChuyenHuong;
	public boolean isEnd;
	public double xHieuUngTrungDon, yHieuUngTrungDon;

	public double a_x, a_y;

	public Vector HieuUngTrungDon;

	public void paint(Graphics g) {
	}
}
