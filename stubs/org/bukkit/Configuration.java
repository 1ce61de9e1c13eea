// Stand-in: a plugin's config.yml.
package org.bukkit;

import java.util.Map;

public record Configuration(Map<String, Object> values) {
	/**
	 * A missing key throws here, unlike Bukkit, which gives 0.
	 */
	public int getInt(String key) { return (int) values.get(key); }
	public boolean getBoolean(String key) { return (boolean) values.get(key); }
}
