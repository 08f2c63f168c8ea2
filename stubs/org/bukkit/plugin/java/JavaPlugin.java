// Stand-in for the Bukkit API; config.yml holds path=value lines.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Properties;

public abstract class JavaPlugin {

	private File dataFolder;
	private Config config;

	public abstract void onEnable();

	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public Config getConfig() {
		if(config == null){
			config = new Config();
			try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))){
				config.load(in);
			}catch(IOException e){
				// none yet: the defaults serve
			}
		}
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try(OutputStream out = new FileOutputStream(new File(dataFolder, "config.yml"))){
			// Properties.store writes a date comment line first; Bukkit's YAML save writes none.
			getConfig().store(out, null);
		}catch(IOException e){
			// A failed write throws here; Bukkit only logs it.
			throw new UncheckedIOException(e);
		}
	}

	public static class Config extends Properties {

		{
			defaults = new Properties();
		}

		public void addDefault(String path, Object value) {
			defaults.setProperty(path, String.valueOf(value));
		}

		public Config options() {
			return this;
		}

		// Copies each default that the file lacks, so saving writes it.
		public void copyDefaults(boolean copy) {
			if(copy){
				defaults.forEach(this::putIfAbsent);
			}
		}

		public String getString(String path) {
			return getProperty(path);
		}

		public boolean getBoolean(String path) {
			return Boolean.parseBoolean(getProperty(path));
		}
	}
}
