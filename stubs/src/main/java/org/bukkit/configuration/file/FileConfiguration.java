// Stand-in for the Bukkit API (see README): a YAML file read and written through SnakeYAML, dotted
// paths being nested sections, with defaults read where the file has no value.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, URL defaults) throws IOException {
		values = read(file.exists() ? new FileInputStream(file) : null);
		this.defaults = read(defaults == null ? null : defaults.openStream());
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null)
			return new LinkedHashMap<>();
		try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Object o = new Yaml().load(r);
			return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
		}
	}

	/**
	 * Returns the configuration itself, where Bukkit returns a separate FileConfigurationOptions
	 * object.
	 */
	public FileConfiguration options() {
		return this;
	}

	/**
	 * Missing default values are copied in at once and stay after copyDefaults(false), while in
	 * Bukkit this only sets a flag.
	 */
	public FileConfiguration copyDefaults(boolean copy) {
		if (copy)
			merge(defaults, values);
		return this;
	}

	private static void merge(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object have = to.get(e.getKey());
			if (have instanceof Map && e.getValue() instanceof Map)
				merge((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
			else if (have == null)
				to.put(e.getKey(), e.getValue());
		}
	}

	private static Object find(Map<String, Object> map, String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			if (!(o instanceof Map))
				return null;
			o = ((Map<String, Object>) o).get(key);
		}
		return o;
	}

	public Object get(String path) {
		Object o = find(values, path);
		return o != null ? o : find(defaults, path);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object o = map.get(keys[i]);
			if (!(o instanceof Map))
				map.put(keys[i], o = new LinkedHashMap<String, Object>());
			map = (Map<String, Object>) o;
		}
		if (value == null)
			map.remove(keys[keys.length - 1]);
		else
			map.put(keys[keys.length - 1], value);
	}

	public boolean getBoolean(String path) {
		Object o = get(path);
		return o instanceof Boolean && (Boolean) o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	/**
	 * Any non-null item becomes text here, maps and lists too, which Bukkit skips.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List)
			for (Object item : (List<Object>) o)
				if (item != null)
					list.add(item.toString());
		return list;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, w);
		}
	}
}
