// Stand-in for the Forge loader and the game's single-player host, written for this project.
package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClassPathResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loads one mod as Forge does, runs a single-player client and its server, and plays the player's input. */
public class Host {
    private static final Logger LOGGER = LoggerFactory.getLogger("Host");
    private static final String SUBSCRIBER = Type.getDescriptor(Mod.EventBusSubscriber.class);
    public static IEventBus modBus;
    public static Object mod;
    public static MinecraftServer server;

    /** Loads the mod once: subscribers, construction, registries, setup and the client's resources. */
    public static synchronized Object loadMod(Class<?> modClass, String userName) throws ReflectiveOperationException, IOException {
        // Unlike Forge, which loads every mod it finds, any later call returns the first mod and
        // ignores its arguments.
        if (mod != null) return mod;
        boolean client = FMLEnvironment.dist == Dist.CLIENT;
        Minecraft minecraft = client ? new Minecraft(new User(userName)) : null;
        String modId = modClass.getAnnotation(Mod.class).value();
        LOGGER.info("Loading mod {} on {}", modId, FMLEnvironment.dist);
        modBus = BusBuilder.builder().build();
        mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modId, modBus));
        for (String name : classNames(modClass)) injectSubscriber(name, modId);
        // Only the four registries in ForgeRegistries.ALL get a RegisterEvent, in that order,
        // where Forge fires one for every registry.
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
        List<PreparableReloadListener> clientListeners = new ArrayList<>();
        if (client) {
            modBus.post(new RegisterClientReloadListenersEvent(clientListeners));
            modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
        }
        // Setup events are posted on this thread, where Forge dispatches them in parallel on
        // worker threads.
        modBus.post(new FMLCommonSetupEvent());
        if (client) {
            modBus.post(new FMLClientSetupEvent());
            // Each listener runs in turn on this thread with just the manager, not through the
            // game's asynchronous, staged reload.
            reload(minecraft.m_91098_(), clientListeners);
        }
        LOGGER.info("Mod {} loaded", modId);
        return mod;
    }

    private static List<String> classNames(Class<?> modClass) throws IOException {
        Path root;
        try {
            root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        if (Files.isDirectory(root)) try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class")).toList();
        }
        try (JarFile jar = new JarFile(root.toFile())) {
            return jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).toList();
        }
    }

    /** Reads the class file without loading it (mixins must not be loaded) and registers a matching subscriber on its bus. */
    private static void injectSubscriber(String file, String modId) throws IOException, ClassNotFoundException {
        ClassNode node = new ClassNode();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        if (node.visibleAnnotations == null) return;
        for (AnnotationNode annotation : node.visibleAnnotations) {
            if (!annotation.desc.equals(SUBSCRIBER)) continue;
            String owner = modId, bus = "FORGE";
            List<Dist> sides = Arrays.asList(Dist.values());
            for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
                Object value = annotation.values.get(i + 1);
                switch ((String) annotation.values.get(i)) {
                    case "modid" -> owner = (String) value;
                    case "bus" -> bus = ((String[]) value)[1];
                    case "value" -> sides = ((List<?>) value).stream().map(v -> Dist.valueOf(((String[]) v)[1])).toList();
                }
            }
            if (!owner.equals(modId) || !sides.contains(FMLEnvironment.dist)) return;
            Class<?> subscriber = Class.forName(node.name.replace('/', '.'));
            (bus.equals("MOD") ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            LOGGER.debug("Subscribed {} to the {} bus", subscriber.getName(), bus);
        }
    }

    private static void reload(ResourceManager manager, List<PreparableReloadListener> listeners) {
        for (PreparableReloadListener listener : listeners) listener.m_5540_(manager);
    }

    /** Starts a server with the overworld and the given levels: data reload listeners, then commands. */
    @SafeVarargs
    public static MinecraftServer startServer(ResourceKey<Level>... levels) {
        server = new MinecraftServer();
        server.f_129762_.put(Level.f_46428_, new ServerLevel(server, Level.f_46428_, new PrimaryLevelData(), true));
        for (ResourceKey<Level> key : levels) server.f_129762_.put(key, new ServerLevel(server, key, new PrimaryLevelData(), true));
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(reload);
        reload(new ClassPathResourceManager("data"), reload.getListeners());
        server.m_129892_();
        LOGGER.info("Server started with {}", server.f_129762_.keySet());
        return server;
    }

    /** Logs a player in, unless the server refuses: the reason is printed and null returned. The client's own user gets the local player. */
    public static ServerPlayer login(GameProfile profile, ResourceKey<Level> dimension, double x, double y, double z) {
        // The login check always sees a loopback address here, not the address of a connecting
        // client.
        Component refusal = server.m_6846_().m_6418_(new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565), profile);
        if (refusal != null) {
            LOGGER.info("{} lost connection: {}", profile.getName(), refusal.getString());
            return null;
        }
        ServerPlayer player = new ServerPlayer(server, server.m_129880_(dimension), profile);
        player.m_6034_(x, y, z);
        player.gatherCapabilities();
        server.m_6846_().m_11261_(player);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && profile.getName().equals(minecraft.m_91094_().m_92546_())) {
            minecraft.f_91073_ = new ClientLevel(dimension);
            minecraft.f_91074_ = new LocalPlayer(minecraft, minecraft.f_91073_, profile);
            minecraft.f_91074_.m_6034_(x, y, z);
        }
        LOGGER.info("{} joined the game in {}", profile.getName(), dimension.m_135782_());
        return player;
    }

    /** A line the player typed: a command when it starts with '/', else chat that listeners may cancel. */
    public static void type(ServerPlayer player, String line) {
        if (line.startsWith("/")) {
            server.m_129892_().m_230957_(player.m_20203_(), line);
            return;
        }
        ServerChatEvent event = new ServerChatEvent(player, line, Component.m_237110_("chat.type.text", player.m_5446_(), line));
        if (!MinecraftForge.EVENT_BUS.post(event)) server.m_6846_().m_240416_(event.getMessage(), false);
    }

    /**
     * One event per call here, where Forge posts a START and an END event on each client tick.
     */
    public static void clientTick() { MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent()); }

    /** Draws one HUD frame: each vanilla overlay between its Pre and Post events. */
    public static GuiGraphics renderHud() {
        Window window = Minecraft.m_91087_().m_91268_();
        GuiGraphics graphics = new GuiGraphics();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, graphics, 0, overlay.type()))) continue;
            // Every overlay is drawn as the same 182 by 22 strip, centred by width / 2 - 91 and
            // set at the bottom by height - 22, with partial tick 0, while in the game each
            // overlay draws its own content.
            graphics.m_280218_(overlay.id(), window.m_85445_() / 2 - 91, window.m_85446_() - 22, 0, 0, 182, 22);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics, 0, overlay.type()));
        }
        return graphics;
    }
}
