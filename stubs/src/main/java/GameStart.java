// Stand-in for the game at play: loads mod_Backpack through ModLoader in the game folder given as the
// argument, plays the world <game folder>/saves/world and prints what the backpacks show.
import java.io.File;

import net.minecraft.client.Minecraft;

public class GameStart {
    public static void main(String[] args) throws Exception {
        System.setProperty("game.dir", args[0]);
        Minecraft.b().mkdirs();
        ModLoader.loadMod("mod_Backpack");
        gs player = new gs();
        fd world = new fd(new fm(new File(Minecraft.b(), "saves/world")));
        // A new world, or one whose backpacks lost their items to changed IDs: craft new ones.
        if (!world.load(player) || !gm.byId.containsKey(player.c.f_(0).c) || !gm.byId.containsKey(player.c.f_(1).c)) {
            iz p = new iz(gm.aD);
            player.c.a(0, player.craft(world, p, p, p, p, null, p, p, p, p));
            player.c.a(1, player.craft(world, p, p, p, p, new iz(gm.aU, 1, 1), p, p, p, p));
            for (int slot = 0; slot < 2; slot++) {
                player.use(player.c.f_(slot), world);
                player.screen.a(0, new iz(gm.B, 5 + slot, 0));
                player.screen.a(13, new iz(gm.aB, 64, 0));
            }
            world.save(player);
            world = new fd(world.w);
            world.load(player);
        }
        for (int slot = 0; slot < 2; slot++) {
            iz backpack = player.c.f_(slot);
            player.use(backpack, world);
            System.out.println("Backpack item " + backpack.c + ", ID " + backpack.i() + ": " + player.screen.c());
            for (int i = 0; i < player.screen.a(); i++) {
                iz stack = player.screen.f_(i);
                if (stack != null) System.out.println("  slot " + i + ": " + stack.a + " of item " + stack.c);
            }
        }
        for (String message : player.chat) System.out.println("Chat: " + message);
    }
}
