// Stand-in for the game's player: an inventory, chat, and the chest screen open on an inventory.
import java.util.ArrayList;
import java.util.List;

public class gs {
    public final PlayerInventory c = new PlayerInventory();
    public final List<String> chat = new ArrayList<String>();
    /** The inventory whose chest screen is open. */
    public lw screen;

    public void b(String message) {
        chat.add(message);
    }

    public void a(lw inventory) {
        screen = inventory;
    }

    /** Takes the output of the crafting grid, which calls the item's crafted hook. */
    public iz craft(fd world, iz... grid) {
        iz stack = ModLoader.craft(grid);
        if (stack != null) gm.byId.get(stack.c).b(stack, world, this);
        return stack;
    }

    /** Right-clicks with the stack. */
    public iz use(iz stack, fd world) {
        return gm.byId.get(stack.c).a(stack, world, this);
    }
}
