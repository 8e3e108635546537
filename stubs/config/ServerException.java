// Plain type for Firebase Remote Config's server exception: only the constructor TaskCallback calls.
package config;

public class ServerException extends Exception {
    private final int httpStatusCode;
    private final int code;

    public ServerException(int httpStatusCode, int code, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
