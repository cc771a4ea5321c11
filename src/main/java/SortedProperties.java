import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Properties whose store() writes the keys in sorted order: Java 8 stores in the order of keys(),
 * Java 9 and later in that of entrySet().
 */
public class SortedProperties extends java.util.Properties {

    @Override
    public synchronized Enumeration<Object> keys() {
        return Collections.enumeration(new TreeSet<Object>(super.keySet()));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        TreeMap<Object, Object> sorted = new TreeMap<Object, Object>();
        for (Map.Entry<Object, Object> entry : super.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted.entrySet();
    }
}
