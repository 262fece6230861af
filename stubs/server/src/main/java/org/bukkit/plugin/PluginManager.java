// Stand-in for the Bukkit API: the enabled plug-ins, and the listeners that events are handed to.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** The enabled plug-ins in the order they were enabled. */
    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
        plugin.onEnable();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class))
                handlers.add(new SimpleEntry<>(listener, method));
    }

    public void unregisterAll(Listener listener) {
        handlers.removeIf(handler -> handler.getKey() == listener);
    }

    /** Hands the event to each handler whose parameter takes it. */
    public void callEvent(Object event) {
        for (Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event))
                continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
