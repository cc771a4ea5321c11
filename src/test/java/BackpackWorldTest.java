import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackpackWorldTest {
    /**
     * The storage position the tests expect: the first two backpacks crafted in a world are found
     * at x 1 and x 2 on this row.
     */
    static final int HEIGHT = 1, STORAGE_Z = 1000000;
    /**
     * The ring ingredient; around() puts it in all eight outer cells.
     */
    static final iz P = new iz(gm.aD);

    /**
     * Static, so JUnit makes one folder for the class and fills it in before start() reads it.
     */
    @TempDir
    static Path game;
    gs player = new gs();

    @BeforeAll
    static void start() throws Exception {
        // Must be set before the load, because Minecraft.b() reads game.dir to find the game
        // folder that saves and id files go under.
        System.setProperty("game.dir", game.toString());
        ModLoader.loadMod("mod_Backpack");
    }

    static fd world(String name) {
        return new fd(new fm(game.resolve("saves").resolve(name).toFile()));
    }

    /**
     * Cells run row by row, so index 4 is the centre; a null centre is the plain backpack recipe.
     */
    static iz[] around(iz centre) {
        return new iz[] {P, P, P, P, centre, P, P, P, P};
    }

    static File namesFile(fd world) {
        return new File(world.w.a(), "backpack_names.cfg");
    }

    @Test
    void craftingGivesTheBackpackOfItsCentre() {
        assertEquals(mod_Backpack.backpack.bf, ModLoader.craft(around(null)).c);
        gm[] coloured = {mod_Backpack.backpackRed, mod_Backpack.backpackGreen, mod_Backpack.backpackBlue,
                mod_Backpack.backpackYellow};
        // Centre damages 1, 2, 4 and 11 pair up in order with red, green, blue and yellow; damage
        // 3, or a different centre item, matches no recipe.
        int[] dyes = {1, 2, 4, 11};
        for (int k = 0; k < 4; k++) {
            assertEquals(coloured[k].bf, ModLoader.craft(around(new iz(gm.aU, 1, dyes[k]))).c);
        }
        assertNull(ModLoader.craft(around(new iz(gm.aU, 1, 3))));
        assertNull(ModLoader.craft(around(new iz(gm.B))));
    }

    @Test
    void craftedBackpacksGetStorageAndADefaultName() throws Exception {
        fd world = world("craft");
        // gs.craft runs the crafted hook, so each craft in a fresh world gets the next damage:
        // first 1, then 2.
        assertEquals(1, player.craft(world, around(null)).i());
        assertEquals(2, player.craft(world, around(null)).i());
        int storage = mod_Backpack.backpackStorage.bn;
        assertEquals(storage, world.a(2, HEIGHT, STORAGE_Z));
        assertTrue(world.b(1, HEIGHT, STORAGE_Z) instanceof TileEntityBackpack);
        // fd.f gives every placed storage block its own tile entity.
        assertNotSame(world.b(1, HEIGHT, STORAGE_Z), world.b(2, HEIGHT, STORAGE_Z));
        Properties names = ModLoadTest.readProperties(namesFile(world));
        assertEquals("Backpack 2", names.getProperty("backpack_2"));
    }

    @Test
    void rightClickOpensTheBackpacksScreen() {
        fd world = world("open");
        player.use(player.craft(world, around(null)), world);
        // The screen is the storage tile entity itself, with 27 slots.
        assertSame(world.b(1, HEIGHT, STORAGE_Z), player.screen);
        assertEquals(27, player.screen.a());
        assertEquals("Backpack 1", player.screen.c());
        assertTrue(player.chat.isEmpty());
    }

    @Test
    void shiftCraftedBackpackGetsStorageWhenFirstUsed() {
        fd world = world("shift");
        // ModLoader.craft skips the crafted hook, as shift-clicking does, so the first use has to
        // assign damage 1 and post the one warning.
        iz backpack = ModLoader.craft(around(null));
        player.use(backpack, world);
        assertEquals(Arrays.asList("Don't use SHIFT for crafting backpacks next time!"), player.chat);
        assertEquals(1, backpack.i());
        assertSame(world.b(1, HEIGHT, STORAGE_Z), player.screen);
    }

    @Test
    void openScreenTakesAndGivesStacks() {
        fd world = world("use");
        player.use(player.craft(world, around(null)), world);
        lw screen = player.screen;
        // Of 70 items, the slot keeps 64; taking 10 then splits off a stack and leaves 54, and
        // taking all 54 empties the slot.
        screen.a(0, new iz(gm.B, 70, 0));
        assertEquals(64, screen.f_(0).a);
        iz part = screen.a(0, 10);
        assertEquals(10, part.a);
        assertEquals(gm.B.bf, part.c);
        assertEquals(54, screen.f_(0).a);
        assertEquals(54, screen.a(0, 54).a);
        assertNull(screen.f_(0));
        assertTrue(screen.a_(player));
        // Placing the block again puts a new tile entity at the position, so the screen that was
        // held before answers false.
        world.f(1, HEIGHT, STORAGE_Z, mod_Backpack.backpackStorage.bn);
        assertFalse(screen.a_(player));
    }

    @Test
    void contentsSurviveSavingAndLoadingTheWorld() throws Exception {
        fd world = world("save");
        iz backpack = player.craft(world, around(null));
        player.use(backpack, world);
        player.screen.a(26, new iz(gm.B, 7, 3));
        world.save(player);
        // A new fd on the same folder starts empty, so the contents can only come back through
        // load.
        fd loaded = new fd(world.w);
        gs rejoined = new gs();
        loaded.load(rejoined);
        rejoined.use(backpack, loaded);
        iz stack = rejoined.screen.f_(26);
        assertEquals(gm.B.bf, stack.c);
        assertEquals(7, stack.a);
        assertEquals(3, stack.i());
    }

    @Test
    void savingMovesStoredBackpacksIntoFreeOrSmallCommonSlots() throws Exception {
        fd world = world("nested");
        player.use(player.craft(world, around(null)), world);
        // Inventory slot 0 is left free, slots 1 to 3 hold small stacks (5, 11 and 10 items), and
        // every other slot of the 36 is full.
        for (int t = 0; t < 36; t++) player.c.a(t, new iz(gm.aD, 1, 0));
        player.c.a(0, null);
        player.c.a(1, new iz(gm.B, 5, 0));
        player.c.a(2, new iz(gm.B, 11, 0));
        player.c.a(3, new iz(gm.aB, 10, 0));
        // Screen slots 0 to 3 get plain backpacks 11 to 14, and slot 4 gets a red one.
        for (int i = 0; i < 4; i++) player.screen.a(i, new iz(mod_Backpack.backpack, 1, 11 + i));
        player.screen.a(4, new iz(mod_Backpack.backpackRed, 1, 20));
        // Captures System.out to check the printed warning, and restores it in finally so output
        // from later tests is not lost.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            world.save(player);
        } finally {
            System.setOut(out);
        }
        // Backpack 11 goes into the free slot, 12 replaces the 5-stack and 13 the 10-stack, while
        // the 11-stack stays; 14 and the red backpack remain in storage.
        assertEquals(11, player.c.f_(0).i());
        assertEquals(12, player.c.f_(1).i());
        assertEquals(gm.B.bf, player.c.f_(2).c);
        assertEquals(13, player.c.f_(3).i());
        assertEquals(mod_Backpack.backpack.bf, player.c.f_(3).c);
        assertNull(player.c.f_(36));
        assertEquals(14, player.screen.f_(3).i());
        assertEquals(mod_Backpack.backpackRed.bf, player.screen.f_(4).c);
        assertTrue(printed.toString().contains("These backpacks will be lost."));
    }

    @Test
    void namesFileIsSortedAndEditedNamesShowOnceTheWorldChanges() throws Exception {
        fd first = world("names1"), second = world("names2");
        iz backpack = null;
        // Crafts twelve backpacks, so the string order of their keys (backpack_1, backpack_10,
        // backpack_11, backpack_12, backpack_2, ...) differs from number order.
        for (int i = 0; i < 12; i++) backpack = player.craft(first, around(null));
        List<String> lines = Files.readAllLines(namesFile(first).toPath());
        assertEquals("# ###### Backpack mod ######", lines.get(1));
        List<String> keys = new ArrayList<String>();
        for (String line : lines) if (!line.startsWith("#")) keys.add(line.substring(0, line.indexOf('=')));
        List<String> sorted = new ArrayList<String>(keys);
        Collections.sort(sorted);
        assertEquals(12, keys.size());
        assertEquals(sorted, keys);

        // Crafting in a second world changes the world before the first world's backpack is used
        // again.
        iz other = player.craft(second, around(null));
        Properties names = ModLoadTest.readProperties(namesFile(first));
        names.setProperty("backpack_12", "Tools");
        // Properties.store writes in hash order; reading the file back does not depend on that
        // order.
        try (OutputStream out = Files.newOutputStream(namesFile(first).toPath())) {
            names.store(out, null);
        }
        player.use(backpack, first);
        assertEquals("Tools", player.screen.c());
        // Each world has its own names file, so this world's backpack 1 keeps its default name.
        player.use(other, second);
        assertEquals("Backpack 1", player.screen.c());
    }
}
