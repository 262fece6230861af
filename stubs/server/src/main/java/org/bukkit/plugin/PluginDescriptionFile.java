// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        this.yaml = new Yaml().load(stream);
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public List<String> getAuthors() {
        // Reads only author, giving a list that holds null when it is missing; Bukkit also reads
        // authors and then gives an empty list.
        return Collections.singletonList((String) yaml.get("author"));
    }

    public String getWebsite() {
        return (String) yaml.get("website");
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T otherwise) {
        return yaml.containsKey(key) ? (T) yaml.get(key) : otherwise;
    }

    public List<String> getDepend() {
        return get("depend", Collections.emptyList());
    }

    public List<String> getSoftDepend() {
        return get("softdepend", Collections.emptyList());
    }

    public Map<String, Object> getCommands() {
        return get("commands", Collections.emptyMap());
    }
}
