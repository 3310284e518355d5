// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	Map<String, Object> map = new LinkedHashMap<>();

	public static FileConfiguration loadConfiguration(File file)
	{
		FileConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file))
		{
			config.map.putAll(new Yaml().<Map<String, Object>>load(reader));
		} catch (IOException e) {}
		return config;
	}

	/**
	 * Stores the path as one flat key, whereas Bukkit splits dotted paths into nested sections.
	 */
	public void set(String path, Object value) { map.put(path, value); }

	public List<String> getStringList(String path) { return (List<String>) map.getOrDefault(path, Collections.emptyList()); }

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(map).getBytes());
	}
}
