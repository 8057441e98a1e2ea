/*
 * Drives ClientEvents through the stubbed client with ticks, mouse moves and key codes, then
 * checks the chat lines, the camera angles and the saved config file. Each test first calls start,
 * which writes the given JSON (or no file) to the config path, builds the mod and registers its
 * keys. start then installs a player that records chat, runs ten ticks and a mouse move, and
 * empties chat. removeConfig deletes the file after each test so that no test sees another's
 * settings.
 */
package MileTix.acd_v2_forge_1_21;

import MileTix.acd_v2_forge_1_21.config.ConfigManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;

import org.junit.After;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class ClientEventsTest {

    private static final Path FILE = Path.of("config", "afk_camera_drift.json");
    private final Minecraft client = Minecraft.getInstance();
    private final List<String> chat = new ArrayList<>();
    private ConfigManager.Config config;

    // Mod jak w Main; ruch myszy na koniec budzi gracza
    private void start(String json) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        // Passing null leaves no file, so loading writes the defaults, which loadsConfig then
        // reads back.
        if (json != null) Files.writeString(FILE, json);
        new Acd_v2_forge_1_21();
        ClientEvents.onKeyRegister(new RegisterKeyMappingsEvent());
        client.player = new Minecraft.Player() {
            @Override
            public void displayClientMessage(Component message, boolean overlay) {
                chat.add(message.getString());
            }
        };
        tick(10);
        moveMouseAndTick();
        chat.clear();
        // Read only after the mod is built, because each load may put a new Config object in
        // place.
        config = ConfigManager.getConfig();
    }

    @After
    public void removeConfig() throws Exception {
        Files.deleteIfExists(FILE);
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) ClientEvents.onClientTick(new TickEvent.ClientTickEvent.Post());
    }

    private void moveMouseAndTick() {
        client.mouseHandler.xpos++;
        tick(1);
    }

    private void press(int keyCode) {
        KeyMapping.set(keyCode, true);
        KeyMapping.set(keyCode, false);
    }

    @Test
    public void loadsConfig() throws Exception {
        start(null);
        assertTrue(Files.readString(FILE).contains("\"idleTimeoutSeconds\": 60"));
        start("{\"idleTimeoutSeconds\": 2}");
        assertEquals(2, config.idleTimeoutSeconds);
        assertTrue(config.modEnabled);
        // An empty file and an unclosed brace both fail to parse, so the defaults stay and the
        // file keeps its text unchanged.
        for (String broken : new String[] {"", "{"}) {
            start(broken);
            assertEquals(60, config.idleTimeoutSeconds);
            assertEquals(broken, Files.readString(FILE));
        }
    }

    @Test
    public void sleepsAfterIdleTimeout() throws Exception {
        start("{\"idleTimeoutSeconds\": 2}");
        // With a 2 second timeout, the sleep message must come on the 39th quiet tick after start
        // and no earlier.
        tick(38);
        assertEquals(List.of(), chat);
        tick(1);
        assertEquals(List.of(config.sleepMessage), chat);
        start("{\"showSleepMessage\": false}");
        // With showSleepMessage off, 1199 ticks on the default 60 second timeout stay silent, yet
        // the non-zero yaw shows the drift still ran.
        tick(1199);
        assertEquals(List.of(), chat);
        assertNotEquals(0f, client.player.getYRot());
    }

    @Test
    public void driftsWhileAfk() throws Exception {
        start(null);
        // Key code 66 forces AFK at once, so a single tick already moves the camera; the delta of
        // 0 demands exact float equality with these formulas.
        press(66);
        tick(1);
        assertEquals((float) Math.sin(0.03f) * 0.15f, client.player.getYRot(), 0f);
        assertEquals((float) Math.cos(0.03f * 0.7f) * 0.1f, client.player.getXRot(), 0f);
    }

    @Test
    public void wakesOnMouseOrMovementKey() throws Exception {
        start("{\"idleTimeoutSeconds\": 1}");
        tick(19);
        moveMouseAndTick();
        tick(19);
        // Holding forward (code 87 in the stubbed options) for one tick wakes the player just as
        // the mouse move did.
        KeyMapping.set(87, true);
        tick(1);
        KeyMapping.set(87, false);
        assertEquals(List.of(config.sleepMessage, config.wakeUpMessage, config.sleepMessage, config.wakeUpMessage), chat);
    }

    @Test
    public void toggleKeySavesModEnabled() throws Exception {
        start("{\"idleTimeoutSeconds\": 1}");
        // Code 86 switches the mod off, and after 100 ticks the file holds modEnabled false, so
        // the toggle is saved to disk.
        press(86);
        tick(100);
        assertTrue(Files.readString(FILE).contains("\"modEnabled\": false"));
        press(86);
        tick(1);
        assertEquals(List.of(config.toggleOffMessage, config.toggleOnMessage), chat);
    }

    @Test
    public void forceKeyMakesAfkAtOnce() throws Exception {
        start(null);
        press(66);
        // Ten moves right after forcing add no wake-up message.
        for (int i = 0; i < 10; i++) moveMouseAndTick();
        assertEquals(List.of(config.forceAfkMessage), chat);
        moveMouseAndTick();
        // In the expected chat the wake-up comes before the toggle-off, and the force key pressed
        // while the mod is off adds nothing.
        press(86);
        press(66);
        tick(1);
        assertEquals(List.of(config.forceAfkMessage, config.wakeUpMessage, config.toggleOffMessage), chat);
    }
}
