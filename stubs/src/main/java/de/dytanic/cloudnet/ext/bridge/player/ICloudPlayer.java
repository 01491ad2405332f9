package de.dytanic.cloudnet.ext.bridge.player;

// Stand-in for CloudNet's player, its own service.

import de.dytanic.cloudnet.common.document.gson.JsonDocument;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class ICloudPlayer {

    private final ProxiedPlayer player;
    private final JsonDocument properties = new JsonDocument();

    public ICloudPlayer(ProxiedPlayer player) {
        this.player = player;
    }

    public ProxiedPlayer getPlayer() {
        return player;
    }

    public JsonDocument getProperties() {
        return properties;
    }

    /**
     * Returns the player itself; CloudNet returns separate service info.
     */
    public ICloudPlayer getConnectedService() {
        return this;
    }

    public String getServerName() {
        return player.getServer().getInfo().getName();
    }
}
