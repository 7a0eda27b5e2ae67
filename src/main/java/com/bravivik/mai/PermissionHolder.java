/*
 * Holds the name of the app's own JPush message permission as a constant.
 */
package com.bravivik.mai;

public final class PermissionHolder {
	public static final class Names {
		public static final String JPUSH_MESSAGE_PERMISSION = "com.bravivik.mai.permission.JPUSH_MESSAGE";
	}
}
