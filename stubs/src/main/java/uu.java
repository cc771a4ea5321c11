// Stand-in for the game's block: registered by id, with texture, hardness, resistance, sound and name.
public class uu {
    /** Blocks by id, as the world places them. */
    public static final uu[] byId = new uu[256];
    public static final StepSound h = new StepSound();
    public static final uu w = new uu(1, ln.e), x = new uu(2, ln.e), y = new uu(3, ln.e),
            z = new uu(4, ln.e), F = new uu(5, ln.e), G = new uu(6, ln.e);

    public final int bn;
    public int bm;
    protected float hardness, resistance;
    protected StepSound sound;
    protected String name;

    public uu(int id, ln material) {
        bn = id;
        byId[id] = this;
    }

    /** Unbreakable. */
    public void l() {
        hardness = -1;
    }

    /** Explosion resistance. */
    public void b(float resistance) {
        this.resistance = resistance;
    }

    public void a(StepSound sound) {
        this.sound = sound;
    }

    /** The mod calls it while setting up its block; it changes nothing in the stand-in. */
    public void q() {
    }

    public uu a(String name) {
        this.name = name;
        return this;
    }
}
