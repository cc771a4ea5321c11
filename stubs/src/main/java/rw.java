// Stand-in for the game's block with a tile entity: the world asks it for a new one for each block it places.
public abstract class rw extends uu {
    protected rw(int id, ln material) {
        super(id, material);
    }

    protected abstract ow a_();
}
