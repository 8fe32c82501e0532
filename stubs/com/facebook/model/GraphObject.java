// Stand-in for the Facebook SDK 3 (com.facebook.model); it does no network work.
package com.facebook.model;

public interface GraphObject {
	Object getProperty(String propertyName);
}
