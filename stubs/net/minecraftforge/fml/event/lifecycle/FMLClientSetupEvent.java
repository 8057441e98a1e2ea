// Zastępnik FMLClientSetupEvent z Forge.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
