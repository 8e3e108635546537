// Plain type for Firebase Remote Config's fetch-throttled exception: TaskCallback only tests for it.
package config;

public class ThrottledException extends Exception {
}
