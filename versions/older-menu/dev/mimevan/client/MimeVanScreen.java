/*
 * Shows a settings screen with two views: a searchable grid of catalog entries, and a detail view
 * of one selected entry's on/off settings. method_25426 reloads the entry list when the animation
 * catalog revision or the current language changes, works out the panel size, then builds either
 * the overview widgets or the detail widgets depending on whether an entry is selected. Every
 * change goes through MimeVan.CONFIG, and method_25393 compares the stored config revision on each
 * tick to decide whether to refresh only the grid or rebuild the screen. The search text, grid row
 * and filter flag live in the "overview" GuiState; the constructor reads them and later changes
 * write them back.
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

public final class MimeVanScreen extends class_437 {
    /**
     * Sprite ids for the slot background drawn by Cell and the thumb drawn by ScrollBar.
     */
    private static final class_2960 SLOT = class_2960.method_60656("container/slot");
    private static final class_2960 SCROLLER = class_2960.method_60656("container/creative_inventory/scroller");

    private String query;
    private boolean onlyDisabled;
    /**
     * row is the first visible grid row and is saved with the GuiState; detailRow is never saved
     * and goes back to 0 when an entry is opened or left.
     */
    private int row;
    private int detailRow;
    private int left;
    private int top;
    private int panelWidth;
    private int panelHeight;
    private int columns;
    private int rows;
    private int gridY;
    /**
     * Both start at -1 until a build records the live revisions.
     */
    private long catalogRevision = -1;
    private long configRevision = -1;
    /**
     * Counts restricted entries across the whole catalog, not only the filtered ones.
     */
    private long disabledCount;
    private List<EntryCatalog.Entry> entries = List.of();
    private List<EntryCatalog.Entry> filtered = List.of();
    /**
     * Holds only the grid cell widgets, so refresh can remove and replace them without touching
     * the other widgets.
     */
    private final List<class_339> cells = new ArrayList<>();
    /**
     * Compared by reference with the current language instance; a different instance makes the
     * next build reload the translated entry names.
     */
    private class_2477 catalogLanguage;
    private EntryCatalog.Entry selected;
    /**
     * Set to null in the detail view, so the page-key check in method_25404 does not look at a
     * text box from an earlier overview.
     */
    private class_342 search;

    public MimeVanScreen() {
        super(class_2561.method_43470("FPS Item Visual"));
        GuiState state = MimeVan.CONFIG.gui("overview");
        this.query = state.search();
        this.row = state.scroll();
        this.onlyDisabled = state.disabledOnly();
    }

    /**
     * Draws a frame one pixel thick just inside the rectangle, with top, bottom, left and right
     * fills; for x=0 and w=18 the right edge is column 17.
     */
    private static void outline(class_332 graphics, int x, int y, int w, int h, int color) {
        graphics.method_25294(x, y, x + w, y + 1, color);
        graphics.method_25294(x, y + h - 1, x + w, y + h, color);
        graphics.method_25294(x, y, x + 1, y + h, color);
        graphics.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    private static class_2561 tr(String key) {
        return class_2561.method_43471("mimevan." + key);
    }

    /**
     * Saves the query, grid row and filter flag; the third GuiState field is always passed as an
     * empty string here.
     */
    private void saveState() {
        MimeVan.CONFIG.setGui("overview", new GuiState(query, row, "", onlyDisabled));
    }

    @Override
    protected void method_25426() {
        // The list is also reloaded whenever it is empty, so a catalog with no entries is rebuilt
        // on every init.
        if (entries.isEmpty() || catalogRevision != AnimationCatalog.revision()
                || catalogLanguage != class_2477.method_10517()) {
            entries = new EntryCatalog().entries();
            catalogRevision = AnimationCatalog.revision();
            catalogLanguage = class_2477.method_10517();
        }
        // Entries may be new objects after a reload, so the selection is looked up again by id; if
        // the id is gone the selection becomes null and the overview is shown.
        if (selected != null) {
            selected = entries.stream().filter(entry -> entry.id().equals(selected.id())).findFirst().orElse(null);
        }
        // The panel is capped at 440 by 350 and otherwise leaves 6 pixels on each side and 4 above
        // and below; with a screen width of 400 the panel is 388 wide at left 6.
        panelWidth = Math.min(440, field_22789 - 12);
        panelHeight = Math.min(350, field_22790 - 8);
        left = (field_22789 - panelWidth) / 2;
        top = (field_22790 - panelHeight) / 2;
        // The rebuild has already removed the old cell widgets, so only the list needs clearing
        // before refresh adds new ones.
        cells.clear();
        if (selected == null) {
            overview();
        } else {
            detail();
        }
    }

    /**
     * Adds a 20-pixel-high button to the screen and returns it so callers can attach a tooltip.
     */
    private class_4185 button(String key, int x, int y, int w, Runnable action) {
        return this.method_37063(class_4185.method_46430(tr(key), b -> action.run()).method_46434(x, y, w, 20).method_46431());
    }

    private void overview() {
        // Content width, with 8 pixels of padding on each side of the panel.
        int inner = panelWidth - 16;
        this.search = this.method_37063(new class_342(this.field_22793, left + 8, top + 20, inner, 18, tr("search")));
        this.search.method_1880(128);
        this.search.method_47404(tr("search"));
        // The saved query is set before the responder below is attached, so restoring it does not
        // save state or refresh.
        this.search.method_1852(query);
        // Each edit jumps back to the first row and refreshes only the grid cells; the other
        // widgets, including this text box, are not rebuilt.
        this.search.method_1863(value -> {
            query = value;
            row = 0;
            saveState();
            refresh();
        });
        // The label shows the current filter mode, so the toggle rebuilds the screen to update it.
        button(onlyDisabled ? "restricted_only" : "all", left + 8, top + 42, inner / 2 - 1, () -> {
            onlyDisabled = !onlyDisabled;
            row = 0;
            saveState();
            method_41843();
        });
        class_4185 master = button(MimeVan.CONFIG.snapshot().enabled() ? "master_on" : "master_off", left + 9 + inner / 2, top + 42, inner / 2 - 1, () -> {
            MimeVan.CONFIG.setEnabled(!MimeVan.CONFIG.snapshot().enabled());
            method_41843();
        });
        master.method_47400(class_7919.method_47407(tr("tip.master")));
        // The outline button is inner-104 wide and ends 2 pixels before the 102-wide profiles
        // button, which ends 8 pixels inside the right edge of the panel.
        class_4185 outline = button(MimeVan.CONFIG.snapshot().outlineHiddenBlocks() ? "outline_global_on" : "outline_global_off", left + 8, top + 65, inner - 104, () -> {
            MimeVan.CONFIG.setOutlineHiddenBlocks(!MimeVan.CONFIG.snapshot().outlineHiddenBlocks());
            method_41843();
        });
        outline.method_47400(class_7919.method_47407(tr("tip.outline")));
        button("profiles", left + inner - 94, top + 65, 102, () -> field_22787.method_1507(new ProfileScreen()));
        // The grid starts 99 pixels below the top, and the count label is drawn 10 pixels above
        // it.
        gridY = top + 99;
        // Cells are 18 pixels square, and 16 pixels are kept for the 12-wide scroll bar and its
        // gap; with inner 424 and panel height 350 this gives 22 columns and (350-55-99)/18 = 10
        // rows.
        columns = Math.max(1, (inner - 16) / 18);
        rows = Math.max(1, (top + panelHeight - 55 - gridY) / 18);
        this.method_37063(new ScrollBar(left + 8 + columns * 18 + 2, gridY, rows * 18, false));
        // Two rows of buttons, 48 and 25 pixels above the bottom of the panel.
        int y = top + panelHeight - 48;
        button("enable_results", left + 8, y, inner / 2 - 1, () -> bulk(false));
        button("disable_results", left + 9 + inner / 2, y, inner / 2 - 1, () -> bulk(true));
        button("reset_all", left + 8, y + 23, inner / 2 - 1, () -> confirmReset(false));
        button("done", left + 9 + inner / 2, y + 23, inner / 2 - 1, this::method_25419);
        // Called last because refresh places cells using columns, rows and gridY set above.
        refresh();
    }

    private void detail() {
        search = null;
        // The per-block outline button appears only when the entry has PLACE settings with block
        // ids.
        List<String> blockIds = outlineIds();
        int outlineHeight = blockIds.isEmpty() ? 0 : 23;
        if (!blockIds.isEmpty()) {
            Map<String, Boolean> overrides = MimeVan.CONFIG.snapshot().blockOutlineOverrides();
            // The first id's override sets the expected value, and any other id with a different
            // value, null included, makes the state mixed.
            Boolean value = overrides.get(blockIds.getFirst());
            boolean mixed = blockIds.stream().anyMatch(id -> !Objects.equals(value, overrides.get(id)));
            // Mixed is checked first; otherwise null shows the global setting, and true or false
            // show on or off.
            String key = mixed ? "outline_block_mixed" : value == null ? "outline_block_global" : value ? "outline_block_on" : "outline_block_off";
            class_4185 outline = button(key, left + 10, top + 65, panelWidth - 38, () -> {
                // Cycles global -> on -> off -> global; a mixed selection starts over at on.
                MimeVan.CONFIG.setBlockOutline(blockIds, !mixed && value != null ? value ? Boolean.FALSE : null : Boolean.TRUE);
                method_41843();
            });
            outline.method_47400(class_7919.method_47407(tr("tip.outline_block")));
        }
        // The settings list moves down by 23 pixels when the outline button is present.
        gridY = top + 65 + outlineHeight;
        // Each setting row is 23 pixels, a 20-pixel button plus a 3-pixel gap; with panel height
        // 350 and an outline button this is (350-103-23)/23 = 9 rows.
        rows = Math.max(1, (panelHeight - 103 - outlineHeight) / 23);
        // Clamped on every build because the number of settings or rows can change between
        // rebuilds.
        detailRow = Math.clamp(detailRow, 0, Math.max(0, selected.settings().size() - rows));
        for (int i = detailRow; i < Math.min(selected.settings().size(), detailRow + rows); i++) {
            // Only the visible slice of settings gets buttons, so scrolling must rebuild the
            // screen.
            this.method_37063(new SettingButton(left + 10, gridY + (i - detailRow) * 23, panelWidth - 38, selected.settings().get(i)));
        }
        // Height rows*23-3 makes the bar end at the bottom of the last button row.
        this.method_37063(new ScrollBar(left + panelWidth - 23, gridY, rows * 23 - 3, true));
        int y = top + panelHeight - 26;
        int w = (panelWidth - 22) / 2;
        button("back", left + 8, y, w, () -> {
            selected = null;
            detailRow = 0;
            method_41843();
        });
        button("reset_entry", left + 14 + w, y, w, () -> confirmReset(true));
        // Recording the revision here stops the next tick from rebuilding again because of this
        // view's own state.
        configRevision = MimeVan.CONFIG.snapshot().revision();
    }

    /**
     * Gathers distinct block ids from the PLACE settings, in order of first appearance.
     */
    private List<String> outlineIds() {
        return selected.settings().stream()
                .filter(setting -> setting.kind() == RuleKind.PLACE)
                .flatMap(setting -> setting.ids().stream())
                .distinct()
                .toList();
    }

    private void confirmReset(boolean entryOnly) {
        // State is saved before the confirm screen replaces this one; either answer then reopens
        // this same instance, which builds it again.
        saveState();
        field_22787.method_1507(new class_410(yes -> {
            if (yes) {
                if (entryOnly) {
                    // Resets the entry by switching every one of its settings on and clearing the
                    // outline overrides for its block ids.
                    selected.settings().forEach(setting -> setting.set(false));
                    MimeVan.CONFIG.setBlockOutline(outlineIds(), null);
                } else {
                    // Full reset covers every RuleKind, turns the global outline off and clears
                    // every block override present in the snapshot.
                    MimeVan.CONFIG.reset(List.of(RuleKind.values()));
                    MimeVan.CONFIG.setOutlineHiddenBlocks(false);
                    MimeVan.CONFIG.setBlockOutline(MimeVan.CONFIG.snapshot().blockOutlineOverrides().keySet(), null);
                }
            }
            field_22787.method_1507(this);
        }, tr(entryOnly ? "reset_entry" : "reset_all"),
                tr(entryOnly ? "confirm_entry" : "confirm_all")));
    }

    /**
     * Filters the entries, clamps the row and replaces the cell widgets with the visible slice.
     */
    private void refresh() {
        // An empty query splits into one empty word, which every search string contains, so all
        // entries pass; "red wool" passes only when both words appear in entry.search().
        String[] words = query.strip().toLowerCase(Locale.ROOT).split("\\s+");
        filtered = entries.stream()
                .filter(entry -> !onlyDisabled || entry.restricted())
                .filter(entry -> Arrays.stream(words).allMatch(entry.search()::contains))
                .toList();
        disabledCount = entries.stream().filter(EntryCatalog.Entry::restricted).count();
        // Clamped because the filtered list may have shrunk below the current row.
        row = Math.clamp(row, 0, maxRow(false));
        cells.forEach(this::method_37066);
        cells.clear();
        // Cells from row*columns onward are shown; with row 2 and 22 columns, up to 220 cells
        // starting at index 44.
        int from = row * columns;
        int until = Math.min(filtered.size(), from + columns * rows);
        for (int i = from; i < until; i++) {
            int n = i - from;
            // Index n places the cell at column n%columns and grid row n/columns.
            cells.add(this.method_37063(new Cell(left + 8 + n % columns * 18,
                    gridY + n / columns * 18, filtered.get(i))));
        }
        configRevision = MimeVan.CONFIG.snapshot().revision();
    }

    /**
     * Overview rows use ceiling division of the filtered count by columns; 250 entries in 22
     * columns make 12 rows, so with 10 visible rows the last valid row is 2.
     */
    private int maxRow(boolean detail) {
        return detail ? Math.max(0, selected.settings().size() - rows)
                : Math.max(0, (filtered.size() + columns - 1) / Math.max(columns, 1) - rows);
    }

    /**
     * For each RuleKind, collects the ids from every filtered entry's settings of that kind and
     * applies one update per kind, skipping kinds with no ids; entries hidden by the filter are
     * not changed.
     */
    private void bulk(boolean disable) {
        for (RuleKind kind : RuleKind.values()) {
            Set<String> ids = new HashSet<>();
            for (EntryCatalog.Entry entry : filtered) {
                for (EntryCatalog.Setting setting : entry.settings()) {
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
     * The detail view rebuilds because its setting buttons cover only the visible slice; the
     * overview saves state and refreshes only the cells.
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

    @Override
    public boolean method_25401(double x, double y, double dx, double dy) {
        // Wheel input counts only between the top of the list and 30 pixels above the bottom of
        // the panel; signum moves one row per event whatever the delta, and a positive dy moves
        // the view up.
        if (x >= left && x < left + panelWidth && y >= gridY && y < top + panelHeight - 30) {
            scroll((selected == null ? row : detailRow) - (int) Math.signum(dy), selected != null);
            return true;
        }
        return super.method_25401(x, y, dx, dy);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Page keys are skipped while the search box has focus and move the view by a full page of
        // rows.
        if (search == null || !search.method_25370()) {
            // Page down
            if (event.comp_4795() == 267) {
                scroll((selected == null ? row : detailRow) + rows, selected != null);
                return true;
            }
            // Page up
            if (event.comp_4795() == 266) {
                scroll((selected == null ? row : detailRow) - rows, selected != null);
                return true;
            }
        }
        return super.method_25404(event);
    }

    @Override
    public void method_25393() {
        // A catalog or language change needs a full rebuild; a config change only refreshes grid
        // cells in the overview, but rebuilds the detail view because its button labels are set
        // when the buttons are made.
        if (catalogRevision != AnimationCatalog.revision() || catalogLanguage != class_2477.method_10517()) {
            method_41843();
        } else if (configRevision != MimeVan.CONFIG.snapshot().revision()) {
            if (selected == null) {
                refresh();
            } else {
                method_41843();
            }
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Panel background and frame are drawn before the widgets, so the widgets appear on top.
        graphics.method_25294(left, top, left + panelWidth, top + panelHeight, 0xFFC6C6C6);
        outline(graphics, left, top, panelWidth, panelHeight, 0xFF373737);
        graphics.method_27534(this.field_22793, this.field_22785, field_22789 / 2, top + 6, 0xFF404040);
        if (selected == null) {
            graphics.method_51439(this.field_22793, class_2561.method_43469("mimevan.overview_count", disabledCount, filtered.size()), left + 8, gridY - 10, 0xFF404040, false);
        } else {
            graphics.method_51427(selected.icon(), left + 10, top + 27);
            // Name and id are trimmed to panelWidth-42 pixels so they stay inside the panel.
            graphics.method_51433(this.field_22793, this.field_22793.method_27523(selected.name().getString(), panelWidth - 42), left + 32, top + 25, 0xFF404040, false);
            graphics.method_51433(this.field_22793, this.field_22793.method_27523(selected.id(), panelWidth - 42), left + 32, top + 39, 0xFF555555, false);
        }
        super.method_25394(graphics, mouseX, mouseY, delta);
        // Drawn after the widgets so the empty-list message is not covered.
        if (selected == null && filtered.isEmpty()) {
            graphics.method_51439(this.field_22793, tr("empty"), left + 12, gridY + 6, 0xFF404040, false);
        }
    }

    @Override
    public void method_25432() {
        saveState();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private void tooltip(class_332 graphics, List<class_2561> tips, int x, int y) {
        List<class_5481> wrapped = new ArrayList<>();
        // Each tip is wrapped to at most 300 pixels, or to the screen width minus 30 if that is
        // smaller.
        tips.forEach(tip -> wrapped.addAll(this.field_22793.method_1728(tip, Math.min(300, field_22789 - 30))));
        graphics.method_51447(this.field_22793, wrapped, x, y);
    }

    /**
     * Builds the setting tooltip: label and on/off state, detail text, ids in grey, then red notes
     * for blockers and notes that depend on the kind.
     */
    private List<class_2561> settingTips(EntryCatalog.Setting setting) {
        List<class_2561> tips = new ArrayList<>(List.of(class_2561.method_43469("mimevan.setting_value",
                class_2561.method_43471(setting.labelKey()), tr(setting.disabled() ? "off" : "on")),
                class_2561.method_43471(setting.detailKey())));
        for (String id : setting.ids()) {
            tips.add(class_2561.method_43470(id).method_27692(class_124.field_1063));
        }
        if (setting.globalBlocker() != null) {
            tips.add(class_2561.method_43469("mimevan.global_blocker", setting.globalBlocker()).method_27692(class_124.field_1061));
        }
        if (!MimeVan.CONFIG.snapshot().enabled()) {
            tips.add(tr("tip.bypassed"));
        }
        if (setting.kind() == RuleKind.EFFECT) {
            // Only the first id of an EFFECT setting is checked for blocked particle types.
            for (String type : ParticleEffects.typesForEffect(setting.ids().getFirst())) {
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
     * An 18-pixel grid slot for one entry; clicking it opens that entry's detail view.
     */
    private final class Cell extends class_4264 {
        private final EntryCatalog.Entry entry;

        Cell(int x, int y, EntryCatalog.Entry entry) {
            super(x, y, 18, 18, entry.name());
            this.entry = entry;
        }

        @Override
        public void method_25306(class_11907 event) {
            // Saves the overview state before switching to the detail view.
            saveState();
            MimeVanScreen.this.selected = entry;
            MimeVanScreen.this.detailRow = 0;
            MimeVanScreen.this.method_41843();
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            int x = this.method_46426();
            int y = this.method_46427();
            graphics.method_52706(class_10799.field_56883, SLOT, x, y, 18, 18);
            graphics.method_51427(entry.icon(), x + 1, y + 1);
            // Draws the hover highlight on the 16-pixel area inside the slot border.
            if (this.method_25367()) {
                graphics.method_25294(x + 1, y + 1, x + 17, y + 17, 0x60FFFFFF);
            }
            // Restricted entries get a two-tone red frame, outer and inner.
            if (entry.restricted()) {
                outline(graphics, x, y, 18, 18, 0xFFFF3030);
                outline(graphics, x + 1, y + 1, 16, 16, 0xFFB00000);
            }
            if (this.method_25367()) {
                // Lists the name, grey id and open hint, then each disabled setting and each
                // global blocker, and an all-on line when nothing is restricted.
                List<class_2561> tips = new ArrayList<>(List.of(entry.name(),
                        class_2561.method_43470(entry.id()).method_27692(class_124.field_1063),
                        tr("open_details")));
                for (EntryCatalog.Setting s : entry.settings()) {
                    if (s.disabled()) {
                        tips.add(class_2561.method_43469("mimevan.setting_off", class_2561.method_43471(s.labelKey()))
                                .method_27692(class_124.field_1061));
                    }
                    if (s.globalBlocker() != null) {
                        tips.add(class_2561.method_43469("mimevan.global_blocker", s.globalBlocker())
                                .method_27692(class_124.field_1061));
                    }
                }
                if (!entry.restricted()) {
                    tips.add(tr("all_on"));
                }
                if (!MimeVan.CONFIG.snapshot().enabled()) {
                    tips.add(tr("tip.bypassed"));
                }
                // When method_49606 is true the tooltip follows the mouse; otherwise it sits just
                // right of the cell at x+18.
                tooltip(graphics, tips, method_49606() ? mouseX : x + 18, method_49606() ? mouseY : y);
            }
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }

    /**
     * Its label is fixed when it is made, so every toggle rebuilds the screen to show the new
     * state.
     */
    private final class SettingButton extends class_4264 {
        private final EntryCatalog.Setting setting;

        SettingButton(int x, int y, int w, EntryCatalog.Setting setting) {
            super(x, y, w, 20, class_2561.method_43469("mimevan.setting_value",
                    class_2561.method_43471(setting.labelKey()),
                    tr(setting.disabled() ? "off" : "on")));
            this.setting = setting;
        }

        @Override
        public void method_25306(class_11907 event) {
            // Passing the inverse of disabled() flips the setting.
            setting.set(!setting.disabled());
            MimeVanScreen.this.method_41843();
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            super.method_48579(graphics, mouseX, mouseY, delta);
            if (setting.disabled()) {
                outline(graphics, method_46426(), method_46427(), field_22758, field_22759, 0xFFFF3030);
                outline(graphics, method_46426() + 1, method_46427() + 1, field_22758 - 2, field_22759 - 2, 0xFFB00000);
            }
            if (method_25367()) {
                tooltip(graphics, settingTips(setting), method_49606() ? mouseX : method_55442(), method_49606() ? mouseY : method_46427());
            }
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }

    /**
     * One class serves both views; the detail flag picks which row value and maxRow it reads and
     * writes.
     */
    private final class ScrollBar extends class_339 {
        private final boolean detail;

        ScrollBar(int x, int y, int h, boolean detail) {
            super(x, y, 12, h, tr("scroll"));
            this.detail = detail;
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            graphics.method_25294(method_46426(), method_46427(), method_46426() + 12, method_46427() + field_22759, 0xFF8B8B8B);
            // The 15-pixel thumb sits at row*(height-15)/maxRow, using integer division; height
            // 180, maxRow 2 and row 1 give an offset of 82, and maxRow 0 keeps it at the top.
            graphics.method_52706(class_10799.field_56883, SCROLLER,
                    method_46426(), method_46427() + (maxRow(detail) == 0 ? 0 : (detail ? detailRow : row) * (field_22759 - 15) / maxRow(detail)), 12, 15);
        }

        private void update(double y) {
            // The reverse of the thumb mapping, with the thumb centred on the pointer; y 90 pixels
            // below the top with height 180 gives 82.5/165*2 = 1, so row 1. The max(1, ...) guards
            // bars 15 pixels tall or less.
            scroll((int) Math.round((y - method_46427() - 7.5) / Math.max(1, field_22759 - 15) * maxRow(detail)), detail);
        }

        @Override
        public void method_25348(class_11909 event, boolean dbl) {
            // A click and a drag both jump straight to the pointer position.
            update(event.comp_4799());
        }

        @Override
        protected void method_25349(class_11909 event, double dx, double dy) {
            update(event.comp_4799());
        }

        @Override
        public boolean method_25404(class_11908 event) {
            // Arrow down
            if (event.comp_4795() == 264) {
                // Arrow keys move this bar's view by one row, clamped inside scroll.
                scroll((detail ? detailRow : row) + 1, detail);
                return true;
            }
            // Arrow up
            if (event.comp_4795() == 265) {
                scroll((detail ? detailRow : row) - 1, detail);
                return true;
            }
            return super.method_25404(event);
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }
}
