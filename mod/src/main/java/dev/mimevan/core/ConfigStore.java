package dev.mimevan.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Holds the settings, saves them as JSON and publishes an immutable snapshot on every change of
 * the rules, outline settings, master switch or profiles. Rules and outline settings belong to the
 * active profile; the master switch and GUI state are shared by all profiles.
 */
public final class ConfigStore {
    private static final String DEFAULT_PROFILE = "Default";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** One profile's rules and outline settings, stored as-is in the file. */
    private static final class Profile {
        /**
         * Sorted sets and maps keep saved ids in a stable order in the file.
         */
        EnumMap<RuleKind, TreeSet<String>> disabled = new EnumMap<>(RuleKind.class);
        @SerializedName("outline_hidden_blocks") boolean outlineHiddenBlocks;
        @SerializedName("block_outlines") TreeMap<String, Boolean> blockOutlines = new TreeMap<>();
    }

    /** The whole file. Fields missing from the file keep these defaults. */
    private static final class Data {
        boolean enabled = true;
        @SerializedName("active_profile") String activeProfile = DEFAULT_PROFILE;
        LinkedHashMap<String, Profile> profiles = new LinkedHashMap<>();
        LinkedHashMap<String, GuiState> gui = new LinkedHashMap<>();
    }

    private final Path file;
    private Data data = new Data();
    private volatile ConfigSnapshot snapshot;

    public ConfigStore(Path file) {
        this.file = file;
        // A profile exists from the start, so active() has a target even if load() is never
        // called.
        data.profiles.put(DEFAULT_PROFILE, new Profile());
        // This matches the defaults of Data. Revision 0 is the start, and each publish adds one.
        snapshot = new ConfigSnapshot(true, Map.of(), false, Map.of(), 0);
    }

    /**
     * A missing file gives the defaults. A file that cannot become whole settings (malformed JSON,
     * an unknown rule kind, a null where settings belong) is thrown as an IOException and leaves the
     * current settings in place.
     */
    public synchronized void load() throws IOException {
        Data loaded = new Data();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                // Gson returns null for an empty file, which is taken as the defaults.
                loaded = Objects.requireNonNullElse(GSON.fromJson(reader, Data.class), loaded);
            } catch (RuntimeException e) {
                // Gson's parse failures are runtime exceptions. Rethrowing them as IOException
                // gives callers one failure path, and data is still untouched.
                throw new IOException("Malformed configuration " + file, e);
            }
            // Checked before any field is used, since Gson keeps nulls written in the file.
            if (!whole(loaded)) throw new IOException("Incomplete configuration " + file);
        }
        // An empty profiles object still yields one default profile, so active() has a target.
        if (loaded.profiles.isEmpty()) loaded.profiles.put(DEFAULT_PROFILE, new Profile());
        if (!loaded.profiles.containsKey(loaded.activeProfile))
            loaded.activeProfile = loaded.profiles.keySet().iterator().next();
        data = loaded;
        publish();
    }

    /**
     * Writes a temporary file beside the target and moves it into place, so a crash mid-write
     * never leaves a half-written config.
     */
    public synchronized void close() throws IOException {
        // toAbsolutePath gives a bare file name a parent folder; otherwise getParent would be
        // null.
        Files.createDirectories(file.toAbsolutePath().getParent());
        // The temporary file sits in the same folder, so the move stays within one file system.
        Path temp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.writeString(temp, GSON.toJson(data));
        try {
            Files.move(temp, file, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            // Where the file system cannot move atomically, a plain replacing move is used
            // instead.
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public ConfigSnapshot snapshot() { return snapshot; }

    public synchronized void setEnabled(boolean enabled) { data.enabled = enabled; publish(); }

    public synchronized void setDisabled(RuleKind kind, Collection<String> ids, boolean disabled) {
        // Created on demand and removed again when empty, so no empty rule list is kept or saved.
        TreeSet<String> set = active().disabled.computeIfAbsent(kind, ignored -> new TreeSet<>());
        if (disabled) set.addAll(ids);
        else ids.forEach(set::remove);
        if (set.isEmpty()) active().disabled.remove(kind);
        publish();
    }

    public synchronized void reset(Collection<RuleKind> kinds) {
        // Only the active profile's rules are cleared.
        kinds.forEach(active().disabled::remove);
        publish();
    }

    public synchronized void setOutlineHiddenBlocks(boolean value) { active().outlineHiddenBlocks = value; publish(); }

    /** A null value removes the override. */
    public synchronized void setBlockOutline(Collection<String> ids, Boolean value) {
        for (String id : ids) {
            if (value == null) active().blockOutlines.remove(id);
            else active().blockOutlines.put(id, value);
        }
        publish();
    }

    /** GUI state is saved in the file but is not part of the snapshot, so it does not bump the revision. */
    public synchronized GuiState gui(String screen) { return data.gui.getOrDefault(screen, GuiState.DEFAULT); }
    public synchronized void setGui(String screen, GuiState state) { data.gui.put(screen, state); }

    /**
     * An unmodifiable copy in creation order.
     */
    public synchronized List<String> profileNames() { return List.copyOf(data.profiles.keySet()); }
    public synchronized String activeProfile() { return data.activeProfile; }

    /** The new profile starts empty and does not become active. */
    public synchronized void createProfile(String name) {
        // Adding a profile changes no rules in force, but it still publishes and bumps the
        // revision.
        data.profiles.put(freeName(name, null), new Profile());
        publish();
    }

    public synchronized void switchProfile(String name) {
        known(name);
        data.activeProfile = name;
        publish();
    }

    /** Keeps the profile's place in the order, and keeps it active if it was. */
    public synchronized void renameProfile(String old, String name) {
        known(old);
        String fresh = freeName(name, old);
        // A LinkedHashMap cannot rename a key in place, so the map is rebuilt in the same order.
        LinkedHashMap<String, Profile> renamed = new LinkedHashMap<>();
        data.profiles.forEach((key, profile) -> renamed.put(key.equals(old) ? fresh : key, profile));
        data.profiles = renamed;
        if (data.activeProfile.equals(old)) data.activeProfile = fresh;
        publish();
    }

    /** Deleting the active profile makes the first remaining one active. */
    public synchronized void deleteProfile(String name) {
        known(name);
        // At least one profile must remain, since active() needs one.
        if (data.profiles.size() == 1) throw new IllegalArgumentException("last_profile");
        data.profiles.remove(name);
        // The first remaining profile in map order: creation order, with renamed profiles keeping
        // their place.
        if (data.activeProfile.equals(name)) data.activeProfile = data.profiles.keySet().iterator().next();
        publish();
    }

    /** Gson leaves null where the file holds null; such settings are not whole. */
    private static boolean whole(Data data) {
        return data.profiles != null && data.gui != null && !data.gui.containsValue(null)
                && data.profiles.values().stream().allMatch(profile -> profile != null && profile.disabled != null
                        && profile.blockOutlines != null && !profile.disabled.containsValue(null)
                        && !profile.blockOutlines.containsValue(null));
    }

    private Profile active() { return data.profiles.get(data.activeProfile); }

    private void known(String name) {
        if (!data.profiles.containsKey(name)) throw new IllegalArgumentException("unknown_profile");
    }

    /** Strips the name; it may equal {@code own}, the name of the profile being renamed. */
    private String freeName(String name, String own) {
        if (name == null || name.isBlank()) throw new IllegalArgumentException("blank_name");
        String stripped = name.strip();
        // Renaming a profile to its own name, or to a padded form of it such as " A " for "A", is
        // allowed.
        if (!stripped.equals(own) && data.profiles.containsKey(stripped)) throw new IllegalArgumentException("name_taken");
        return stripped;
    }

    private void publish() {
        Profile profile = active();
        // Built from the active profile. The snapshot copies the maps, so later edits stay out;
        // the revision rises by one, e.g. 0 to 1 on the first change.
        snapshot = new ConfigSnapshot(data.enabled, profile.disabled, profile.outlineHiddenBlocks,
                profile.blockOutlines, snapshot.revision() + 1);
    }
}
