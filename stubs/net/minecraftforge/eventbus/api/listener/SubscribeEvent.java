// Zastępnik adnotacji @SubscribeEvent z EventBus 7 Forge.
package net.minecraftforge.eventbus.api.listener;

public @interface SubscribeEvent {
}
