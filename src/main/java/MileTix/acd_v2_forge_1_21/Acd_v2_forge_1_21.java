/*
 * Mod entry point: on construction it logs a startup line and loads the configuration, which the
 * client tick handler later reads for its switches, timeouts and messages.
 */
package MileTix.acd_v2_forge_1_21;

import MileTix.acd_v2_forge_1_21.config.ConfigManager;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(Acd_v2_forge_1_21.MODID)
public class Acd_v2_forge_1_21 {

    public static final String MODID = "afk_camera_drift";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Acd_v2_forge_1_21() {
        LOGGER.info("AFK Camera Drift ładuje się poprawnie!");
        ConfigManager.loadConfig(); // Ładowanie konfiguracji przy tworzeniu moda
    }
}
