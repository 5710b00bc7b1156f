/*
 * Checks that starting the mod through the shared Fixture leaves its content registered and
 * connected. It covers the menu types, three blocks with their matching block entity types,
 * packets reaching a joined player, the common config added at construction, and the client's
 * screen factories and push key. Each test first makes sure the mod exists, then reads the result
 * back through the Forge registries or the channel's recorded recipient names.
 * NetworkHandler.CHANNEL.recipients is shared between sends, so it is cleared before the sends
 * that are counted.
 */
package me.lanvetia.asteria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import me.lanvetia.asteria.client.block.entity.*;
import me.lanvetia.asteria.client.menu.ClientModMenus;
import me.lanvetia.asteria.common.SkyUpdate;
import me.lanvetia.asteria.common.WeatherUpdate;
import me.lanvetia.asteria.common.chat.StylizedText;
import me.lanvetia.asteria.common.enums.PrecipitationType;
import me.lanvetia.asteria.common.network.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Builds an id in the asteria namespace, so rl("shop") gives asteria:shop.
     */
    static ResourceLocation rl(String path) { return ResourceLocation.parse("asteria:" + path); }

    @Test
    void modLoadRegistersContentPacketsAndBlockEntities() throws Exception {
        var level = Fixture.server().m_129880_(Level.f_46428_);
        for (String menu : List.of("shop", "shop_editor")) assertNotNull(ForgeRegistries.MENU_TYPES.getValue(rl(menu)));
        // Kept in the same order as ids below, so index i pairs each block id with the block
        // entity class that block must create.
        List<?> entities = List.of(GravityGeneratorBlockEntity.class, MicrophoneBlockEntity.class, SoundSynthesizerBlockEntity.class);
        String[] ids = {"gravity_generator", "microphone", "sound_synthesizer"};
        for (int i = 0; i < 3; i++) {
            var state = ForgeRegistries.BLOCKS.getValue(rl(ids[i])).m_49966_();
            // Each block entity type is registered under the block id plus "_be", for example
            // gravity_generator_be, and must accept the block's default state.
            assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(rl(ids[i] + "_be")).m_155262_(state));
            // The blocks go at x = 0, 1 and 2 on one row, so each placement gets its own position
            // and its own block entity.
            var pos = new BlockPos(i, 70, 0);
            level.m_46597_(pos, state, 3);
            assertEquals(entities.get(i), level.m_7702_(pos).getClass());
        }
        var player = Fixture.join("ModLoader", Level.f_46428_, 0, 64, 0);
        var target = PacketDistributor.PLAYER.with(() -> player);
        // recipients keeps names across sends, so it is cleared here to count only the two packets
        // below.
        NetworkHandler.CHANNEL.recipients.clear();
        NetworkHandler.CHANNEL.send(target, new S2CStylizedMessagePacket(new ArrayList<>(List.of(new StylizedText()))));
        NetworkHandler.CHANNEL.send(target, new S2CWeatherUpdate(new WeatherUpdate(290, 1013, 50, 2, 90,
                new SkyUpdate(PrecipitationType.None, 0, false, 0, 0, 0, 0, 0, 0, 0, 0))));
        // There is one name per send: both packets reached the single joined player.
        assertEquals(List.of("ModLoader", "ModLoader"), NetworkHandler.CHANNEL.recipients);
    }

    @Test
    void constructionRegistersCommonConfig() {
        // MOD_BUS is static and is put back in finally, so constructing the mod here does not
        // leave later tests with this test's bus.
        var bus = Asteria.MOD_BUS;
        var context = new FMLJavaModLoadingContext(Asteria.MOD_ID, BusBuilder.builder().build());
        try {
            new Asteria(context);
            // The context must end up with exactly one config: the COMMON spec under the mod id.
            assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, Config.SPEC, Asteria.MOD_ID)), context.getConfigs());
        } finally { Asteria.MOD_BUS = bus; }
    }

    @Test
    void clientSetupBindsScreensAndPushKey() throws Exception {
        Fixture.server();
        var mc = Minecraft.m_91087_();
        var title = Component.m_237113_("t");
        assertTrue(MenuScreens.getScreenFactory(ClientModMenus.SHOP.get(), mc, 0, title).isPresent());
        assertTrue(MenuScreens.getScreenFactory(ClientModMenus.SHOP_EDITOR.get(), mc, 0, title).isPresent());
        // One of the client's key mappings must report the name key.last_hope.push.
        assertTrue(Arrays.stream(mc.f_91066_.f_92056_).anyMatch(k -> k.m_90860_().equals("key.last_hope.push")));
    }
}
