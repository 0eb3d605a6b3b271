// Stand-in for the host's Main: loads the mod as NeoForge would and runs typed lines as the player's commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Main {
    public static MinecraftServer server;
    public static ServerPlayer player;
    public static Commands commands;

    /**
     * Unlike the host's Main, which launches a dedicated server, this reads stdin lines and runs
     * each as a command for one built-in player, printing the results.
     */
    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) run(line).forEach(c -> System.out.println(c.getString()));
        }
    }

    // Runs one line as the player's command, then one tick; returns the feedback and chat it caused.
    public static List<Component> run(String line) {
        CommandSourceStack source = player.createCommandSourceStack();
        int chat = player.chat.size(), clientChat = Minecraft.getInstance().player.chat.size();
        try {
            commands.performPrefixedCommand(source, line);
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal("Command failed: " + e));
        }
        server.tickServer();
        Minecraft.getInstance().tick();
        List<Component> out = new ArrayList<>(source.feedback);
        out.addAll(player.chat.subList(chat, player.chat.size()));
        List<Component> local = Minecraft.getInstance().player.chat;
        out.addAll(local.subList(clientChat, local.size()));
        return out;
    }

    public static synchronized MinecraftServer start() throws Exception {
        if (server != null) return server;
        // The event bus logs through log4j's API; its simple logger keeps the console free of the missing-backend warning.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> c : modClasses()) {
            // A @Mod class needs a constructor taking just the IEventBus; NeoForge also accepts
            // constructors taking ModContainer or Dist.
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor(IEventBus.class).newInstance(modBus);
            // The annotation's side setting is not consulted, so client-only subscribers are
            // registered too, unlike NeoForge.
            if (c.isAnnotationPresent(EventBusSubscriber.class)) subscribe(c, modBus);
        }
        for (var key : List.of(Registries.SOUND_EVENT, Registries.PARTICLE_TYPE, Registries.BLOCK, Registries.ENTITY_TYPE,
                Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterClientPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterParticleProvidersEvent());
        MinecraftServer s = new MinecraftServer();
        player = new ServerPlayer(s, s.overworld(), "Dev");
        player.setPermissionLevel(4);
        s.getPlayerList().addPlayer(player);
        Minecraft.createClient(s, player);
        commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        return server = s;
    }

    // The mod's own classes: those beside its neoforge.mods.toml, outside the host's packages.
    private static List<Class<?>> modClasses() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> out = new ArrayList<>();
        for (URL url : java.util.Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(f).toString().replace('/', '.').replace(".class", "");
                    if (!name.startsWith("net.minecraft.") && !name.startsWith("net.neoforged.") && !name.startsWith("com.mojang.")) {
                        out.add(Class.forName(name, false, loader));
                    }
                }
            }
        }
        return out;
    }

    // Static @SubscribeEvent methods go to the mod bus for mod-bus events and to the game bus for the rest.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            // The annotation's priority and receiveCanceled settings are ignored; NeoForge passes
            // them to the bus.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            Class type = m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            m.setAccessible(true);
            bus.addListener(type, (Consumer<Event>) e -> {
                try {
                    m.invoke(null, e);
                } catch (java.lang.reflect.InvocationTargetException ex) {
                    throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
    }
}
