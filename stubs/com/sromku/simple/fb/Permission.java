// Stand-in for Simple Facebook (com.sromku.simple.fb); it does no network work.
package com.sromku.simple.fb;

public enum Permission {
	USER_PHOTOS, EMAIL, PUBLISH_ACTION;

	public enum Type {
	}
}
