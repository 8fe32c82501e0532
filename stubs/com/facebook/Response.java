// Stand-in for the Facebook SDK 3 (com.facebook); it does no network work.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

	private FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	/** No server answered, so there is never a graph object. */
	public GraphObject getGraphObject() {
		return null;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
