// Plain type for Firebase Remote Config's config container: TaskRunnable only casts to it.
package app.tasks;

public final class ConfigContainer {
}
