package de.dytanic.cloudnet.driver;

// Stand-in for CloudNet's driver and event manager, in this process alone.

import de.dytanic.cloudnet.common.document.gson.JsonDocument;
import de.dytanic.cloudnet.driver.event.EventListener;
import de.dytanic.cloudnet.driver.event.events.channel.ChannelMessageReceiveEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CloudNetDriver {

    private static final CloudNetDriver instance = new CloudNetDriver();
    private final List<Object> listeners = new ArrayList<>();

    public static CloudNetDriver getInstance() {
        return instance;
    }

    /**
     * Returns the driver itself, unlike CloudNet's separate event manager.
     */
    public CloudNetDriver getEventManager() {
        return this;
    }

    public void registerListener(Object listener) {
        listeners.add(listener);
    }

    /**
     * Listeners run on the caller's thread before this returns, unlike CloudNet's network
     * delivery.
     */
    public void sendChannelMessage(String channel, String message, JsonDocument data) {
        ChannelMessageReceiveEvent event = new ChannelMessageReceiveEvent(channel, message, data);
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventListener.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException exception) {
                        throw new RuntimeException(exception);
                    }
                }
            }
        }
    }
}
