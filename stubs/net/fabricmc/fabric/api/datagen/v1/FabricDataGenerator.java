// Stand-in for Fabric API's FabricDataGenerator: hands a data generator the packs it creates.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public Pack createPack() {
        return new Pack();
    }

    public static class Pack {
    }
}
