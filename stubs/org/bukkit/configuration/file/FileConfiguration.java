// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A mapping as SnakeYAML reads it, keys in file order; its sections are FileConfigurations too.
public class FileConfiguration implements ConfigurationSection
{
	private final Map<String, Object> values;
	
	public FileConfiguration(Map<String, Object> values)
	{
		this.values = values;
	}
	
	@Override
	public Set<String> getKeys(boolean deep)
	{
		// Ignores deep; in Bukkit, true also lists nested keys.
		return new LinkedHashSet<String>(values.keySet());
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		// A missing path gives a section over null here, not null as in Bukkit.
		return new FileConfiguration((Map<String, Object>) values.get(path));
	}
	
	@Override
	public String getString(String path)
	{
		return Objects.toString(values.get(path), null);
	}
	
	@Override
	public List<String> getStringList(String path)
	{
		List<String> strings = new ArrayList<String>();
		if(values.get(path) instanceof List)
		{
			for(Object value : (List<?>) values.get(path))
			{
				strings.add(String.valueOf(value));
			}
		}
		return strings;
	}
	
	public void save(String file) throws IOException
	{
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(dumperOptions).dump(values, writer);
		}
	}
}
