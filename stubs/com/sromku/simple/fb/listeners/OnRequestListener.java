// Stand-in for Simple Facebook (com.sromku.simple.fb.listeners); it does no network work.
package com.sromku.simple.fb.listeners;

import java.util.List;

public interface OnRequestListener {
	void onException(Throwable throwable);

	void onComplete(List<String> invitedFriends, String requestId);

	void onFail(String reason);

	void onCancel();
}
