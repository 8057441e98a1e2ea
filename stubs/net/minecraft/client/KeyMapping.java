// Zastępnik KeyMapping z Minecrafta; set() gra klawiaturę.
package net.minecraft.client;

import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {

    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int keyCode;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        ALL.add(this);
    }

    // Wciśnięcie dodaje kliknięcie do kolejki
    public static void set(int keyCode, boolean down) {
        // Minecraft's set only changes the held state, and clicks come from click.
        for (KeyMapping key : ALL) {
            if (key.keyCode == keyCode) {
                key.down = down;
                if (down) key.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public String getName() {
        return name;
    }

    public record Category(ResourceLocation id) {
        public static Category register(ResourceLocation id) {
            return new Category(id);
        }
    }
}
