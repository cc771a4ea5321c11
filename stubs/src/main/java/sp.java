// Stand-in for the game's list tag.
import java.util.ArrayList;

public class sp extends ArrayList<nu> {
    public int c() {
        return size();
    }

    public nu a(int index) {
        return get(index);
    }

    public void a(nu tag) {
        add(tag);
    }
}
