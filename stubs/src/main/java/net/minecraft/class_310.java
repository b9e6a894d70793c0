package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's client (class_310). {@link #main} starts it with the mods in a small
 * world and plays one line of standard input a tick: key names to hold down that tick (a key
 * named again on the next line stays held and repeats), {@code type TEXT}, {@code click X Y} or
 * {@code scroll X Y AMOUNT}. After each tick it prints what the open screen draws; a line
 * {@code look} does not tick and prints what the last frame of the world drew.
 */
public final class class_310 {
    public static final double EYE_HEIGHT = 1.62;
    private static final Map<String, Integer> KEYS = Map.ofEntries(Map.entry("ESCAPE", GLFW.GLFW_KEY_ESCAPE),
            Map.entry("ENTER", GLFW.GLFW_KEY_ENTER), Map.entry("BACKSPACE", GLFW.GLFW_KEY_BACKSPACE),
            Map.entry("DOWN", GLFW.GLFW_KEY_DOWN), Map.entry("UP", GLFW.GLFW_KEY_UP),
            Map.entry("PAGE_UP", GLFW.GLFW_KEY_PAGE_UP), Map.entry("PAGE_DOWN", GLFW.GLFW_KEY_PAGE_DOWN));
    private static class_310 instance;

    public class_638 field_1687;
    public class_1297 field_1724;
    public class_437 field_1755;
    public Object field_1765;
    public final class_332.Font textRenderer = new class_332.Font();
    public final int width = 320;
    public final int height = 240;
    public final class_776 blockRenderManager = new class_776();
    public final class_1059 blockAtlas = new class_1059(class_2960.method_60656("textures/atlas/blocks.png"));
    public class_702 particleManager;
    public class_761 worldRenderer;
    private Set<Integer> held = Set.of();
    private int mouseX;
    private int mouseY;
    private List<String> frame = List.of();

    private class_310() {
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Starts the client: the mods' client entrypoints, the textures, then the world. */
    public static class_310 start() {
        instance = new class_310();
        // Only client entrypoints run here; under Fabric the game runs the main entrypoints before
        // these.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        instance.loadTextures();
        instance.joinWorld();
        return instance;
    }

    private void loadTextures() {
        List<class_1058> sprites = new ArrayList<>();
        for (String name : List.of("water_still", "water_flow", "lava_still", "lava_flow", "fire_0", "fire_1", "soul_fire_0", "soul_fire_1",
                "nether_portal", "stone")) {
            sprites.add(new class_1058(new class_7764(class_2960.method_60656("block/" + name), name.equals("stone") ? 1 : 16)));
        }
        blockAtlas.method_45848(new class_7766.class_7767(sprites));
    }

    /** The small world: a stone floor with blocks that animate, flow, drip and burn, a few entities, and the player. */
    private void joinWorld() {
        field_1687 = new class_638(this);
        particleManager = new class_702(field_1687);
        worldRenderer = new class_761(this, field_1687);
        for (int x = -5; x <= 5; x++) {
            for (int z = -6; z <= 5; z++) field_1687.setBlockState(new class_2338(x, 64, z), class_2246.STONE.method_9564());
        }
        place(new class_2338(2, 65, -3), class_2246.CHEST);
        place(new class_2338(-2, 65, -3), class_2246.field_10485);
        place(new class_2338(0, 65, -5), class_2246.field_10560);
        place(new class_2338(4, 65, -2), class_2246.field_10382);
        place(new class_2338(-4, 65, -2), class_2246.field_10164);
        place(new class_2338(-4, 65, -4), class_2246.field_10036);
        place(new class_2338(1, 68, -2), class_2246.POINTED_DRIPSTONE);
        place(new class_2338(3, 65, -5), class_2246.field_27879);
        class_2338 moving = new class_2338(0, 65, -6);
        place(moving, class_2246.field_10008);
        field_1687.blockEntities.put(moving, new class_2669(moving, class_2246.field_10008.method_9564(), class_2246.STONE.method_9564(), class_2350.NORTH, true));
        field_1687.blockEntities.put(new class_2338(2, 65, -3), new class_2586(new class_2338(2, 65, -3), class_2246.CHEST.method_9564()));
        field_1687.blockEntities.put(new class_2338(-2, 65, -3), new class_2605(new class_2338(-2, 65, -3), class_2246.field_10485.method_9564()));
        field_1724 = new class_1297(class_1299.PLAYER, 0.5, 65, 0.5);
        field_1687.entities.add(field_1724);
        field_1687.entities.add(new class_1542(1.5, 65, -1.5, new class_1799(class_1802.field_8324), 0.5F));
        field_1687.entities.add(new class_1542(-1.5, 65, -1.5, new class_1799(class_2246.STONE.method_8389()), 1.5F));
        field_1687.entities.add(new class_1540(-0.5, 70, -3.5, class_2246.SAND.method_9564()));
        field_1687.entities.add(new class_1297(class_1299.field_6085, -2.5, 65, -5.5));
        field_1687.entities.add(new class_1297(class_1299.field_6093, 2.5, 65, -5.5));
        // The crosshair target stays fixed on this block; the game works it out again from where
        // the player looks.
        field_1765 = new class_3965(new class_2338(0, 64, -1));
    }

    private void place(class_2338 pos, class_2248 block) {
        field_1687.setBlockState(pos, block.method_9564());
    }

    /**
     * Unlike the game, opening a screen leaves key bindings pressed, and a null screen never turns
     * into a title screen.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.init(this, width, height);
    }

    /** One tick with one line of input; returns what the open screen draws afterwards. */
    public List<String> tick(String line) {
        input(line.strip());
        field_1687.tick();
        particleManager.tick();
        blockAtlas.tickAnimations();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
        class_243 eye = new class_243(field_1724.x, field_1724.y + EYE_HEIGHT, field_1724.z);
        // One frame is rendered per tick with no partial tick; the game renders frames apart from
        // ticks, often several per tick.
        frame = worldRenderer.render(new class_4184(eye, new class_243(0, 0, -1)), new class_9779(0));
        return screen();
    }

    /** What the last frame of the world drew, one line each. */
    public List<String> frame() {
        return frame;
    }

    private void input(String line) {
        String[] words = line.isEmpty() ? new String[0] : line.split("\\s+");
        Set<Integer> down = new LinkedHashSet<>();
        if (words.length > 0 && words[0].equals("type")) {
            line.substring(4).strip().chars().forEach(character -> {
                if (field_1755 != null) field_1755.charTyped((char) character);
            });
        } else if (words.length == 3 && words[0].equals("click")) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
            if (field_1755 != null) field_1755.mouseClicked(new class_11909(mouseX, mouseY));
        } else if (words.length == 4 && words[0].equals("scroll")) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
            if (field_1755 != null) field_1755.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
        } else {
            for (String word : words) {
                String name = word.toUpperCase(Locale.ROOT);
                Integer code = KEYS.get(name);
                if (code == null && name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) code = (int) name.charAt(0);
                if (code == null) throw new IllegalArgumentException("Unknown input: " + line);
                down.add(code);
            }
        }
        for (int code : held) {
            if (!down.contains(code)) class_304.release(code);
        }
        held = down;
        for (int code : down) {
            if (field_1755 != null) field_1755.method_25404(new class_11908(code));
            else class_304.press(code);
        }
    }

    private List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (field_1724.actionBar != null) {
            lines.add("action bar: " + field_1724.actionBar.getString());
            field_1724.actionBar = null;
        }
        if (field_1755 == null) {
            lines.add("no screen");
            return lines;
        }
        class_332 graphics = new class_332();
        field_1755.method_25394(graphics, mouseX, mouseY, 0);
        lines.add("screen: " + field_1755.title().getString());
        lines.addAll(graphics.drawn());
        return lines;
    }

    /** Fires the client's stop, as when the game closes. */
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.listeners().forEach(listener -> listener.onClientStopping(this));
    }

    public static void main(String[] args) throws IOException {
        class_310 client = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int tick = 0;
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.strip().equals("look")) {
                System.out.println("== look");
                client.frame().forEach(System.out::println);
                continue;
            }
            System.out.println("== tick " + ++tick + ": " + line);
            try {
                client.tick(line).forEach(System.out::println);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        client.stop();
    }
}
