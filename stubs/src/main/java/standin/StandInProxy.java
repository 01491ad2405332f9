package standin;

// Stand-in for the BungeeCord proxy program: runs a folder's plug-ins for players typed on standard input.

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.PluginManager;

import static org.mockito.Mockito.*;

public class StandInProxy {

    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%5$s%6$s%n");
    }

    public static final Logger LOG = Logger.getLogger("Proxy");
    private static final Map<UUID, ProxiedPlayer> players = new LinkedHashMap<>();
    private static PluginManager plugins;

    public static void main(String[] args) {
        start(new File(args[0]));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            run(in.nextLine());
        }
    }

    public static void start(File folder) {
        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        when(proxy.getLogger()).thenReturn(LOG);
        plugins = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(plugins);
        when(proxy.getPluginsFolder()).thenReturn(folder);
        // Runs the task at once on the calling thread, unlike BungeeCord's thread pool, so work a
        // plug-in schedules while enabling finishes inside start.
        when(proxy.getScheduler().runAsync(any(), any())).thenAnswer(i -> {
            i.<Runnable>getArgument(1).run();
            return null;
        });
        when(proxy.getPlayers()).thenReturn(players.values());
        when(proxy.getPlayer(any(UUID.class))).thenAnswer(i -> players.get(i.getArgument(0)));
        ProxyServer.setInstance(proxy);
        plugins.detectPlugins(folder);
        plugins.loadPlugins();
        plugins.enablePlugins();
    }

    public static void run(String line) {
        String[] words = line.split(" ", 2);
        if (words[1].startsWith("/")) {
            plugins.dispatchCommand(player(words[0]), words[1].substring(1));
        } else {
            ServerInfo server = ProxyServer.getInstance().getServerInfo(words[1]);
            when(server.getName()).thenReturn(words[1]);
            player(words[0]).connect(server);
        }
    }

    private static ProxiedPlayer player(String name) {
        return players.computeIfAbsent(UUID.nameUUIDFromBytes(name.getBytes()), id -> {
            ProxiedPlayer player = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
            when(player.getName()).thenReturn(name);
            when(player.getUniqueId()).thenReturn(id);
            // Messages go only to the log, as the name, the text without colours and any click
            // command, not to a client.
            doAnswer(i -> {
                BaseComponent message = i.getArgument(0);
                String click = message.getClickEvent() == null ? "" : " [click: " + message.getClickEvent().getValue() + "]";
                LOG.info(name + " sees: " + ChatColor.stripColor(message.toPlainText()) + click);
                return null;
            }).when(player).sendMessage(any(BaseComponent.class));
            doAnswer(i -> {
                ServerInfo from = player.getServer().getInfo();
                if (from != i.getArgument(0)) {
                    when(player.getServer().getInfo()).thenReturn(i.getArgument(0));
                    LOG.info(name + " is on " + player.getServer().getInfo().getName());
                    plugins.callEvent(new ServerSwitchEvent(player, from));
                }
                return null;
            }).when(player).connect(any(ServerInfo.class));
            return player;
        });
    }
}
