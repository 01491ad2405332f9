/*
 * Lets a player on the proxy announce a JoinMe and lets other players follow that host to the
 * host's server. The constructor registers x3Listener with both the proxy and the CloudNet event
 * system. That listener receives the channel message createJoinMe sends. createJoinMe also sets a
 * flag in the host's cloud properties, and joinJoinMe checks that flag before moving anyone.
 */
package xyz.talrorix.cloudnet.addon.joinme.API;

import de.dytanic.cloudnet.common.document.gson.JsonDocument;
import de.dytanic.cloudnet.driver.CloudNetDriver;
import de.dytanic.cloudnet.ext.bridge.BridgePlayerManager;
import de.dytanic.cloudnet.ext.bridge.player.ICloudPlayer;

import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

import xyz.talrorix.cloudnet.addon.joinme.JoinMe;

public class API_3x implements API {

    public API_3x() {
        JoinMe.getInstance().getProxy().getPluginManager().registerListener(JoinMe.getInstance(), new x3Listener());
        CloudNetDriver.getInstance().getEventManager().registerListener(new x3Listener());
    }

    @Override
    public void createJoinMe(ProxiedPlayer player) {
        JsonDocument doc = new JsonDocument();
        doc.append("servername", player.getServer().getInfo().getName());
        doc.append("name", player.getName());
        doc.append("uuid", player.getUniqueId().toString());

        // The channel and message strings must match the ones x3Listener checks, or no
        // announcement is broadcast.
        CloudNetDriver.getInstance().sendChannelMessage("joinme", "system_joinme", doc);
        ICloudPlayer scp = BridgePlayerManager.getInstance().getOnlinePlayer(player.getUniqueId());
        // marks the player as host of an open JoinMe until the next server switch
        scp.getProperties().append("joinmebaby", true);
        // Pushes the changed properties back, so the flag is there when joinJoinMe later reads the
        // host again.
        BridgePlayerManager.getInstance().updateOnlinePlayer(scp);
    }

    @Override
    public void joinJoinMe(ProxiedPlayer player, UUID host) {

        ICloudPlayer scp = BridgePlayerManager.getInstance().getOnlinePlayer(player.getUniqueId());
        ICloudPlayer tcp = BridgePlayerManager.getInstance().getOnlinePlayer(host);


        // A host who is offline or has switched server since announcing fails this check. The
        // joiner then gets the configured closed message instead of being moved.
        if (tcp != null && tcp.getProperties().contains("joinmebaby")) {
            BridgePlayerManager.getInstance().proxySendPlayer(scp, tcp.getConnectedService().getServerName());
        } else {
            player.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', JoinMe.getConfig().PlayerClosedTheJoinMe)));
        }
    }
}
