// Stand-in for the Facebook SDK 3 (com.facebook); it does no network work.
package com.facebook;

/** The error every request gets: there is no Facebook server to answer it. */
public class FacebookRequestError {
}
