// Stand-in for Simple Facebook (com.sromku.simple.fb.listeners); it does no network work.
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onLogout();
}
