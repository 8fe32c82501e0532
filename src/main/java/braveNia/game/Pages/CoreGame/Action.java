package braveNia.game.Pages.CoreGame;

/**
 * What a Button (or an effect, a Facebook call) does when it fires.
 */
public interface Action {
	public void perform();
}
