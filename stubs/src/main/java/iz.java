// Stand-in for the game's item stack: item id, count and damage.
import java.io.Serializable;

public class iz implements Serializable {
    public int a;
    public int c;
    private int damage;

    iz(int id, int count, int damage) {
        c = id;
        a = count;
        this.damage = damage;
    }

    public iz(gm item) {
        this(item, 1, 0);
    }

    public iz(gm item, int count, int damage) {
        this(item.bf, count, damage);
    }

    public iz(nu tag) {
        this((Integer) tag.get("id"), (Integer) tag.get("Count"), (Integer) tag.get("Damage"));
    }

    public int i() {
        return damage;
    }

    public void b(int damage) {
        this.damage = damage;
    }

    /** Splits count items off into a stack of their own. */
    public iz a(int count) {
        a -= count;
        return new iz(c, count, damage);
    }

    public void a(nu tag) {
        tag.put("id", c);
        tag.put("Count", a);
        tag.put("Damage", damage);
    }
}
