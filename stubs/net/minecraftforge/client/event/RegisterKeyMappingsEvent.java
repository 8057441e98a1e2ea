// Zastępnik RegisterKeyMappingsEvent z Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {

    public void register(KeyMapping key) {
        // Only prints the name, whereas Forge adds the key to the game options so it appears in
        // the controls screen.
        System.out.println("Registered key " + key.getName());
    }
}
