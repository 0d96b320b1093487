/*
 * Three log levels, each carrying the lowercase name that getName returns.
 */
package app.log;

// 日志级别
public enum Severity {

	INFO("info"),
	WARNING("warning"),
	ERROR("error");

	private String name;

	Severity(String name) {
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}
}
