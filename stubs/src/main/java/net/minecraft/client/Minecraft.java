// Stand-in for the game's client class: only the game folder that the backpack mod asks for.
package net.minecraft.client;

import java.io.File;

public class Minecraft {
    /** The game folder: the system property game.dir, else the working directory. */
    public static File b() {
        return new File(System.getProperty("game.dir", "."));
    }
}
