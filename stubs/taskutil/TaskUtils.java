// Stand-in for Play Services' Tasks.forResult: makes an already-completed task.
package taskutil;

import com.google.android.gms.tasks.b_2;
import com.google.android.gms.tasks.k_2;

public final class TaskUtils {
    private TaskUtils() {
    }

    /** A task already completed with the result. */
    public static k_2 forResult(Object result) {
        b_2 source = new b_2();
        source.a(result);
        return source.a;
    }
}
