// Stand-in for ModLoader's BaseMod: a mod that ModLoader creates at start.
public abstract class BaseMod {
    public abstract String Version();
}
