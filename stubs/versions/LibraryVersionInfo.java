// Plain type for Firebase platforminfo's LibraryVersion: only the constructor TaskCallback calls.
package versions;

public final class LibraryVersionInfo {
    private final String libraryName;
    private final String version;

    public LibraryVersionInfo(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
