// Stand-in for the Facebook SDK 3 (com.facebook); it does no network work.
package com.facebook;

public enum HttpMethod {
	GET
}
