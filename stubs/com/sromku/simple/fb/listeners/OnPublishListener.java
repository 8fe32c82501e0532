// Stand-in for Simple Facebook (com.sromku.simple.fb.listeners); it does no network work.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	void onFail(String reason);

	void onComplete(String postId);
}
