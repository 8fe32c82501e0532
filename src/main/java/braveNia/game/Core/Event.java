package braveNia.game.Core;

/**
 * A callback with no arguments. SMSSender runs exactly one of the two it is given once the
 * carrier has answered.
 */
public interface Event {
	public void action();
}
