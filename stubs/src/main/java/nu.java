// Stand-in for the game's compound tag: named values.
import java.util.HashMap;

public class nu extends HashMap<String, Object> {
    /** The list under key, empty when absent. */
    public sp l(String key) {
        return containsKey(key) ? (sp) get(key) : new sp();
    }

    public byte c(String key) {
        return (Byte) get(key);
    }

    public void a(String key, byte value) {
        put(key, value);
    }

    public void a(String key, sp list) {
        put(key, list);
    }
}
