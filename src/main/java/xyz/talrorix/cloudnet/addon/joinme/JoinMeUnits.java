/*
 * Broadcasts a JoinMe announcement to every proxy player: the configured text with its
 * placeholders filled in, which on click runs /joinme with the given UUID.
 */
package xyz.talrorix.cloudnet.addon.joinme;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class JoinMeUnits {

    public static void sendJoinMeMessage(String servername, String name, String uuid) {
        // Codes are translated before names are inserted, so an '&' in a name stays literal.
        TextComponent message = new TextComponent(ChatColor.translateAlternateColorCodes('&', JoinMe.getConfig().JoinMeMessage)
                .replace("%player%", name).replace("%server%", servername));
        message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/joinme " + uuid));
        for (ProxiedPlayer player : JoinMe.getInstance().getProxy().getPlayers()) {
            player.sendMessage(message);
        }
    }
}
