// Stand-in for the game's player inventory: 40 slots.
public class PlayerInventory implements lw {
    /**
     * One flat array, unlike the game's separate main and armor arrays.
     */
    iz[] slots = new iz[40];

    public int a() {
        return slots.length;
    }

    public iz f_(int slot) {
        return slots[slot];
    }

    public iz a(int slot, int count) {
        iz stack = slots[slot];
        if (stack == null || stack.a <= count) {
            slots[slot] = null;
            return stack;
        }
        return stack.a(count);
    }

    public void a(int slot, iz stack) {
        slots[slot] = stack;
    }

    public String c() {
        return "Inventory";
    }

    public int d() {
        return 64;
    }

    public boolean a_(gs player) {
        return true;
    }
}
