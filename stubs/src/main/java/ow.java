// Stand-in for the game's tile entity: its world and position, saved under its registered name.
import java.util.HashMap;
import java.util.Map;

public class ow {
    /** Tile entity classes by the name ModLoader.RegisterTileEntity gave them. */
    public static final Map<String, Class<? extends ow>> types = new HashMap<String, Class<? extends ow>>();

    public fd d;
    public int e, f, g;

    public void a(nu tag) {
        e = (Integer) tag.get("x");
        f = (Integer) tag.get("y");
        g = (Integer) tag.get("z");
    }

    public void b(nu tag) {
        for (Map.Entry<String, Class<? extends ow>> type : types.entrySet()) {
            if (type.getValue() == getClass()) tag.put("id", type.getKey());
        }
        tag.put("x", e);
        tag.put("y", f);
        tag.put("z", g);
    }

    /** Contents changed; the stand-in saves every tile entity anyway. */
    public void y_() {
    }
}
