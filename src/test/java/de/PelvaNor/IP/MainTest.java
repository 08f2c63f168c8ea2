/*
 * Runs the stub server on a temporary plugins folder whose config already sets the prefix, types
 * seven lines as operator Steve and non-operator Alex, and checks the tail of the captured output
 * and that the saved config keeps the edited prefix.
 */
package de.PelvaNor.IP;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void answersEachJobAndKeepsEditedConfig() throws Exception {
		File config = new File(folder.newFolder("IP"), "config.yml");
		// The stub reads config.yml from a subfolder named after plugin.yml's name under the root,
		// which this test expects to be IP.
		Files.write(config.toPath(), "IP.Prefix=[X]\n".getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The fourth line has two spaces after /ip, which draws the usage reply rather than a
		// lookup.
		System.setIn(new ByteArrayInputStream("Steve /ip\nSteve /IP alex\nSteve /ip Bob\nSteve /ip  Alex\nAlex /ip\nAlex /ip Steve\nAlex /help\n".getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try{
			Bukkit.main(new String[] {folder.getRoot().getPath(), "+Steve=127.0.0.2", "Alex=127.0.0.3"});
		}finally{
			System.setOut(stdout);
		}
		// Only the tail is compared, so earlier output before the console line doesn't matter.
		assertTrue(out.toString("UTF-8").endsWith("CONSOLE: §3--------------------\nSteve: [X] §2Your IP is 127.0.0.2!\nSteve: [X] §cAlex§2's IP is 127.0.0.3!\n"
				+ "Steve: [X] §cBob is Offline!\nSteve: [X] §c/ip <Player>\nAlex: [X] §2Your IP is 127.0.0.3!\nAlex: [X] §cYou do not have enough Permissions!\nAlex: Unknown command.\n"));
		String saved = new String(Files.readAllBytes(config.toPath()));
		assertTrue(saved.contains("IP.Prefix=[X]\n"));
		assertEquals(9, saved.split("\n").length); // a date line and the eight settings
	}
}
