package luki.base;

/**
 * Thrown when a request to the server fails: no connection, a bad URL or an error status.
 */
public class AppException extends Exception {

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}
