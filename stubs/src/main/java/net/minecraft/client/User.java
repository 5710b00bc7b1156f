// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.client;

import java.util.UUID;

public class User {
    private final String name;
    private final UUID uuid;

    public User(String name, UUID uuid) { this.name = name; this.uuid = uuid; }

    public String m_92546_() { return name; }
    public UUID m_240411_() { return uuid; }
}
