// Stand-in for the game's save handler: the folder a world is saved in.
import java.io.File;

public class fm {
    private final File folder;

    /** Makes the folder, as opening a world does. */
    public fm(File folder) {
        this.folder = folder;
        folder.mkdirs();
    }

    public File a() {
        return folder;
    }
}
