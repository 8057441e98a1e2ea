/*
 * Detects when the client player stops giving input and, after a configured idle time, slowly
 * sways the camera until input returns. The two key mappings are registered first. Every client
 * tick then drains their presses (toggle the feature, or force the idle state), tracks mouse
 * position and movement keys, counts idle ticks and applies the drift. All state lives in static
 * fields shared across ticks, and resetAFK is the only place that returns to the awake state.
 */
package MileTix.acd_v2_forge_1_21;

import MileTix.acd_v2_forge_1_21.config.ConfigManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Acd_v2_forge_1_21.MODID, value = Dist.CLIENT)
public class ClientEvents {

    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(ResourceLocation.fromNamespaceAndPath(Acd_v2_forge_1_21.MODID, "main"));
    public static KeyMapping toggleKeyBinding;
    public static KeyMapping forceAfkKeyBinding;

    /**
     * Ticks since the last detected input, compared against idleTimeoutSeconds * 20.
     */
    private static int idleTicks = 0;
    private static boolean isAFK = false;
    private static double lastMouseX = 0.0;
    private static double lastMouseY = 0.0;
    /**
     * Phase of the sway: it advances each AFK tick and restarts at 0 on every fall asleep, so each
     * drift begins the same way.
     */
    private static float driftTime = 0.0f;

    // Licznik ochronny w tickach
    private static int forceAfkCooldown = 0;

    // --- INICJALIZACJA I REJESTRACJA ---
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ConfigManager.loadConfig();
    }

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        toggleKeyBinding = new KeyMapping(
                "key.afk_camera_drift.toggle",
                86, // Klawisz V
                CATEGORY
        );

        forceAfkKeyBinding = new KeyMapping(
                "key.afk_camera_drift.force",
                66, // Klawisz B
                CATEGORY
        );

        // The fields stay null until this event fires, which is why the tick handler checks them
        // before use.
        event.register(toggleKeyBinding);
        event.register(forceAfkKeyBinding);
    }

    // --- PĘTLA GŁÓWNA (Odpalana 20 razy na sekundę) ---
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) return;

        // --- OBSŁUGA KLAWISZY ---
        if (toggleKeyBinding != null) {
            // Drains every press queued since the last tick, so two presses in one tick toggle
            // twice and end where they started.
            while (toggleKeyBinding.consumeClick()) {
                ConfigManager.getConfig().modEnabled = !ConfigManager.getConfig().modEnabled;
                ConfigManager.saveConfig();

                String msg = ConfigManager.getConfig().modEnabled ? ConfigManager.getConfig().toggleOnMessage : ConfigManager.getConfig().toggleOffMessage;
                client.player.displayClientMessage(Component.literal(msg), false);

                // Disabling clears the AFK state so the drift stops at once and, after
                // re-enabling, idle counting starts from zero.
                if (!ConfigManager.getConfig().modEnabled) {
                    resetAFK();
                }
            }
        }

        if (forceAfkKeyBinding != null) {
            while (forceAfkKeyBinding.consumeClick()) {
                if (ConfigManager.getConfig().modEnabled && !isAFK) {
                    isAFK = true;
                    driftTime = 0.0f;
                    // Sets the counter to the threshold a natural sleep would reach, for example
                    // 60 s gives 1200 ticks; while AFK the counter no longer grows.
                    idleTicks = ConfigManager.getConfig().idleTimeoutSeconds * 20;

                    // Aktywuj blokadę ochronną na 10 ticków
                    forceAfkCooldown = 10;

                    if (ConfigManager.getConfig().showSleepMessage) {
                        client.player.displayClientMessage(Component.literal(ConfigManager.getConfig().forceAfkMessage), false);
                    }
                }
            }
        }

        // Key handling runs before this return, so the toggle key still works while the feature is
        // off.
        if (!ConfigManager.getConfig().modEnabled) return;

        // --- ZABEZPIECZENIE PRZED BŁĘDNYM BUDZENIEM PO WYMUSZENIU AFK ---
        if (forceAfkCooldown > 0) {
            forceAfkCooldown--;
            // Podczas blokady po prostu cicho aktualizujemy kursor, nie zważając na zmiany
            lastMouseX = client.mouseHandler.xpos();
            // Keeping the stored position current means the first check after the cooldown
            // compares against the latest cursor position, not one from before the force.
            lastMouseY = client.mouseHandler.ypos();
        } else {
            // WYKRYWANIE MYSZKI I KLAWIATURY (TYLKO PO UPŁYWIE COOLDOWNU)
            boolean actionDetected = false;
            double currentMouseX = client.mouseHandler.xpos();
            double currentMouseY = client.mouseHandler.ypos();
            // Any change at all in cursor coordinates counts as activity.
            if (currentMouseX != lastMouseX || currentMouseY != lastMouseY) {
                actionDetected = true;
                lastMouseX = currentMouseX;
                lastMouseY = currentMouseY;
            }

            // Only these eight movement and action keys count; other keys such as chat or
            // inventory do not wake or reset the timer.
            if (client.options.keyUp.isDown() || client.options.keyDown.isDown() ||
                    client.options.keyLeft.isDown() || client.options.keyRight.isDown() ||
                    client.options.keyJump.isDown() || client.options.keyShift.isDown() ||
                    client.options.keyAttack.isDown() || client.options.keyUse.isDown()) {
                actionDetected = true;
            }

            // WYBUDZANIE
            if (actionDetected) {
                if (isAFK) {
                    resetAFK();
                    if (ConfigManager.getConfig().showWakeUpMessage) {
                        client.player.displayClientMessage(Component.literal(ConfigManager.getConfig().wakeUpMessage), false);
                    }
                }
                // Activity restarts the idle count even when the player was not AFK.
                idleTicks = 0;
            }
        }

        // USYPIANIE
        if (!isAFK) {
            idleTicks++;
            // With timeout 0 the player falls asleep on the first tick, because idleTicks is
            // already 1.
            if (idleTicks >= ConfigManager.getConfig().idleTimeoutSeconds * 20) {
                isAFK = true;
                driftTime = 0.0f;

                if (ConfigManager.getConfig().showSleepMessage) {
                    client.player.displayClientMessage(Component.literal(ConfigManager.getConfig().sleepMessage), false);
                }
            }
        }

        // PRACA KAMERY
        if (isAFK) {
            driftTime += 0.03f;
            // Yaw changes by at most 0.15 degrees per tick; the sine repeats every 2π/0.03 ≈ 209
            // ticks (about 10.5 s), so the view swings roughly 10 degrees one way and back.
            client.player.setYRot(client.player.getYRot() + (float)Math.sin(driftTime) * 0.15f);
            // Pitch uses a slower phase (period ≈ 299 ticks) and a smaller step, so the two axes
            // drift out of step instead of tracing a fixed loop.
            client.player.setXRot(client.player.getXRot() + (float)Math.cos(driftTime * 0.7f) * 0.1f);
        }
    }

    // --- RESETOWANIE ---
    private static void resetAFK() {
        isAFK = false;
        idleTicks = 0;
        driftTime = 0.0f;
    }
}
