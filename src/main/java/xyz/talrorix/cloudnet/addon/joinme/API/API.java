package xyz.talrorix.cloudnet.addon.joinme.API;

import java.util.UUID;

import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Entry points for creating and joining a JoinMe. API_3x implements them through the CloudNet
 * driver and bridge.
 */
public interface API {

    /**
     * Create a joinme
     *
     * @param player Player who want to create the JoinMe
     */
    void createJoinMe(final ProxiedPlayer player);


    /**
     * Join a joinme
     *
     * @param player Player who want to join the JoinMe party
     * @param host   UUID from the Host
     */
    void joinJoinMe(final ProxiedPlayer player, final UUID host);
}
