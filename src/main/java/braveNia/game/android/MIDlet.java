package braveNia.game.android;

/**
 * J2ME MIDlet life cycle as Implement drives it: startApp on every start or resume, pauseApp on
 * every pause or stop.
 */
public abstract class MIDlet
{
	protected abstract void startApp() throws MIDletStateChangeException;
	protected abstract void pauseApp();
	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;
}
