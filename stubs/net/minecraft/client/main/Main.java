// Zastępnik gry z Forge: mod i polecenia ze standardowego wejścia.
package net.minecraft.client.main;

import MileTix.acd_v2_forge_1_21.Acd_v2_forge_1_21;
import MileTix.acd_v2_forge_1_21.ClientEvents;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import java.util.Scanner;

public class Main {

    public static void main(String[] args) {
        new Acd_v2_forge_1_21();
        ClientEvents.onKeyRegister(new RegisterKeyMappingsEvent());
        ClientEvents.onClientSetup(new FMLClientSetupEvent());

        Minecraft client = Minecraft.getInstance();
        client.player = new Minecraft.Player();

        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            switch (in.next()) {
                case "tick" -> {
                    // Ticks run only on a tick command here, whereas the game fires client ticks
                    // itself, about twenty each second.
                    for (int i = in.nextInt(); i > 0; i--) ClientEvents.onClientTick(new TickEvent.ClientTickEvent.Post());
                }
                case "mouse" -> {
                    client.mouseHandler.xpos = in.nextDouble();
                    client.mouseHandler.ypos = in.nextDouble();
                }
                case "press" -> KeyMapping.set(in.nextInt(), true);
                case "release" -> KeyMapping.set(in.nextInt(), false);
                case "look" -> System.out.println("yaw " + client.player.getYRot() + " pitch " + client.player.getXRot());
            }
        }
    }
}
