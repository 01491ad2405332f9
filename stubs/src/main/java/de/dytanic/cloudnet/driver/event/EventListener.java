package de.dytanic.cloudnet.driver.event;

// Stand-in for CloudNet's mark of an event method.

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventListener {
}
