/*
 * Shows a configuration screen that lists catalog entries as an icon grid, lets the player filter,
 * bulk-toggle and reset them, and opens a per-entry detail page of toggle buttons. The search
 * text, scroll row and disabled-only filter are loaded from the "overview" GuiState in
 * MimeVan.CONFIG and written back to it. method_25426 builds either the overview or the detail
 * layout, depending on whether an entry is selected, while refresh rebuilds only the grid cells.
 * The tick override compares the cached catalog revision, config revision and language object to
 * choose between a full rebuild and a grid refresh. The inner Cell, SettingButton and ScrollBar
 * widgets read and change the screen's fields and call its scroll and refresh methods.
 */
package dev.mimevan.client;

import dev.mimevan.client.particle.ParticleEffects;
import dev.mimevan.client.render.AnimationCatalog;
import dev.mimevan.core.GuiState;
import dev.mimevan.core.RuleKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.lwjgl.glfw.GLFW;

public final class MimeVanScreen extends class_437 {
    private static final class_2960 SLOT = class_2960.method_60656("container/slot");
    private static final class_2960 SCROLLER = class_2960.method_60656("container/creative_inventory/scroller");
    private String query;
    private boolean onlyDisabled;
    /**
     * Index of the first visible grid row in the overview, where each row holds one line of
     * columns cells.
     */
    private int row;
    /**
     * Index of the first visible setting on the detail page; unlike row, it is not persisted.
     */
    private int detailRow;
    private int left;
    private int top;
    private int panelWidth;
    private int panelHeight;
    private int columns;
    private int rows;
    private int gridY;
    /**
     * Both revisions start at -1 until the first catalog build and the first config snapshot are
     * recorded.
     */
    private long catalogRevision = -1;
    private long configRevision = -1;
    /**
     * Counts restricted entries across the whole catalog, not just the filtered results, for the
     * header text.
     */
    private long disabledCount;
    private List<EntryCatalog.Entry> entries = List.of();
    private List<EntryCatalog.Entry> filtered = List.of();
    /**
     * Grid widgets are kept in their own list so refresh can remove and replace them without
     * rebuilding the buttons around them.
     */
    private final List<class_339> cells = new ArrayList<>();
    /**
     * Language instance in use when entries were built; it is compared by identity to detect a
     * language switch.
     */
    private class_2477 catalogLanguage;
    private EntryCatalog.Entry selected;
    private class_342 search;

    /**
     * Only the overview state is restored here, so the screen always opens on the overview with no
     * entry selected.
     */
    public MimeVanScreen() {
        super(class_2561.method_43470("FPS Item Visual"));
        var state = MimeVan.CONFIG.gui("overview");
        query = state.search();
        row = state.scroll();
        onlyDisabled = state.disabledOnly();
    }

    private static class_2561 tr(final String key) {
        return class_2561.method_43471("mimevan." + key);
    }

    /**
     * Persists the current query, row and filter; the third GuiState value is always passed as an
     * empty string.
     */
    private void saveState() {
        MimeVan.CONFIG.setGui("overview", new GuiState(
                query, row, "", onlyDisabled));
    }

    @Override
    protected void method_25426() {
        // Rebuilds the entry list when it is empty, when AnimationCatalog reports a new revision,
        // or when the language object changes, so names are translated again.
        if (entries.isEmpty() || catalogRevision != AnimationCatalog.revision()
                || catalogLanguage != class_2477.method_10517()) {
            entries = new EntryCatalog().entries();
            catalogRevision = AnimationCatalog.revision();
            catalogLanguage = class_2477.method_10517();
        }
        // Re-resolves the selection by id against the fresh list; if the entry is gone the
        // selection becomes null and the overview is shown instead.
        if (selected != null) {
            selected = entries.stream().filter(entry -> entry.id().equals(selected.id())).findFirst().orElse(null);
        }
        // The panel is capped at 440x350 and otherwise leaves a 6px side and 4px vertical margin;
        // for example a 400px-wide window gives panelWidth 388 and left 6.
        panelWidth = Math.min(440, field_22789 - 12);
        panelHeight = Math.min(350, field_22790 - 8);
        left = (field_22789 - panelWidth) / 2;
        top = (field_22790 - panelHeight) / 2;
        // Drops references to cells from the previous layout so refresh does not try to remove
        // widgets that belong to an older build.
        cells.clear();
        if (selected == null) {
            overview();
        } else {
            detail();
        }
    }

    /**
     * Adds a 20px-tall button labelled by the "mimevan." translation key and returns it so callers
     * can attach a tooltip.
     */
    private class_4185 button(final String key, final int x, final int y, final int w, final Runnable action) {
        return method_37063(class_4185.method_46430(tr(key), button -> action.run())
                .method_46434(x, y, w, 20).method_46431());
    }

    /**
     * Lays out the search box, toggle rows, grid, scroll bar and action buttons, then fills the
     * grid through refresh.
     */
    private void overview() {
        var inner = panelWidth - 16;
        search = method_37063(new class_342(field_22793, left + 8, top + 20, inner, 18, tr("search")));
        search.method_1880(128);
        search.method_47404(tr("search"));
        search.method_1852(query);
        // Typing resets to the top row, persists the state and refreshes only the grid, so the
        // text field is not recreated while it is being edited.
        search.method_1863(value -> { query = value; row = 0; saveState(); refresh(); });
        // The label reflects the current filter mode, so toggling needs a full rebuild to relabel
        // the button.
        button(onlyDisabled ? "restricted_only" : "all", left + 8, top + 42, inner / 2 - 1, () -> {
            onlyDisabled = !onlyDisabled;
            row = 0;
            saveState();
            method_41843();
        });
        var master = button(MimeVan.CONFIG.snapshot().enabled() ? "master_on" : "master_off",
                left + 9 + inner / 2, top + 42, inner / 2 - 1, () -> {
                    MimeVan.CONFIG.setEnabled(!MimeVan.CONFIG.snapshot().enabled());
                    method_41843();
                });
        master.method_47400(class_7919.method_47407(tr("tip.master")));
        var outline = button(MimeVan.CONFIG.snapshot().outlineHiddenBlocks()
                        ? "outline_global_on" : "outline_global_off",
                left + 8, top + 65, inner - 104, () -> {
                    MimeVan.CONFIG.setOutlineHiddenBlocks(!MimeVan.CONFIG.snapshot().outlineHiddenBlocks());
                    method_41843();
                });
        outline.method_47400(class_7919.method_47407(tr("tip.outline")));
        button("profiles", left + inner - 94, top + 65, 102, () -> field_22787.method_1507(new ProfileScreen()));

        // Grid cells are 18px; 16px of the inner width is left for the scroll bar, and the rows
        // stop 55px above the panel bottom. With a 440x350 panel: inner 424, columns 408/18 = 22,
        // rows (350-55-99)/18 = 10.
        gridY = top + 99;
        columns = Math.max(1, (inner - 16) / 18);
        rows = Math.max(1, (top + panelHeight - 55 - gridY) / 18);
        // Places the scroll bar 2px to the right of the last grid column.
        method_37063(new ScrollBar(left + 8 + columns * 18 + 2, gridY, rows * 18, false));
        var y = top + panelHeight - 48;
        button("enable_results", left + 8, y, inner / 2 - 1, () -> bulk(false));
        button("disable_results", left + 9 + inner / 2, y, inner / 2 - 1, () -> bulk(true));
        button("reset_all", left + 8, y + 23, inner / 2 - 1, () -> confirmReset(false));
        button("done", left + 9 + inner / 2, y + 23, inner / 2 - 1, this::method_25419);
        refresh();
    }

    /**
     * Clearing search lets the key handler accept page keys, since there is no text field on this
     * page.
     */
    private void detail() {
        search = null;
        final List<String> blockIds = outlineIds();
        // The outline toggle row takes 23px only when the entry has PLACE settings with block ids.
        var outlineHeight = blockIds.isEmpty() ? 0 : 23;
        if (!blockIds.isEmpty()) {
            final Map<String, Boolean> overrides = MimeVan.CONFIG.snapshot().blockOutlineOverrides();
            // The first id's override is the reference value; the selection counts as mixed if any
            // id differs from it, with a missing override counted as null.
            final var value = overrides.get(blockIds.getFirst());
            final var mixed = blockIds.stream().anyMatch(id -> !Objects.equals(value, overrides.get(id)));
            var key = mixed ? "outline_block_mixed"
                    : value == null ? "outline_block_global"
                    : value ? "outline_block_on" : "outline_block_off";
            // Cycles global -> on -> off -> global; a mixed selection is forced on
            var outline = button(key, left + 10, top + 65, panelWidth - 38, () -> {
                MimeVan.CONFIG.setBlockOutline(blockIds, !mixed && value != null
                        ? value ? Boolean.FALSE : null : Boolean.TRUE);
                method_41843();
            });
            outline.method_47400(class_7919.method_47407(tr("tip.outline_block")));
        }
        gridY = top + 65 + outlineHeight;
        // Setting buttons are spaced 23px apart; a 350px panel without the outline row fits
        // (350-103)/23 = 10 buttons.
        rows = Math.max(1, (panelHeight - 103 - outlineHeight) / 23);
        // Clamps the saved position because the setting count or the visible row count may have
        // changed since the last build, for example after a resize.
        detailRow = Math.clamp(detailRow, 0, Math.max(0, selected.settings().size() - rows));
        for (var i = detailRow; i < Math.min(selected.settings().size(), detailRow + rows); i++) {
            method_37063(new SettingButton(left + 10, gridY + (i - detailRow) * 23,
                    panelWidth - 38, selected.settings().get(i)));
        }
        method_37063(new ScrollBar(left + panelWidth - 23, gridY, rows * 23 - 3, true));
        final var y = top + panelHeight - 26;
        var w = (panelWidth - 22) / 2;
        button("back", left + 8, y, w, () -> { selected = null; detailRow = 0; method_41843(); });
        button("reset_entry", left + 14 + w, y, w, () -> confirmReset(true));
        // Records the revision so the next tick does not treat this page as stale and rebuild it
        // again.
        configRevision = MimeVan.CONFIG.snapshot().revision();
    }

    /**
     * Collects the distinct block ids of the selected entry's PLACE settings in encounter order;
     * detail uses the first one as the reference for the mixed check.
     */
    private List<String> outlineIds() {
        return selected.settings().stream()
                .filter(setting -> setting.kind() == RuleKind.PLACE)
                .flatMap(setting -> setting.ids().stream())
                .distinct().toList();
    }

    /**
     * Opens a yes/no screen; its callback reopens this same instance, so the selection and scroll
     * position survive the round trip.
     */
    private void confirmReset(final boolean entryOnly) {
        saveState();
        field_22787.method_1507(new class_410(yes -> {
            if (yes) {
                // An entry reset sets each setting to not-disabled and clears the outline
                // overrides for that entry's PLACE ids. The full reset resets every rule kind,
                // turns the global outline off and clears every per-block override.
                if (entryOnly) {
                    selected.settings().forEach(setting -> setting.set(false));
                    MimeVan.CONFIG.setBlockOutline(outlineIds(), null);
                } else {
                    MimeVan.CONFIG.reset(List.of(RuleKind.values()));
                    MimeVan.CONFIG.setOutlineHiddenBlocks(false);
                    MimeVan.CONFIG.setBlockOutline(MimeVan.CONFIG.snapshot().blockOutlineOverrides().keySet(), null);
                }
            }
            field_22787.method_1507(this);
        }, tr(entryOnly ? "reset_entry" : "reset_all"), tr(entryOnly ? "confirm_entry" : "confirm_all")));
    }

    /**
     * Every whitespace-separated word must occur in entry.search(). An empty query splits to a
     * single empty string, which every search text contains, so every entry passes.
     */
    private void refresh() {
        final var words = query.strip().toLowerCase(Locale.ROOT).split("\\s+");
        filtered = entries.stream()
                .filter(entry -> !onlyDisabled || entry.restricted())
                .filter(entry -> Arrays.stream(words).allMatch(entry.search()::contains))
                .toList();
        disabledCount = entries.stream().filter(EntryCatalog.Entry::restricted).count();
        // The filter may have shrunk the result list, so the row is clamped before the visible
        // slice is computed.
        row = Math.clamp(row, 0, maxRow(false));
        // Removes only the previous cells; the other widgets on the screen stay in place.
        cells.forEach(this::method_37066);
        cells.clear();
        // With row 2 and 22 columns, the slice starts at index 44 and ends at min(size, 44 +
        // 22*rows).
        var from = row * columns;
        var until = Math.min(filtered.size(), from + columns * rows);
        for (var i = from; i < until; i++) {
            var n = i - from;
            // Cell n goes to column n % columns and grid line n / columns, each 18px apart.
            cells.add(method_37063(new Cell(left + 8 + n % columns * 18,
                    gridY + n / columns * 18, filtered.get(i))));
        }
        configRevision = MimeVan.CONFIG.snapshot().revision();
    }

    /**
     * In the overview, the number of grid lines is the ceiling of size/columns, so 50 entries in
     * 22 columns make 3 lines, and with 10 visible rows maxRow is 0. In detail mode, each setting
     * is one row.
     */
    private int maxRow(final boolean detail) {
        return detail ? Math.max(0, selected.settings().size() - rows)
                : Math.max(0, (filtered.size() + columns - 1) / Math.max(columns, 1) - rows);
    }

    /**
     * Gathers the ids of the filtered entries' settings separately for each rule kind, then makes
     * one setDisabled call per kind that has ids; disable true blocks them and false unblocks
     * them.
     */
    private void bulk(final boolean disable) {
        for (var kind : RuleKind.values()) {
            final Set<String> ids = new HashSet<>();
            for (var entry : filtered) {
                for (var setting : entry.settings()) {
                    if (setting.kind() == kind) {
                        ids.addAll(setting.ids());
                    }
                }
            }
            if (!ids.isEmpty()) {
                MimeVan.CONFIG.setDisabled(kind, ids, disable);
            }
        }
        refresh();
    }

    /**
     * Detail scrolling needs a full rebuild because setting buttons are created only in detail();
     * overview scrolling persists the row and swaps only the cells.
     */
    private void scroll(final int target, final boolean detail) {
        if (detail) {
            detailRow = Math.clamp(target, 0, maxRow(true));
            method_41843();
        } else {
            row = Math.clamp(target, 0, maxRow(false));
            saveState();
            refresh();
        }
    }

    @Override
    public boolean method_25401(final double x, final double y, final double dx, final double dy) {
        // Wheel input counts only inside the panel, between the grid top and 30px above the panel
        // bottom. signum moves exactly one row per event whatever the delta, and a positive dy
        // moves up.
        if (x >= left && x < left + panelWidth && y >= gridY && y < top + panelHeight - 30) {
            scroll((selected == null ? row : detailRow) - (int) Math.signum(dy), selected != null);
            return true;
        }
        return super.method_25401(x, y, dx, dy);
    }

    @Override
    public boolean method_25404(final class_11908 event) {
        // Page keys are ignored while the search field has focus, so they reach the text field
        // instead; each press moves by one page of visible rows.
        if (search == null || !search.method_25370()) {
            if (event.comp_4795() == GLFW.GLFW_KEY_PAGE_DOWN) { scroll((selected == null ? row : detailRow) + rows, selected != null); return true; }
            if (event.comp_4795() == GLFW.GLFW_KEY_PAGE_UP) { scroll((selected == null ? row : detailRow) - rows, selected != null); return true; }
        }
        return super.method_25404(event);
    }

    @Override
    public void method_25393() {
        // A catalog or language change forces a full rebuild. A config change only refreshes the
        // grid in the overview, but rebuilds the detail page so button labels and outlines show
        // the new values.
        if (catalogRevision != AnimationCatalog.revision() || catalogLanguage != class_2477.method_10517()) {
            method_41843();
        } else if (configRevision != MimeVan.CONFIG.snapshot().revision()) {
            if (selected == null) refresh();
            else method_41843();
        }
    }

    @Override
    public void method_25394(final class_332 graphics, final int mouseX, final int mouseY, final float partialTick) {
        // The panel background and header are drawn before the widgets and the empty-results text
        // after them, so the text sits on top.
        graphics.method_25294(left, top, left + panelWidth, top + panelHeight, 0xFFC6C6C6);
        graphics.method_73198(left, top, panelWidth, panelHeight, 0xFF373737);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, top + 6, 0xFF404040);
        if (selected == null) {
            graphics.method_51439(field_22793, class_2561.method_43469("mimevan.overview_count",
                    disabledCount, filtered.size()), left + 8, gridY - 10, 0xFF404040, false);
        } else {
            graphics.method_51427(selected.icon(), left + 10, top + 27);
            // The name and id are trimmed to the panel width minus 42px so they do not overflow
            // past the icon column.
            graphics.method_51433(field_22793, field_22793.method_27523(selected.name().getString(), panelWidth - 42),
                    left + 32, top + 25, 0xFF404040, false);
            graphics.method_51433(field_22793, field_22793.method_27523(selected.id(), panelWidth - 42),
                    left + 32, top + 39, 0xFF555555, false);
        }
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        if (selected == null && filtered.isEmpty()) {
            graphics.method_51439(field_22793, tr("empty"), left + 12, gridY + 6, 0xFF404040, false);
        }
    }

    @Override
    public void method_25432() {
        saveState();
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    /**
     * Wraps each tooltip line to at most 300px, or the screen width minus 30 if that is smaller,
     * before drawing them together.
     */
    private void tooltip(final class_332 graphics, final List<class_2561> tips, final int x, final int y) {
        final List<class_5481> wrapped = new ArrayList<>();
        tips.forEach(tip -> wrapped.addAll(field_22793.method_1728(tip, Math.min(300, field_22789 - 30))));
        graphics.method_51447(field_22793, wrapped, x, y);
    }

    /**
     * Builds the setting's tooltip from its current value, its description and its ids in gray,
     * then adds red notes for a global blocker, the bypass note when the master switch is off, and
     * particle-type blockers that also hide it.
     */
    private List<class_2561> settingTips(final EntryCatalog.Setting setting) {
        final List<class_2561> tips = new ArrayList<>(List.of(
                class_2561.method_43469("mimevan.setting_value",
                        class_2561.method_43471(setting.labelKey()), tr(setting.disabled() ? "off" : "on")),
                class_2561.method_43471(setting.detailKey())));
        for (var id : setting.ids()) tips.add(class_2561.method_43470(id).method_27692(class_124.field_1063));
        if (setting.globalBlocker() != null) {
            tips.add(class_2561.method_43469("mimevan.global_blocker", setting.globalBlocker())
                    .method_27692(class_124.field_1061));
        }
        if (!MimeVan.CONFIG.snapshot().enabled()) tips.add(tr("tip.bypassed"));
        if (setting.kind() == RuleKind.EFFECT) {
            // Only the first id of an EFFECT setting is checked for particle types disabled under
            // PARTICLE.
            for (var type : ParticleEffects.typesForEffect(setting.ids().getFirst())) {
                if (MimeVan.CONFIG.snapshot().disabled(RuleKind.PARTICLE, type)) {
                    tips.add(class_2561.method_43469("mimevan.type_blocker", type).method_27692(class_124.field_1061));
                }
            }
        }
        if (setting.kind() == RuleKind.BLOCK && MimeVan.CONFIG.snapshot().disabled(RuleKind.PARTICLE, "minecraft:block")) {
            tips.add(class_2561.method_43469("mimevan.type_blocker", "minecraft:block").method_27692(class_124.field_1061));
        }
        if (setting.kind() == RuleKind.BLOCK || setting.kind() == RuleKind.EFFECT || setting.kind() == RuleKind.PARTICLE) {
            tips.add(tr("tip.overlap"));
        }
        return tips;
    }

    /**
     * One 18px grid slot; clicking it saves the overview state, selects the entry and rebuilds
     * into the detail page starting at its first setting.
     */
    private final class Cell extends class_4264 {
        private final EntryCatalog.Entry entry;

        Cell(final int x, final int y, final EntryCatalog.Entry entry) {
            super(x, y, 18, 18, entry.name());
            this.entry = entry;
        }

        @Override
        public void method_25306(final class_11907 event) {
            saveState();
            selected = entry;
            detailRow = 0;
            method_41843();
        }

        @Override
        protected void method_75752(final class_332 graphics, final int mouseX, final int mouseY, final float partialTick) {
            final var x = method_46426();
            final var y = method_46427();
            graphics.method_52706(class_10799.field_56883, SLOT, x, y, 18, 18);
            graphics.method_51427(entry.icon(), x + 1, y + 1);
            // A translucent white wash marks the hovered slot inside its 1px border.
            if (method_25367()) graphics.method_25294(x + 1, y + 1, x + 17, y + 17, 0x60FFFFFF);
            // Restricted entries get a two-tone red frame, a bright outer ring and a dark inner
            // one.
            if (entry.restricted()) {
                graphics.method_73198(x, y, 18, 18, 0xFFFF3030);
                graphics.method_73198(x + 1, y + 1, 16, 16, 0xFFB00000);
            }
            if (method_25367()) {
                List<class_2561> tips = new ArrayList<>(List.of(entry.name(), class_2561.method_43470(entry.id()).method_27692(class_124.field_1063), tr("open_details")));
                for (var setting : entry.settings()) {
                    if (setting.disabled()) {
                        tips.add(class_2561.method_43469("mimevan.setting_off",
                                class_2561.method_43471(setting.labelKey())).method_27692(class_124.field_1061));
                    }
                    if (setting.globalBlocker() != null) {
                        tips.add(class_2561.method_43469("mimevan.global_blocker", setting.globalBlocker())
                                .method_27692(class_124.field_1061));
                    }
                }
                if (!entry.restricted()) tips.add(tr("all_on"));
                if (!MimeVan.CONFIG.snapshot().enabled()) tips.add(tr("tip.bypassed"));
                // The tooltip is anchored at the pointer or at the cell's right edge, depending on
                // method_49606.
                tooltip(graphics, tips, method_49606() ? mouseX : x + 18, method_49606() ? mouseY : y);
            }
        }

        @Override
        protected void method_47399(final class_6382 output) {
            method_37021(output);
        }
    }

    /**
     * A full-width toggle for one setting; clicking it flips the disabled flag and rebuilds the
     * page so the label and red frame update.
     */
    private final class SettingButton extends class_4264 {
        private final EntryCatalog.Setting setting;

        SettingButton(final int x, final int y, final int w, final EntryCatalog.Setting setting) {
            super(x, y, w, 20, class_2561.method_43469("mimevan.setting_value",
                    class_2561.method_43471(setting.labelKey()), tr(setting.disabled() ? "off" : "on")));
            this.setting = setting;
        }

        @Override
        public void method_25306(final class_11907 event) {
            setting.set(!setting.disabled());
            method_41843();
        }

        @Override
        protected void method_75752(final class_332 graphics, final int mouseX, final int mouseY, final float partialTick) {
            method_75794(graphics);
            graphics.method_27534(field_22793, method_25369(), method_46426() + field_22758 / 2, method_46427() + 6, 0xFFFFFFFF);
            if (setting.disabled()) {
                graphics.method_73198(method_46426(), method_46427(), field_22758, field_22759, 0xFFFF3030);
                graphics.method_73198(method_46426() + 1, method_46427() + 1, field_22758 - 2, field_22759 - 2, 0xFFB00000);
            }
            if (method_25367()) tooltip(graphics, settingTips(setting), method_49606() ? mouseX : method_55442(), method_49606() ? mouseY : method_46427());
        }

        @Override
        protected void method_47399(final class_6382 output) {
            method_37021(output);
        }
    }

    /**
     * A 12px-wide track with a 15px thumb; the detail flag chooses whether it drives detailRow or
     * row.
     */
    private final class ScrollBar extends class_339 {
        private final boolean detail;

        ScrollBar(final int x, final int y, final int h, final boolean detail) {
            super(x, y, 12, h, tr("scroll"));
            this.detail = detail;
        }

        @Override
        protected void method_48579(final class_332 graphics, final int mouseX, final int mouseY, final float partialTick) {
            graphics.method_25294(method_46426(), method_46427(), method_46426() + 12, method_46427() + field_22759, 0xFF8B8B8B);
            // The thumb offset is row * (height - 15) / maxRow, so with height 180, maxRow 5 and
            // row 5 it sits at 165, the bottom. When maxRow is 0 the thumb stays at the top and no
            // division happens.
            graphics.method_52706(class_10799.field_56883, SCROLLER, method_46426(), method_46427()
                    + (maxRow(detail) == 0 ? 0 : (detail ? detailRow : row) * (field_22759 - 15) / maxRow(detail)), 12, 15);
        }

        // Maps the pointer position to a row, centring the 15px thumb on it
        private void update(final double y) {
            // Example: height 180, maxRow 5, pointer 90px below the top gives (90 - 7.5) / 165 * 5
            // = 2.5, which rounds to row 3; scroll then clamps any out-of-range result.
            scroll((int) Math.round((y - method_46427() - 7.5) / Math.max(1, field_22759 - 15) * maxRow(detail)), detail);
        }

        @Override
        public void method_25348(final class_11909 event, final boolean doubleClick) { update(event.comp_4799()); }

        @Override
        protected void method_25349(final class_11909 event, final double dragX, final double dragY) { update(event.comp_4799()); }

        @Override
        public boolean method_25404(final class_11908 event) {
            // Arrow keys move one row at a time when the scroll bar has focus.
            if (event.comp_4795() == GLFW.GLFW_KEY_DOWN) { scroll((detail ? detailRow : row) + 1, detail); return true; }
            if (event.comp_4795() == GLFW.GLFW_KEY_UP) { scroll((detail ? detailRow : row) - 1, detail); return true; }
            return super.method_25404(event);
        }

        @Override
        protected void method_47399(final class_6382 output) {
            method_37021(output);
        }
    }
}
