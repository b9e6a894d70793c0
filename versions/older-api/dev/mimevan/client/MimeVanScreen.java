/*
 * Shows a catalog of entries as a paged grid of icon cells, with a word search and a
 * restricted-only filter, and a detail view that lists one entry's settings as toggle buttons.
 * method_25426 reloads the entry list when AnimationCatalog's revision or the language object
 * changes, centres the panel, and then builds the grid through overview() or the detail through
 * detail(), depending on whether selected is set. refresh recomputes the filtered list and
 * replaces only the grid cells; most other actions call method_41843 instead. Search text, grid
 * row and filter are stored in MimeVan.CONFIG under "overview", and method_25393 compares saved
 * revisions to pick up outside changes.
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
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_10799;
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

public final class MimeVanScreen extends class_437 {
    private static final class_2960 SLOT = class_2960.method_60656("container/slot");
    private static final class_2960 SCROLLER = class_2960.method_60656("container/creative_inventory/scroller");
    /**
     * Current search text, restored from the stored GuiState and written back by saveState.
     */
    private String query;
    private boolean onlyDisabled;
    /**
     * row counts grid rows, not entries; detailRow is the first visible setting index. rows is
     * shared by both views and holds whichever layout was built last.
     */
    private int row, detailRow, left, top, panelWidth, panelHeight, columns, rows, gridY;
    /**
     * disabledCount counts restricted entries across the whole catalog, not just the filtered
     * ones; configRevision records the config snapshot revision at the last build.
     */
    private long catalogRevision = -1, configRevision = -1, disabledCount;
    private List<EntryCatalog.Entry> entries = List.of(), filtered = List.of();
    /**
     * Holds only the grid cells, so refresh can remove and replace them without touching the
     * buttons.
     */
    private final List<class_339> cells = new ArrayList<>();
    /**
     * Compared by reference with !=, so any different language object forces a reload.
     */
    private class_2477 catalogLanguage;
    /**
     * Null means the grid view is shown; otherwise the detail view for this entry.
     */
    private EntryCatalog.Entry selected;
    /**
     * Null in the detail view, which lets the page keys work there.
     */
    private class_342 search;

    public MimeVanScreen() {
        super(class_2561.method_43470("FPS Item Visual"));
        GuiState state = MimeVan.CONFIG.gui("overview");
        query = state.search();
        row = state.scroll();
        onlyDisabled = state.disabledOnly();
    }

    /**
     * Draws a 1-pixel border just inside the w by h rectangle with four fills; for x=0 and w=18
     * the right edge covers columns 17 to 18.
     */
    private static void outline(class_332 g, int x, int y, int w, int h, int color) {
        g.method_25294(x, y, x + w, y + 1, color);
        g.method_25294(x, y + h - 1, x + w, y + h, color);
        g.method_25294(x, y, x + 1, y + h, color);
        g.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    private static class_2561 tr(String key) {
        return class_2561.method_43471("mimevan." + key);
    }

    /**
     * The third GuiState field is always written as an empty string.
     */
    private void saveState() {
        MimeVan.CONFIG.setGui("overview", new GuiState(query, row, "", onlyDisabled));
    }
    protected void method_25426() {
        // Reloads when the list is empty, when the catalog revision moved, or when the language
        // object differs from the one used for the last load.
        if (entries.isEmpty() || catalogRevision != AnimationCatalog.revision() || catalogLanguage != class_2477.method_10517()) {
            entries = new EntryCatalog().entries();
            catalogRevision = AnimationCatalog.revision();
            catalogLanguage = class_2477.method_10517();
        }
        // Looks up the selected entry again by id in the possibly new list; if it is gone,
        // selected becomes null and the grid view is built.
        if (selected != null)
            selected = entries.stream().filter(e -> e.id().equals(selected.id())).findFirst().orElse(null);
        // Panel is capped at 440 by 350; on a 400-wide screen panelWidth is 388 and left is 6.
        panelWidth = Math.min(440, field_22789 - 12);
        panelHeight = Math.min(350, field_22790 - 8);
        left = (field_22789 - panelWidth) / 2;
        top = (field_22790 - panelHeight) / 2;
        cells.clear();
        if (selected == null) overview(); else detail();
    }

    private class_4185 button(String key, int x, int y, int w, Runnable action) {
        // Every button is 20 pixels high; it is returned so callers can attach a tooltip.
        return method_37063(class_4185.method_46430(tr(key), b -> action.run()).method_46434(x, y, w, 20).method_46431());
    }

    private void overview() {
        int inner = panelWidth - 16;
        search = method_37063(new class_342(field_22793, left + 8, top + 20, inner, 18, tr("search")));
        search.method_1880(128);
        search.method_47404(tr("search"));
        search.method_1852(query);
        // Any edit jumps back to the first row, because the old row may lie beyond the new,
        // shorter result list.
        search.method_1863(value -> {
            query = value;
            row = 0;
            saveState();
            refresh();
        });
        // The label shows the current filter mode, and a click flips it.
        button(onlyDisabled ? "restricted_only" : "all", left + 8, top + 42, inner / 2 - 1, () -> {
            onlyDisabled = !onlyDisabled;
            row = 0;
            saveState();
            method_41843();
        });
        class_4185 master = button(MimeVan.CONFIG.snapshot().enabled() ? "master_on" : "master_off", left + 9 + inner / 2, top + 42, inner / 2 - 1,
                () -> {
                    MimeVan.CONFIG.setEnabled(!MimeVan.CONFIG.snapshot().enabled());
                    method_41843();
                });
        master.method_47400(class_7919.method_47407(tr("tip.master")));
        class_4185 outline = button(MimeVan.CONFIG.snapshot().outlineHiddenBlocks() ? "outline_global_on" : "outline_global_off", left + 8, top + 65, inner - 104, () -> {
            MimeVan.CONFIG.setOutlineHiddenBlocks(!MimeVan.CONFIG.snapshot().outlineHiddenBlocks());
            method_41843();
        });
        outline.method_47400(class_7919.method_47407(tr("tip.outline")));
        button("profiles", left + inner - 94, top + 65, 102, () -> field_22787.method_1507(new ProfileScreen()));
        gridY = top + 99;
        // Each cell is 18 pixels and 16 pixels are kept for the scroll bar; with inner 372 that
        // gives (372-16)/18 = 19 columns.
        columns = Math.max(1, (inner - 16) / 18);
        // Fills the space from gridY down to 55 pixels above the panel bottom; a panel 350 high
        // gives (350-55-99)/18 = 10 rows.
        rows = Math.max(1, (top + panelHeight - 55 - gridY) / 18);
        method_37063(new ScrollBar(left + 8 + columns * 18 + 2, gridY, rows * 18, false));
        var y = top + panelHeight - 48;
        button("enable_results", left + 8, y, inner / 2 - 1, () -> bulk(false));
        button("disable_results", left + 9 + inner / 2, y, inner / 2 - 1, () -> bulk(true));
        button("reset_all", left + 8, y + 23, inner / 2 - 1, () -> confirmReset(false));
        button("done", left + 9 + inner / 2, y + 23, inner / 2 - 1, this::method_25419);
        // Must run after gridY, columns and rows are set, since refresh uses them to place the
        // cells.
        refresh();
    }

    private void detail() {
        search = null;
        var blockIds = outlineIds();
        // The per-block outline button appears only when the entry has PLACE settings, and it
        // pushes the list down by 23 pixels.
        int outlineHeight = blockIds.isEmpty() ? 0 : 23;
        if (!blockIds.isEmpty()) {
            var overrides = MimeVan.CONFIG.snapshot().blockOutlineOverrides();
            Boolean value = overrides.get(blockIds.getFirst());
            // Mixed when any block's override differs from the first block's; a missing override
            // (null) counts as its own value.
            boolean mixed = blockIds.stream().anyMatch(id -> !Objects.equals(value, overrides.get(id)));
            String key = mixed ? "outline_block_mixed" : value == null ? "outline_block_global"
                    : value ? "outline_block_on" : "outline_block_off";
            class_4185 outline = button(key, left + 10, top + 65, panelWidth - 38, () -> {
                // Cycles global -> on -> off -> global; a mixed selection starts at on.
                MimeVan.CONFIG.setBlockOutline(blockIds, mixed || value == null ? Boolean.TRUE : value ? Boolean.FALSE : null);
                method_41843();
            });
            outline.method_47400(class_7919.method_47407(tr("tip.outline_block")));
        }
        gridY = top + 65 + outlineHeight;
        // Settings rows are 23 pixels; with panel height 350 and the outline button shown this is
        // (350-103-23)/23 = 9 rows.
        rows = Math.max(1, (panelHeight - 103 - outlineHeight) / 23);
        // Keeps the last page full; 12 settings with 9 rows allow detailRow 0 to 3.
        detailRow = Math.clamp(detailRow, 0, Math.max(0, selected.settings().size() - rows));
        // Only the visible slice of settings gets buttons, so scrolling has to rebuild them.
        for (int i = detailRow; i < Math.min(selected.settings().size(), detailRow + rows); i++)
            method_37063(new SettingButton(left + 10, gridY + (i - detailRow) * 23,
                    panelWidth - 38, selected.settings().get(i)));
        method_37063(new ScrollBar(left + panelWidth - 23, gridY, rows * 23 - 3, true));
        var y = top + panelHeight - 26;
        int w = (panelWidth - 22) / 2;
        button("back", left + 8, y, w, () -> {
            selected = null;
            detailRow = 0;
            method_41843();
        });
        button("reset_entry", left + 14 + w, y, w, () -> confirmReset(true));
        // Stored so that method_25393 does not see a change right after this build.
        configRevision = MimeVan.CONFIG.snapshot().revision();
    }

    /**
     * Distinct ids from every PLACE setting of the selected entry, in first-seen order.
     */
    private List<String> outlineIds() {
        return selected.settings().stream().filter(s -> s.kind() == RuleKind.PLACE)
                .flatMap(s -> s.ids().stream()).distinct().toList();
    }

    private void confirmReset(boolean entryOnly) {
        // Saved first because the confirmation replaces this screen.
        saveState();
        // Whatever the answer, the callback reopens this same instance, which keeps the selection
        // and scroll position.
        field_22787.method_1507(new class_410(yes -> {
            if (yes) {
                if (entryOnly) {
                    // Entry reset turns each of its settings back on and clears the outline
                    // overrides for its block ids.
                    selected.settings().forEach(s -> s.set(false));
                    MimeVan.CONFIG.setBlockOutline(outlineIds(), null);
                } else {
                    MimeVan.CONFIG.reset(List.of(RuleKind.values()));
                    MimeVan.CONFIG.setOutlineHiddenBlocks(false);
                    // Clears every block that has an override, using the keys from a snapshot
                    // taken after the two calls above.
                    MimeVan.CONFIG.setBlockOutline(MimeVan.CONFIG.snapshot().blockOutlineOverrides().keySet(), null);
                }
            }
            field_22787.method_1507(this);
        }, tr(entryOnly ? "reset_entry" : "reset_all"), tr(entryOnly ? "confirm_entry" : "confirm_all")));
    }

    private void refresh() {
        // An empty query splits into a single empty word, which every search string contains, so
        // everything matches; otherwise every word must occur as a substring, in any order.
        String[] words = query.strip().toLowerCase(Locale.ROOT).split("\\s+");
        filtered = entries.stream().filter(e -> !onlyDisabled || e.restricted())
                .filter(e -> Arrays.stream(words).allMatch(e.search()::contains)).toList();
        disabledCount = entries.stream().filter(EntryCatalog.Entry::restricted).count();
        // Clamped before slicing because the new filter may have fewer rows than the old position.
        row = Math.clamp(row, 0, maxRow(false));
        cells.forEach(this::method_37066);
        cells.clear();
        // With row 2, 19 columns and 10 rows, entries 38 up to min(size, 228) are shown; cell n
        // sits at column n % columns and grid row n / columns.
        int from = row * columns;
        int until = Math.min(filtered.size(), from + columns * rows);
        for (int i = from; i < until; i++) {
            int n = i - from;
            cells.add(method_37063(new Cell(left + 8 + n % columns * 18, gridY + n / columns * 18, filtered.get(i))));
        }
        configRevision = MimeVan.CONFIG.snapshot().revision();
    }

    /**
     * Grid mode rounds the row count up: 200 entries in 19 columns make 11 rows, and with 10
     * visible rows the maximum is 1; 45 entries make 3 rows, so the maximum is 0.
     */
    private int maxRow(boolean detail) {
        return detail ? Math.max(0, selected.settings().size() - rows)
                : Math.max(0, (filtered.size() + columns - 1) / Math.max(columns, 1) - rows);
    }

    /**
     * Acts on every filtered entry, not just the visible page, and makes one setDisabled call per
     * kind that has any ids.
     */
    private void bulk(boolean disable) {
        for (RuleKind kind : RuleKind.values()) {
            Set<String> ids = new HashSet<>();
            for (EntryCatalog.Entry entry : filtered)
                for (EntryCatalog.Setting setting : entry.settings())
                    if (setting.kind() == kind) ids.addAll(setting.ids());
            if (!ids.isEmpty()) MimeVan.CONFIG.setDisabled(kind, ids, disable);
        }
        refresh();
    }

    /**
     * Detail scrolling calls method_41843 because its setting buttons are created in detail();
     * grid scrolling only needs refresh and persists the new row.
     */
    private void scroll(int target, boolean detail) {
        if (detail) {
            detailRow = Math.clamp(target, 0, maxRow(true));
            method_41843();
        } else {
            row = Math.clamp(target, 0, maxRow(false));
            saveState();
            refresh();
        }
    }

    public boolean method_25401(double x, double y, double horizontal, double vertical) {
        // Only wheel motion between gridY and 30 pixels above the panel bottom scrolls; signum
        // makes any amount move exactly one row.
        if (x >= left && x < left + panelWidth && y >= gridY && y < top + panelHeight - 30) {
            scroll((selected == null ? row : detailRow) - (int) Math.signum(vertical), selected != null);
            return true;
        }
        return super.method_25401(x, y, horizontal, vertical);
    }

    public boolean method_25404(int key, int scancode, int modifiers) {
        // Page Down / Page Up scroll a whole page unless the search box has focus.
        if (search == null || !search.method_25370()) {
            if (key == 267) {
                scroll((selected == null ? row : detailRow) + rows, selected != null);
                return true;
            }
            if (key == 266) {
                scroll((selected == null ? row : detailRow) - rows, selected != null);
                return true;
            }
        }
        return super.method_25404(key, scancode, modifiers);
    }

    /**
     * A catalog or language change takes priority; a config change only refreshes the grid, but
     * the detail view rebuilds because setting buttons fix their labels when created.
     */
    public void method_25393() {
        if (catalogRevision != AnimationCatalog.revision() || catalogLanguage != class_2477.method_10517())
            method_41843();
        else if (configRevision != MimeVan.CONFIG.snapshot().revision()) {
            if (selected == null) refresh(); else method_41843();
        }
    }

    public void method_25394(class_332 g, int mx, int my, float delta) {
        g.method_25294(left, top, left + panelWidth, top + panelHeight, 0xFFC6C6C6);
        outline(g, left, top, panelWidth, panelHeight, 0xFF373737);
        g.method_27534(field_22793, field_22785, field_22789 / 2, top + 6, 0xFF404040);
        if (selected == null) {
            // The count shown is restricted entries in the whole catalog against the size of the
            // filtered list.
            g.method_51439(field_22793, class_2561.method_43469("mimevan.overview_count", disabledCount, filtered.size()),
                    left + 8, gridY - 10, 0xFF404040, false);
        } else {
            g.method_51427(selected.icon(), left + 10, top + 27);
            g.method_51433(field_22793, field_22793.method_27523(selected.name().getString(), panelWidth - 42), left + 32, top + 25, 0xFF404040, false);
            g.method_51433(field_22793, field_22793.method_27523(selected.id(), panelWidth - 42), left + 32, top + 39, 0xFF555555, false);
        }
        super.method_25394(g, mx, my, delta);
        // Drawn after super so the empty-result message sits above the widgets.
        if (selected == null && filtered.isEmpty())
            g.method_51439(field_22793, tr("empty"), left + 12, gridY + 6, 0xFF404040, false);
    }

    /**
     * Persists the view state here as well as on every change.
     */
    public void method_25432() { saveState(); }

    public boolean method_25421() {
        return false;
    }

    private void tooltip(class_332 g, List<class_2561> tips, int x, int y) {
        List<class_5481> wrapped = new ArrayList<>();
        // Each tooltip line wraps to at most 300 pixels, or the screen width minus 30 on narrow
        // screens.
        tips.forEach(tip -> wrapped.addAll(field_22793.method_1728(tip, Math.min(300, field_22789 - 30))));
        g.method_51447(field_22793, wrapped, x, y);
    }

    /**
     * Builds the lines in order: the current value, the detail text, the rule ids, then any
     * blockers and notes.
     */
    private List<class_2561> settingTips(EntryCatalog.Setting setting) {
        List<class_2561> tips = new ArrayList<>(List.of(
                class_2561.method_43469("mimevan.setting_value", class_2561.method_43471(setting.labelKey()), tr(setting.disabled() ? "off" : "on")),
                class_2561.method_43471(setting.detailKey())
        ));
        for (String id : setting.ids()) tips.add(class_2561.method_43470(id).method_27692(class_124.field_1063));
        if (setting.globalBlocker() != null)
            tips.add(class_2561.method_43469("mimevan.global_blocker", setting.globalBlocker()).method_27692(class_124.field_1061));
        if (!MimeVan.CONFIG.snapshot().enabled()) tips.add(tr("tip.bypassed"));
        // For EFFECT settings only the first id is checked, and a line is added for each of that
        // effect's particle types whose PARTICLE rule is disabled.
        if (setting.kind() == RuleKind.EFFECT)
            for (String type : ParticleEffects.typesForEffect(setting.ids().getFirst()))
                if (MimeVan.CONFIG.snapshot().disabled(RuleKind.PARTICLE, type))
                    tips.add(class_2561.method_43469("mimevan.type_blocker", type).method_27692(class_124.field_1061));
        // BLOCK settings are also hidden when the "minecraft:block" particle type is disabled.
        if (setting.kind() == RuleKind.BLOCK && MimeVan.CONFIG.snapshot().disabled(RuleKind.PARTICLE, "minecraft:block"))
            tips.add(class_2561.method_43469("mimevan.type_blocker", "minecraft:block").method_27692(class_124.field_1061));
        if (setting.kind() == RuleKind.BLOCK || setting.kind() == RuleKind.EFFECT || setting.kind() == RuleKind.PARTICLE)
            tips.add(tr("tip.overlap"));
        return tips;
    }

    private final class Cell extends class_4264 {
        private final EntryCatalog.Entry entry;

        Cell(int x, int y, EntryCatalog.Entry entry) {
            super(x, y, 18, 18, entry.name());
            this.entry = entry;
        }

        /**
         * Saves the grid state before switching, and opens the detail view at its first setting.
         */
        public void method_25306() {
            saveState();
            selected = entry;
            detailRow = 0;
            method_41843();
        }

        protected void method_48579(class_332 g, int mx, int my, float delta) {
            int x = method_46426(), y = method_46427();
            g.method_52706(class_10799.field_56883, SLOT, x, y, 18, 18);
            g.method_51427(entry.icon(), x + 1, y + 1);
            // Translucent hover highlight drawn inside the slot border, over the icon.
            if (method_25367()) g.method_25294(x + 1, y + 1, x + 17, y + 17, 0x60FFFFFF);
            // Restricted entries get a double red border.
            if (entry.restricted()) {
                outline(g, x, y, 18, 18, 0xFFFF3030);
                outline(g, x + 1, y + 1, 16, 16, 0xFFB00000);
            }
            if (method_25367()) {
                List<class_2561> tips = new ArrayList<>(List.of(
                        entry.name(),
                        class_2561.method_43470(entry.id()).method_27692(class_124.field_1063),
                        tr("open_details")));
                for (EntryCatalog.Setting s : entry.settings()) {
                    if (s.disabled()) tips.add(class_2561.method_43469("mimevan.setting_off", class_2561.method_43471(s.labelKey())).method_27692(class_124.field_1061));
                    if (s.globalBlocker() != null) tips.add(class_2561.method_43469("mimevan.global_blocker", s.globalBlocker()).method_27692(class_124.field_1061));
                }
                if (!entry.restricted()) tips.add(tr("all_on"));
                if (!MimeVan.CONFIG.snapshot().enabled()) tips.add(tr("tip.bypassed"));
                // Uses the mouse position when method_49606 returns true, otherwise places the
                // tooltip beside the cell's right edge.
                tooltip(g, tips, method_49606() ? mx : x + 18, method_49606() ? my : y);
            }
        }

        protected void method_47399(class_6382 output) { method_37021(output); }
    }

    private final class SettingButton extends class_4264 {
        private final EntryCatalog.Setting setting;

        SettingButton(int x, int y, int w, EntryCatalog.Setting setting) {
            // The label is fixed here, so a toggle must be followed by a rebuild to show the new
            // value.
            super(x, y, w, 20, class_2561.method_43469("mimevan.setting_value",
                    class_2561.method_43471(setting.labelKey()), tr(setting.disabled() ? "off" : "on")));
            this.setting = setting;
        }

        public void method_25306() {
            // Passing the current disabled flag negated turns a disabled setting on and an enabled
            // one off.
            setting.set(!setting.disabled());
            method_41843();
        }

        protected void method_48579(class_332 g, int mx, int my, float delta) {
            super.method_48579(g, mx, my, delta);
            if (setting.disabled()) {
                outline(g, method_46426(), method_46427(), field_22758, field_22759, 0xFFFF3030);
                outline(g, method_46426() + 1, method_46427() + 1, field_22758 - 2, field_22759 - 2, 0xFFB00000);
            }
            if (method_25367()) tooltip(g, settingTips(setting), method_49606() ? mx : method_55442(), method_49606() ? my : method_46427());
        }

        protected void method_47399(class_6382 output) { method_37021(output); }
    }

    private final class ScrollBar extends class_339 {
        private final boolean detail;

        ScrollBar(int x, int y, int h, boolean detail) {
            super(x, y, 12, h, tr("scroll"));
            this.detail = detail;
        }

        protected void method_48579(class_332 g, int mx, int my, float d) {
            g.method_25294(method_46426(), method_46427(), method_46426() + 12, method_46427() + field_22759, 0xFF8B8B8B);
            // The 15-pixel thumb moves over height minus 15; with height 180 and maxRow 1, row 1
            // puts it at offset 165, and a zero maxRow pins it to the top.
            g.method_52706(class_10799.field_56883, SCROLLER, method_46426(), method_46427() + (maxRow(detail) == 0 ? 0
                    : (detail ? detailRow : row) * (field_22759 - 15) / maxRow(detail)), 12, 15);
        }

        private void update(double y) {
            // Centres the thumb on the pointer by subtracting half its height, then scales to
            // rows: a click 7.5 pixels below the top gives row 0, and Math.max avoids dividing by
            // zero on very short bars.
            scroll((int) Math.round((y - method_46427() - 7.5) / Math.max(1, field_22759 - 15) * maxRow(detail)), detail);
        }

        /**
         * Both clicking and dragging jump straight to the row under the pointer.
         */
        public void method_25348(double x, double y) { update(y); }
        protected void method_25349(double x, double y, double dx, double dy) { update(y); }

        public boolean method_25404(int key, int scancode, int modifiers) {
            // Arrow down / arrow up move one row.
            if (key == 264) { scroll((detail ? detailRow : row) + 1, detail); return true; }
            if (key == 265) { scroll((detail ? detailRow : row) - 1, detail); return true; }
            return super.method_25404(key, scancode, modifiers);
        }

        protected void method_47399(class_6382 output) { method_37021(output); }
    }
}
