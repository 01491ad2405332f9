/*
 * Proxy plug-in whose enable step keeps itself and its loaded config in static fields for the
 * other classes, registers a joinme command that hands players to API_3x, and logs when the update
 * check reports another version. The getters give null until onEnable has run.
 */
package xyz.talrorix.cloudnet.addon.joinme;

import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

import xyz.talrorix.cloudnet.addon.joinme.API.API_3x;

public class JoinMe extends Plugin {

    private static final int RESOURCE_ID = 0;
    private static JoinMe instance;
    private static JoinMeConfig config;

    @Override
    public void onEnable() {
        instance = this;
        config = JoinMeConfig.load(getDataFolder().toPath().resolve("config.json"));
        API_3x api = new API_3x();
        getProxy().getPluginManager().registerCommand(this, new Command("joinme") {
            @Override
            public void execute(CommandSender sender, String[] args) {
                // Only players are served: console senders and calls with two or more arguments do
                // nothing.
                if (sender instanceof ProxiedPlayer && args.length == 0) {
                    api.createJoinMe((ProxiedPlayer) sender);
                } else if (sender instanceof ProxiedPlayer && args.length == 1) {
                    // A non-UUID argument makes fromString throw IllegalArgumentException.
                    api.joinJoinMe((ProxiedPlayer) sender, UUID.fromString(args[0]));
                }
            }
        });
        new UpdateChecker(this, RESOURCE_ID).getVersion(version -> {
            if (!version.equals(getDescription().getVersion())) {
                getLogger().info("Version " + version + " is available");
            }
        });
    }

    public static JoinMe getInstance() {
        return instance;
    }

    public static JoinMeConfig getConfig() {
        return config;
    }
}
