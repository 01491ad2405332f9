package de.dytanic.cloudnet.driver.event.events.channel;

// Stand-in for CloudNet's channel message event.

import de.dytanic.cloudnet.common.document.gson.JsonDocument;

public class ChannelMessageReceiveEvent {

    private final String channel;
    private final String message;
    private final JsonDocument data;

    public ChannelMessageReceiveEvent(String channel, String message, JsonDocument data) {
        this.channel = channel;
        this.message = message;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }

    public JsonDocument getData() {
        return data;
    }
}
