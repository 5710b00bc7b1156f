// Stand-in for the launcher's Mixin bootstrap, written for this project: a java agent applying mixins at class load.
package standin.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Agent {
    public static void premain(String config, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // The side is always client here, where a launcher sets it from the side that is actually
        // running.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        // Both phases are entered at once before any class loads, where a launcher advances them
        // as the game starts.
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = Service.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || loader == ClassLoader.getPlatformClassLoader() || name == null || skipped(name)) return null;
                try {
                    byte[] result = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return result == bytes ? null : result;
                } catch (Throwable error) {
                    System.err.println("Mixin failed on " + name + ": the class will not load");
                    error.printStackTrace();
                    return new byte[] {(byte) 0xCA, (byte) 0xFE};
                }
            }
        });
    }

    static boolean skipped(String name) {
        return name.startsWith("java/") || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/") || name.startsWith("standin/mixin/");
    }
}
