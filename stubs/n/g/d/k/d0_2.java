package n.g.d.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for Firebase's component container (plain stand-in). c(type, factory) registers a
 * component; each factory runs once, against this container, on first use. a(type) gives the
 * first component of that type (null when none is registered), b(type) all of them.
 */
public final class d0_2 implements e {
    private final Map<Class<?>, List<g>> factories = new HashMap<>();
    private final Map<g, Object> instances = new HashMap<>();

    public synchronized d0_2 c(Class<?> type, g factory) {
        List<g> list = factories.get(type);
        if (list == null) {
            list = new ArrayList<>();
            factories.put(type, list);
        }
        // Several factories may share one type and nothing checks this, unlike Firebase, which
        // throws at startup when two components provide the same type outside a set.
        list.add(factory);
        return this;
    }

    public synchronized <T> T a(Class<T> type) {
        List<g> list = factories.get(type);
        return list == null ? null : (T) instance(list.get(0));
    }

    public synchronized <T> Set<T> b(Class<T> type) {
        Set<T> set = new HashSet<>();
        List<g> list = factories.get(type);
        if (list != null) {
            for (g factory : list) {
                set.add((T) instance(factory));
            }
        }
        return Collections.unmodifiableSet(set);
    }

    private Object instance(g factory) {
        Object instance = instances.get(factory);
        if (instance == null) {
            instance = factory.a(this);
            instances.put(factory, instance);
        }
        return instance;
    }
}
