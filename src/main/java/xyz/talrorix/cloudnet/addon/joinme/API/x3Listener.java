/*
 * Receives the JoinMe announcement sent over the CloudNet channel, and clears a host's JoinMe flag
 * when the host changes server. handleChannelMessage reads the server name, player name and UUID
 * from the message document. It then hands them to JoinMeUnits on the proxy's async scheduler, so
 * the broadcast runs off the event thread. onServerSwitch ends an open JoinMe, because joinJoinMe
 * only sends joiners to hosts who still carry the flag.
 */
package xyz.talrorix.cloudnet.addon.joinme.API;

import de.dytanic.cloudnet.common.document.gson.JsonDocument;
import de.dytanic.cloudnet.driver.event.EventListener;
import de.dytanic.cloudnet.driver.event.events.channel.ChannelMessageReceiveEvent;
import de.dytanic.cloudnet.ext.bridge.BridgePlayerManager;
import de.dytanic.cloudnet.ext.bridge.player.ICloudPlayer;

import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

import xyz.talrorix.cloudnet.addon.joinme.JoinMe;
import xyz.talrorix.cloudnet.addon.joinme.JoinMeUnits;

public class x3Listener implements Listener {


    @EventListener
    public void handleChannelMessage(ChannelMessageReceiveEvent ev) {
        if (ev.getChannel().equalsIgnoreCase("joinme")) {
            // The message is lowercased, so any casing of system_joinme matches; other messages on
            // the channel are ignored.
            switch (ev.getMessage().toLowerCase()) {
                case "system_joinme":
                    JsonDocument doc = ev.getData();
                    final String servername = doc.getString("servername");
                    final String uuid = doc.getString("uuid");
                    final String name = doc.getString("name");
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

    @EventHandler
    public void onServerSwitch(ServerSwitchEvent e) {
        ICloudPlayer scp = BridgePlayerManager.getInstance().getOnlinePlayer(e.getPlayer().getUniqueId());
        if (scp.getProperties().contains("joinmebaby")) {
            scp.getProperties().remove("joinmebaby");
            // The update is only pushed when the flag was present, so ordinary server switches
            // cause no player update.
            BridgePlayerManager.getInstance().updateOnlinePlayer(scp);
        }

    }


}
