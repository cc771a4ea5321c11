/*
 * Loads the mod with an ids file that holds bad, out-of-range and missing entries, then checks
 * that only the bad ones fall back to their defaults, both in use and in the rewritten file.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InvalidIdsTest {
    @TempDir
    Path game;

    @Test
    void invalidOrMissingIdsAreReplacedByDefaultsAndTheFileRewritten() throws Exception {
        // "abc" is not a number, 255 is rejected as an item id, 256 cannot index uu.byId, whose
        // length is 256, and ID_backpack_blue is absent; 6000 and 7000 are accepted.
        String ids = "ID_backpack=abc\nID_backpack_red=255\nID_backpack_green=6000\n"
                + "ID_backpack_yellow=7000\nID_backpackStorageBlock=256\n";
        Path path = CustomIdsTest.loadModWith(game, ids);
        int[] used = {mod_Backpack.backpack.bf, mod_Backpack.backpackRed.bf, mod_Backpack.backpackGreen.bf,
                mod_Backpack.backpackBlue.bf, mod_Backpack.backpackYellow.bf, mod_Backpack.backpackStorage.bn};
        // Order: plain, red, green, blue and yellow item ids, then the storage block id.
        assertArrayEquals(new int[] {9738, 9739, 6000, 9741, 7000, 193}, used);
        // The rewritten file holds the defaults in place of the rejected values, and keeps 6000.
        Properties file = ModLoadTest.readProperties(path.toFile());
        assertEquals("9738", file.getProperty("ID_backpack"));
        assertEquals("9739", file.getProperty("ID_backpack_red"));
        assertEquals("6000", file.getProperty("ID_backpack_green"));
        assertEquals("9741", file.getProperty("ID_backpack_blue"));
        assertEquals("193", file.getProperty("ID_backpackStorageBlock"));
    }
}
