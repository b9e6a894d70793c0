package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for Fabric API's client lifecycle events: the stand-in client fires its stop. */
public final class ClientLifecycleEvents {
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>();

    private ClientLifecycleEvents() {
    }

    /** Called when the client stops. */
    @FunctionalInterface
    public interface ClientStopping {
        void onClientStopping(class_310 client);
    }
}
