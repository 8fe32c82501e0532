package braveNia.game.Pages.CoreGame;

import android.os.Handler;
import android.os.Looper;

/**
 * The pending button action. Actions change pages, and pages touch views, so the action always
 * runs on the UI thread, once: add() posts it there at once, and doCommand() from Thread_2
 * (GCanvas.update_thread_2) takes Instance off so the dialog timer and wait spinner go on.
 */
public class Command implements Runnable {
	public static Command Instance;
	/** Ready, not yet taken off by Thread_2. */
	public boolean isAction;
	private Action action;
	private boolean isDone;
	private static Handler uiHandler = new Handler(Looper.getMainLooper());

	public static void add(Action _action) {
		Command c = new Command();
		c.action = _action;
		c.isAction = true;
		Instance = c;
		uiHandler.post(c);
	}

	/** On the UI thread; runs the action once. */
	public void run() {
		if (!isDone) {
			isDone = true;
			action.perform();
		}
	}

	public void doCommand() {
		isAction = false;
		if (Instance == this)
			Instance = null;
		if (Looper.myLooper() == Looper.getMainLooper())
			run();
		else
			uiHandler.post(this);
	}
}
