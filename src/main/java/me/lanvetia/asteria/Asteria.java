/*
 * Mod entry point that stores the mod event bus in MOD_BUS, registers the common config and runs
 * common setup. It then loads a side-specific setup class by reflection, trying server.ServerSetup
 * first and falling back to client.ClientSetup only if that attempt fails.
 */
package me.lanvetia.asteria;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import me.lanvetia.asteria.common.CommonSetup;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("asteria")
public class Asteria {
    public static final String MOD_ID = "asteria";
    public static final Logger LOGGER = LogUtils.getLogger();
    public static IEventBus MOD_BUS;

    /**
     * Resolves a class under me.lanvetia.asteria by relative name and invokes its public static
     * no-argument init. Any failure, such as a missing class, a missing method or init throwing,
     * is logged and returned as false instead of propagating.
     */
    private static boolean initSide(String side) {
        try {
            // Get definition for provider and its init method
            Class<?> Provider = Class.forName("me.lanvetia.asteria." + side);
            Method method = Provider.getMethod("init");
            // Invoke init method
            method.invoke(null);
            return true;
        } catch (Exception e) {
            LOGGER.error("[Asteria] UNABLE TO ACQUIRE {} SIDE: {}\n {}", side, e, e.getCause());
        }
        return false;
    }

    public Asteria(FMLJavaModLoadingContext context) {
        // Assigned before any setup runs, because ClientSetup.init registers against this bus.
        MOD_BUS = context.getModEventBus();

        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        CommonSetup.init();

        // A false result from the server attempt is what triggers the client attempt; if both
        // fail, only the two logged errors remain.
        if (!initSide("server.ServerSetup"))
            initSide("client.ClientSetup");
    }
}
