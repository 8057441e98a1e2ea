// Zastępnik TickEvent z Forge.
package net.minecraftforge.event;

public class TickEvent {

    public static class ClientTickEvent {
        public static class Post {
        }
    }
}
