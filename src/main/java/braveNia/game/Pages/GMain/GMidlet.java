package braveNia.game.Pages.GMain;

import android.content.Intent;
import android.net.Uri;

import braveNia.game.android.Implement;
import braveNia.game.android.MIDlet;
import braveNia.game.android.Static;

public class GMidlet extends MIDlet {

    public static GMidlet instance;

    public GMidlet() {
        instance = this;
    }

    public static GMidlet getInstance() {
        return instance;
    }

    /**
     * Runs on every start and resume. The canvas is the same GCanvas each time; the first call
     * builds it, before CBase sets the content view.
     */
    @Override
    public void startApp() {
        Implement.instance.setCanvas(GCanvas.getInstance());
    }

    /**
     * GCanvas.hideNotify, called right after, opens the pause page and stops Thread_2 and sound.
     */
    @Override
    public void pauseApp() {
    }

    @Override
    public void destroyApp(boolean unconditional) {
        exit();
    }

    /**
     * Hands the url to the phone's browser.
     */
    public void platformRequest(String url) {
        Static.App.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Stops Thread_2, saves the game and ends the process.
     */
    public void exit() {
        GCanvas.getInstance().close();
        GCanvas.getInstance().destroy();
    }
}
