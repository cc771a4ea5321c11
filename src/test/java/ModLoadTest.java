import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {
    @TempDir
    static Path game;
    /**
     * The instance from the one load in start(), checked by the tests that follow.
     */
    static BaseMod mod;

    /** Reads a properties file the mod wrote. */
    static Properties readProperties(File file) throws IOException {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties;
    }

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("game.dir", game.toString());
        mod = ModLoader.loadMod("mod_Backpack");
    }

    @Test
    void loadingRegistersItemsBlockNamesAndRecipes() {
        assertEquals("Beta 1.7.3", mod.Version());
        assertSame(mod_Backpack.backpackYellow, gm.byId.get(mod_Backpack.backpackYellow.bf));
        assertSame(mod_Backpack.backpackStorage, uu.byId[mod_Backpack.backpackStorage.bn]);
        // fd.load uses this name to create the tile entity again from a save.
        assertEquals(TileEntityBackpack.class, ow.types.get("BackpackStorage"));
        assertTrue(ModLoader.blocks.contains(mod_Backpack.backpackStorage));
        assertEquals("Backpack", ModLoader.names.get(mod_Backpack.backpackBlue.bf));
        assertEquals("Unbreakable Backpack Inventory Storage", ModLoader.names.get(mod_Backpack.backpackStorage.bn));
        // One recipe each for the plain backpack and the four colours.
        assertEquals(5, ModLoader.recipes.size());
    }

    @Test
    void missingIdFileIsWrittenWithTheDefaultsThatAreUsed() throws Exception {
        // The folder started without backpack.properties, so this file was written by the load
        // with the default ids.
        Properties file = readProperties(game.resolve("backpack.properties").toFile());
        assertEquals("9738", file.getProperty("ID_backpack"));
        assertEquals("9742", file.getProperty("ID_backpack_yellow"));
        assertEquals("193", file.getProperty("ID_backpackStorageBlock"));
        assertEquals(9738, mod_Backpack.backpack.bf);
        assertEquals(9742, mod_Backpack.backpackYellow.bf);
        assertEquals(193, mod_Backpack.backpackStorage.bn);
    }
}
