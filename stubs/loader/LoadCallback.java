// Plain type for emoji2's MetadataRepoLoaderCallback: only the member TaskRunnable calls.
package loader;

public interface LoadCallback {
    void onFailed(Throwable throwable);
}
