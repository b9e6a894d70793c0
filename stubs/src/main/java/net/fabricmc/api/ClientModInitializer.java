package net.fabricmc.api;

/** Stand-in for Fabric's client entrypoint: the loader calls it once the client starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
