// Stand-in for the Bukkit API: a plug-in; the stand-in's plug-ins are JavaPlugins.
package org.bukkit.plugin;

public interface Plugin {
}
