package braveNia.game.Core;

/**
 * A callback with no arguments. SMSSender runs exactly one of the two it is given: on the
 * carrier's answer, or at once when the send fails.
 */
public interface Event {
	public void action();
}
