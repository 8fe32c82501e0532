// Stand-in for Simple Facebook (com.sromku.simple.fb.listeners); it does no network work.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {
	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onLogin();

	void onNotAcceptingPermissions(Permission.Type type);
}
