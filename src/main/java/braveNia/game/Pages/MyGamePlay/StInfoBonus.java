package braveNia.game.Pages.MyGamePlay;

public class StInfoBonus extends braveNia.game.Pages.Object.Object {
	// Chuoi thong tin bonus kem mau hien thi

	public String stInfo;
	public int color;

	/**
	 * Sets both the current and the saved position through Object(x, y).
	 */
	public StInfoBonus(int _x, int _y, String st, int cl) {
		super(_x, _y);
		stInfo = st;
		color = cl;
	}
}
