/*
 * Immutable holder that pairs an integer code with a task target and a text label.
 */
package app.tasks;

public final class TaggedValue {

    public final int code;
    public final TaskTarget target;
    public final String label;

    public TaggedValue(int code, TaskTarget target, String label) {
        this.code = code;
        this.target = target;
        this.label = label;
    }
}
