/*
 * Client-side Fabric entry point whose initializer performs no setup of its own.
 */
package me.andy.mccore.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MccoreClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
