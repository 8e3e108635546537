/*
 * Holds the executor, a remote and a default ConfigCache, and a set of ConfigListener objects, and
 * offers two helpers. keysOf copies the keys of one cache's container into a new set. addListener
 * registers a listener while holding the set's lock.
 */
package app.tasks;

import config.ConfigListener;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class ConfigRepository {
    public final Executor executor;
    public final ConfigCache remoteConfig;
    public final ConfigCache defaultConfig;
    public final HashSet listeners = new HashSet();

    static {
        Charset.forName("UTF-8");
    }

    // Case-insensitive spellings accepted as boolean true / false.
    public static final Pattern truePattern = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
    public static final Pattern falsePattern = Pattern.compile("^(0|false|f|no|n|off|)$", 2);

    public ConfigRepository(Executor executor, ConfigCache remoteConfig, ConfigCache defaultConfig) {
        this.executor = executor;
        this.remoteConfig = remoteConfig;
        this.defaultConfig = defaultConfig;
    }

    /**
     * Returns an empty set when the cache has no container; otherwise each key from
     * container.configs is added, so repeated keys appear once.
     */
    public static HashSet keysOf(ConfigCache cache) {
        HashSet keySet = new HashSet();
        ConfigContainer container = cache.getContainer();
        if (container == null) {
            return keySet;
        }
        Iterator<String> keys = container.configs.keys();
        while (keys.hasNext()) {
            keySet.add(keys.next());
        }
        return keySet;
    }

    public final void addListener(ConfigListener listener) {
        // HashSet is not thread-safe, so the add holds the set's monitor; code that reads the set
        // needs the same lock for this guard to mean anything.
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }
}
