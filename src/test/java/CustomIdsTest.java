/*
 * Writes a user's own ids file into a fresh game folder, loads the mod, and checks that those ids
 * are used and that the file's bytes, comment included, are left unchanged.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomIdsTest {
    /**
     * An instance field, so each test gets its own empty folder.
     */
    @TempDir
    Path game;

    /** Writes backpack.properties in the game folder, then loads the mod from it. */
    static Path loadModWith(Path game, String ids) throws Exception {
        // The file is written before the load so the mod reads it, and its path is returned for
        // the caller to read back afterwards.
        Path file = Files.write(game.resolve("backpack.properties"), ids.getBytes("UTF-8"));
        System.setProperty("game.dir", game.toString());
        ModLoader.loadMod("mod_Backpack");
        return file;
    }

    @Test
    void validIdsOfTheUsersOwnAreUsedAndTheFileLeftAsItWas() throws Exception {
        String ids = "# mine\nID_backpack=5000\nID_backpack_red=5001\nID_backpack_green=5002\n"
                + "ID_backpack_blue=5003\nID_backpack_yellow=5004\nID_backpackStorageBlock=200\n";
        Path file = loadModWith(game, ids);
        assertEquals(5000, mod_Backpack.backpack.bf);
        assertEquals(5003, mod_Backpack.backpackBlue.bf);
        assertEquals(200, mod_Backpack.backpackStorage.bn);
        // Byte-for-byte equality, the "# mine" line included, shows that valid ids leave the file
        // untouched.
        assertEquals(ids, new String(Files.readAllBytes(file), "UTF-8"));
    }
}
