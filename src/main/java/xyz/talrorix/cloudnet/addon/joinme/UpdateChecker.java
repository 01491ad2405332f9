/*
 * Fetches the latest published version string for a resource on the proxy's async scheduler and
 * hands it to a callback.
 */
package xyz.talrorix.cloudnet.addon.joinme;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import net.md_5.bungee.api.plugin.Plugin;

public class UpdateChecker {

    private Plugin plugin;
    private int resourceId;

    public UpdateChecker(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(final Consumer<String> consumer) {
        plugin.getProxy().getScheduler().runAsync(plugin, () -> {
            // The base address can be replaced through the joinme.updateUrl system property, and
            // the resource id is appended to it directly.
            try (final InputStream inputStream = new URL(System.getProperty("joinme.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openStream();
                 final Scanner scanner = new Scanner(inputStream)) {
                // Only the first whitespace-separated token is passed on. An empty response or a
                // failed request never calls the consumer, and when it is called it runs on the
                // async thread.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info("Cannot look for updates: " + exception.getMessage());
            }
        });
    }
}
