/*
 * Fabric data generation entry point, marked for the client environment, that creates one pack on
 * the generator and registers no providers into that pack.
 */
package me.andy.mccore.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generation entry point for McCore.
 */
@Environment(EnvType.CLIENT)
public class MccoreDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        fabricDataGenerator.createPack();
    }
}
