// Zastępnik klienta Minecrafta.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Options options = new Options();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static class Player {
        private float yRot, xRot;

        /**
         * The overlay flag is ignored here; in Minecraft it sends the message to the action bar
         * instead of chat.
         */
        public void displayClientMessage(Component message, boolean overlay) {
            System.out.println("[CHAT] " + message.getString());
        }

        public float getYRot() {
            return yRot;
        }

        public void setYRot(float yRot) {
            this.yRot = yRot;
        }

        public float getXRot() {
            return xRot;
        }

        public void setXRot(float xRot) {
            this.xRot = xRot;
        }
    }

    public static class MouseHandler {
        /**
         * Set directly here, while the game's handler updates its position from window input.
         */
        public double xpos;
        public double ypos;

        public double xpos() {
            return xpos;
        }

        public double ypos() {
            return ypos;
        }
    }

    // Domyślne klawisze gry (GLFW)
    public static class Options {
        public final KeyMapping keyUp = new KeyMapping("key.forward", 87, null),
                keyDown = new KeyMapping("key.back", 83, null),
                keyLeft = new KeyMapping("key.left", 65, null),
                keyRight = new KeyMapping("key.right", 68, null),
                keyJump = new KeyMapping("key.jump", 32, null),
                keyShift = new KeyMapping("key.sneak", 340, null),
                keyAttack = new KeyMapping("key.attack", 0, null),
                keyUse = new KeyMapping("key.use", 1, null);
    }
}
