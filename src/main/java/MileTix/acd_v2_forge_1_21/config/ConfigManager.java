/*
 * Keeps the mod's settings in one static Config that is read from and written to a pretty-printed
 * JSON file in the config folder, named after the mod id. loadConfig starts from defaults. If the
 * file is absent it writes those defaults out; otherwise it replaces them with the parsed file.
 * getConfig returns null until loadConfig has run.
 */
package MileTix.acd_v2_forge_1_21.config;

import MileTix.acd_v2_forge_1_21.Acd_v2_forge_1_21;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigManager {

    private static final Path CONFIG_FILE = Path.of("config", Acd_v2_forge_1_21.MODID + ".json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Config config;

    public static class Config {
        public boolean modEnabled = true;
        public int idleTimeoutSeconds = 60;
        public boolean showSleepMessage = true;
        public boolean showWakeUpMessage = true;
        public String sleepMessage = "You are AFK.";
        public String forceAfkMessage = "AFK forced.";
        public String wakeUpMessage = "Welcome back!";
        public String toggleOnMessage = "AFK drift on";
        public String toggleOffMessage = "AFK drift off";
    }

    public static void loadConfig() {
        config = new Config();
        if (!Files.exists(CONFIG_FILE)) {
            saveConfig();
            return;
        }
        try {
            // Fields missing from the JSON keep their initializer values, because Config has a
            // no-arg constructor for Gson to use. An empty file makes Gson return null, so that
            // case is turned into an error and the defaults set above stay.
            Config loaded = GSON.fromJson(Files.readString(CONFIG_FILE), Config.class);
            if (loaded == null) throw new JsonParseException("pusty plik");
            config = loaded;
        } catch (IOException | JsonParseException e) {
            Acd_v2_forge_1_21.LOGGER.error("Błąd wczytywania {}: {}", CONFIG_FILE, e.toString());
        }
    }

    public static void saveConfig() {
        try {
            // The config folder is created first so that the first save on a fresh setup does not
            // fail.
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(config));
        } catch (IOException e) {
            Acd_v2_forge_1_21.LOGGER.error("Błąd zapisu {}: {}", CONFIG_FILE, e.toString());
        }
    }

    public static Config getConfig() {
        return config;
    }
}
