package braveNia.game.Pages.Object;

/**
 * A position, as ChoiceLevel's marker layout tool records it.
 */
public class Point {
	public double x, y;

	public void setPosition(int _x, int _y) {
		x = _x;
		y = _y;
	}
}
