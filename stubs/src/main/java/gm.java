// Stand-in for the game's item: registered by id, with what using or crafting it does.
import java.util.HashMap;
import java.util.Map;

public class gm {
    public static final Map<Integer, gm> byId = new HashMap<Integer, gm>();
    public static final gm B = new gm(256), aB = new gm(257), aD = new gm(258), aU = new gm(259);

    public final int bf;
    protected int maxDamage, maxStackSize = 64, icon;
    protected boolean hasSubtypes;
    protected String name;

    public gm(int id) {
        bf = id;
        byId.put(id, this);
    }

    public void e(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public void d(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public void a(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
    }

    public gm c(int icon) {
        this.icon = icon;
        return this;
    }

    public gm a(String name) {
        this.name = name;
        return this;
    }

    /** Used (right-click); returns the stack. */
    public iz a(iz stack, fd world, gs player) {
        return stack;
    }

    /** Crafted: called when a crafted stack is taken from the grid, not when it is shift-clicked out. */
    public void b(iz stack, fd world, gs player) {
    }
}
