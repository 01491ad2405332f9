/*
 * Reacts to two event systems: a proxy server switch clears the player's "joinmebaby" cloud
 * property, and a "system_joinme" message on the "joinme" channel triggers a join-me broadcast for
 * the server, name and uuid carried in its data.
 */
package xyz.talrorix.cloudnet.addon.joinme;

import de.dytanic.cloudnet.ext.bridge.BridgePlayerManager;
import de.dytanic.cloudnet.ext.bridge.player.ICloudPlayer;

import net.md_5.bungee.event.EventHandler;

public class JoinMeListener implements net.md_5.bungee.api.plugin.Listener {

    @EventHandler
    public void onServerSwitch(net.md_5.bungee.api.event.ServerSwitchEvent e) {
        ICloudPlayer scp = BridgePlayerManager.getInstance().getOnlinePlayer(e.getPlayer().getUniqueId());
        // The property acts only as a presence flag, so its value is ignored.
        if (scp.getProperties().contains("joinmebaby")) {
            scp.getProperties().remove("joinmebaby");
            // The removal is local until the changed player is pushed back through the player
            // manager.
            BridgePlayerManager.getInstance().updateOnlinePlayer(scp);
        }
    }

    @de.dytanic.cloudnet.driver.event.EventListener
    public void handleChannelMessage(de.dytanic.cloudnet.driver.event.events.channel.ChannelMessageReceiveEvent event) {
        if (event.getChannel().equalsIgnoreCase("joinme")) {

            // Lowercasing makes the message match case-insensitive, like the channel check.
            switch (event.getMessage().toLowerCase()) {
                case "system_joinme":
                    final de.dytanic.cloudnet.common.document.gson.JsonDocument document = event.getData();

                    final String servername = document.getString("servername");
                    final String uuid = document.getString("uuid");
                    final String name = document.getString("name");

                    // The broadcast runs on the proxy scheduler's pool rather than the thread
                    // delivering the channel event.
                    JoinMe.getInstance().getProxy().getScheduler().runAsync(JoinMe.getInstance(), new Runnable() {
                        @Override
                        public void run() {
                            JoinMeUnits.sendJoinMeMessage(servername, name, uuid);
                        }
                    });
                    break;
            }
        }
    }
}
