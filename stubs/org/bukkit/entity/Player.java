// Stand-in for the Bukkit API: a player on the stand-in server.
package org.bukkit.entity;

import java.net.InetSocketAddress;

public class Player {

	private String name;
	private InetSocketAddress address;
	private boolean op;

	public Player(String name, InetSocketAddress address, boolean op) {
		this.name = name;
		this.address = address;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	// With no permissions plug-in, operators hold every permission.
	public boolean hasPermission(String permission) {
		// Ignores the permission name, unlike Bukkit.
		return op;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
