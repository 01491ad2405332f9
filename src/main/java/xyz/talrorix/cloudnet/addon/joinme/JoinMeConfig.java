/*
 * Holds the plug-in's chat texts and reads them from a JSON file, writing the defaults there first
 * when the file does not exist.
 */
package xyz.talrorix.cloudnet.addon.joinme;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static java.nio.charset.StandardCharsets.UTF_8;

public class JoinMeConfig {

    // %player% and %server% name the host and its server
    public String JoinMeMessage = "&e%player% &7plays on &e%server%&7. &aClick to join!";
    public String PlayerClosedTheJoinMe = "&cThis JoinMe is closed.";

    static JoinMeConfig load(Path file) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.write(file, gson.toJson(new JoinMeConfig()).getBytes(UTF_8));
            }
            // Keys missing from the file keep their field defaults, since Gson builds the object
            // with its no-argument constructor.
            return gson.fromJson(new String(Files.readAllBytes(file), UTF_8), JoinMeConfig.class);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
