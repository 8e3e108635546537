// Plain type for kotlinx coroutines' Deferred: TaskCallback only casts to it and uses it as a Job.
package kotlinx.coroutines;

public interface Deferred extends Job {
}
