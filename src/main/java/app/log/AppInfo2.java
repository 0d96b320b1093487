/*
 * Static, mutable string fields for app, token, endpoint and package details, each starting empty.
 */
package app.log;

public final class AppInfo2 {

	public static String appName = "";
	public static String appVersion = "";
	public static String sdkToken = "";
	public static String endpoint = "";
	public static String packageName = "";

}
