// Stand-in for the game's world: blocks and tile entities by position, saved to level.dat in its save folder.
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class fd {
    public final fm w;
    private HashMap<String, Integer> blocks = new HashMap<String, Integer>();
    private final Map<String, ow> tileEntities = new HashMap<String, ow>();

    public fd(fm saveHandler) {
        w = saveHandler;
    }

    private static String key(int x, int y, int z) {
        return x + "," + y + "," + z;
    }

    /** The block id at x, y, z; 0 where there is none. */
    public int a(int x, int y, int z) {
        Integer id = blocks.get(key(x, y, z));
        return id == null ? 0 : id;
    }

    public ow b(int x, int y, int z) {
        return tileEntities.get(key(x, y, z));
    }

    /** Places a block; a block with a tile entity gets a new one of its own. */
    public void f(int x, int y, int z, int id) {
        blocks.put(key(x, y, z), id);
        if (uu.byId[id] instanceof rw) {
            ow tileEntity = ((rw) uu.byId[id]).a_();
            tileEntity.e = x;
            tileEntity.f = y;
            tileEntity.g = z;
            add(tileEntity);
        }
    }

    /** Tells the renderer that the block changed; the stand-in has none. */
    public void j(int x, int y, int z) {
    }

    private void add(ow tileEntity) {
        tileEntity.d = this;
        tileEntities.put(key(tileEntity.e, tileEntity.f, tileEntity.g), tileEntity);
    }

    private File levelFile() {
        return new File(w.a(), "level.dat");
    }

    /** Saves the blocks, each tile entity as it writes itself, and the player's inventory, as the game does on quit. */
    public void save(gs player) throws IOException {
        nu level = new nu();
        sp list = new sp();
        for (ow tileEntity : tileEntities.values()) {
            nu tag = new nu();
            tileEntity.b(tag);
            list.a(tag);
        }
        level.a("TileEntities", list);
        level.put("Blocks", blocks);
        level.put("Inventory", player.c.slots);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(levelFile()))) {
            out.writeObject(level);
        }
    }

    /** Loads the saved world into this one, as the game does on rejoin; false when it was never saved. */
    @SuppressWarnings("unchecked")
    public boolean load(gs player) throws IOException, ReflectiveOperationException {
        if (!levelFile().exists()) return false;
        nu level;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(levelFile()))) {
            level = (nu) in.readObject();
        }
        blocks = (HashMap<String, Integer>) level.get("Blocks");
        for (nu tag : level.l("TileEntities")) {
            ow tileEntity = ow.types.get(tag.get("id")).getDeclaredConstructor().newInstance();
            tileEntity.a(tag);
            add(tileEntity);
        }
        player.c.slots = (iz[]) level.get("Inventory");
        return true;
    }
}
