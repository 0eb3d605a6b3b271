// Stand-in for the host's Minecraft: the single-player client mirroring the integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance = new Minecraft(null);
    public LocalPlayer player;
    public ClientLevel level;
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    private final MinecraftServer server;
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(854, 480);

    private Minecraft(MinecraftServer server) {
        this.server = server;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft createClient(MinecraftServer server, ServerPlayer serverPlayer) {
        Minecraft mc = new Minecraft(server);
        mc.level = new ClientLevel(server.overworld());
        mc.player = new LocalPlayer(mc.level, serverPlayer);
        mc.gameMode = new MultiPlayerGameMode(mc);
        return instance = mc;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Sizes every screen with the fixed GUI constants instead of the window's scaled size,
            // and the old screen gets no removed call as it does in the game.
            screen.init(this, GuiGraphicsExtractor.GUI_WIDTH, GuiGraphicsExtractor.GUI_HEIGHT);
        }
    }

    /**
     * Runs far less than the game's client tick: it copies server state into the player, ticks
     * block entities, particles and sounds, and posts only the Post tick event.
     */
    public void tick() {
        player.sync();
        level.tickBlockEntities();
        level.particles.forEach(p -> p.tick());
        level.particles.removeIf(p -> p.removed);
        soundManager.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public GuiGraphicsExtractor renderFrame() {
        player.sync();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics;
    }
}
