import java.util.Random;

// an intermediate container between the player and the backpack item. This is
// where our players' backpacks are stored, and it resists explosions.
public class BlockBackpackStorage extends rw {
    private Random random = new Random();

    protected BlockBackpackStorage(int i) {
        super(i, ln.e);
        bm = 17;
        l();
        b(6000000F);
        a(h);
        q();

    }

    /**
     * Each call yields a new TileEntityBackpack, so every storage block keeps its own contents.
     */
    protected ow a_() {
        return new TileEntityBackpack();
    }

}
