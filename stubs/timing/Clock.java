// Plain type for Firebase's clock: TaskCallback only holds one.
package timing;

public interface Clock {
}
