package de.dytanic.cloudnet.ext.bridge;

// Stand-in for CloudNet's player manager; it keeps the players it hands out.

import de.dytanic.cloudnet.ext.bridge.player.ICloudPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class BridgePlayerManager {

    private static final BridgePlayerManager instance = new BridgePlayerManager();
    private final Map<UUID, ICloudPlayer> players = new HashMap<>();

    public static BridgePlayerManager getInstance() {
        return instance;
    }

    public ICloudPlayer getOnlinePlayer(UUID uniqueId) {
        ProxiedPlayer player = ProxyServer.getInstance().getPlayer(uniqueId);
        return player == null ? null : players.computeIfAbsent(uniqueId, id -> new ICloudPlayer(player));
    }

    /**
     * Does nothing in this stub; CloudNet sends the updated player to its network.
     */
    public void updateOnlinePlayer(ICloudPlayer player) {
    }

    public void proxySendPlayer(ICloudPlayer player, String serverName) {
        player.getPlayer().connect(ProxyServer.getInstance().getServerInfo(serverName));
    }
}
