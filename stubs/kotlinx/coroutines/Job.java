// Plain type for kotlinx coroutines' Job: only the member TaskCallback calls.
package kotlinx.coroutines;

import completion.CompletionCallback;

public interface Job {
    void b0(CompletionCallback handler);
}
