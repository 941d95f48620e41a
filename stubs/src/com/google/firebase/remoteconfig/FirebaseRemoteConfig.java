// Stand-in for Firebase Remote Config 19's FirebaseRemoteConfig: its "console" is the classpath
// resource /remote_config.properties; fetch() reads it on the main thread, activateFetched() makes
// the fetched values current. Not the real SDK; it reaches no server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {

    /** The stand-in's console: a properties file on the classpath. */
    static final String CONSOLE_RESOURCE = "/remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are only stored: fetch here reads the console every time, while the real
        // SDK skips fetching within the minimum fetch interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the console on the main thread; the task fails if the file cannot be read. */
    public Task<Void> fetch() {
        return Tasks.call(() -> {
            Map<String, String> values = readConsole();
            synchronized (FirebaseRemoteConfig.this) {
                fetched = values;
            }
            return null;
        });
    }

    /** Makes the fetched values current; true if there were fetched values to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The current (activated) value, or "" for an unknown key. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readConsole() throws IOException {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(CONSOLE_RESOURCE)) {
            if (in == null) {
                throw new IOException("Stand-in console " + CONSOLE_RESOURCE + " not found");
            }
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (String name : properties.stringPropertyNames()) {
                values.put(name, properties.getProperty(name));
            }
            return values;
        }
    }
}
