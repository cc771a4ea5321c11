// Stand-in for ModLoader: loads mods and keeps what they register, for the stand-in game to use.
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;

public class ModLoader {
    private static final Minecraft minecraft = new Minecraft();
    private static int nextIcon = 0;
    public static final List<BaseMod> mods = new ArrayList<BaseMod>();
    public static final List<uu> blocks = new ArrayList<uu>();
    /** Display names by item or block id. */
    public static final Map<Integer, String> names = new HashMap<Integer, String>();
    /** Shaped recipes: output, then the 3x3 grid's ingredients row by row (null for an empty cell). */
    public static final Map<iz, Object[]> recipes = new LinkedHashMap<iz, Object[]>();

    /** Creates a mod by its class name, as the game does at start. */
    public static BaseMod loadMod(String className) throws ReflectiveOperationException {
        BaseMod mod = (BaseMod) Class.forName(className).getDeclaredConstructor().newInstance();
        mods.add(mod);
        return mod;
    }

    public static Minecraft getMinecraftInstance() {
        return minecraft;
    }

    /** Reads the mod's image from the classpath and gives it a fresh icon index in the atlas. */
    public static int addOverride(String atlas, String image) {
        URL url = ModLoader.class.getResource(image);
        try {
            if (url == null || ImageIO.read(url) == null) throw new IOException("no image found");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + image + " for " + atlas, e);
        }
        return nextIcon++;
    }

    public static void RegisterTileEntity(Class<? extends ow> type, String id) {
        ow.types.put(id, type);
    }

    public static void RegisterBlock(uu block) {
        blocks.add(block);
    }

    public static void AddName(Object thing, String name) {
        names.put(thing instanceof uu ? ((uu) thing).bn : ((iz) thing).c, name);
    }

    /** Rows of the pattern, then pairs of a character and its ingredient; ' ' is an empty cell. */
    public static void AddRecipe(iz output, Object[] recipe) {
        Object[] cells = new Object[9];
        int rows = 0;
        while (recipe[rows] instanceof String) rows++;
        for (int r = 0; r < rows; r++) {
            String row = (String) recipe[r];
            for (int col = 0; col < row.length(); col++) {
                for (int k = rows; k < recipe.length; k += 2) {
                    if (recipe[k].equals(row.charAt(col))) cells[r * 3 + col] = recipe[k + 1];
                }
            }
        }
        recipes.put(output, cells);
    }

    /** The output for a 3x3 grid of stacks (row by row, null for empty), or null. */
    public static iz craft(iz... grid) {
        for (Map.Entry<iz, Object[]> recipe : recipes.entrySet()) {
            boolean match = true;
            for (int i = 0; i < 9; i++) match &= matches(recipe.getValue()[i], grid[i]);
            iz output = recipe.getKey();
            if (match) return new iz(output.c, output.a, output.i());
        }
        return null;
    }

    /** An item matches any damage, a stack that item and damage. */
    private static boolean matches(Object ingredient, iz stack) {
        if (ingredient == null || stack == null) return ingredient == stack;
        if (ingredient instanceof gm) return stack.c == ((gm) ingredient).bf;
        return stack.c == ((iz) ingredient).c && stack.i() == ((iz) ingredient).i();
    }
}
