// Stand-in for the game's block material.
public class ln {
    public static final ln e = new ln();
}
