/*
 * Provides an in-game settings screen with two modes: an overview grid of catalog entries with
 * search, a restricted-only filter and global toggles, and a detail list of one selected entry's
 * on/off settings. init() picks the mode from whether an entry is selected, and refresh() rebuilds
 * only the grid cells. Layout fields such as columns, rows and gridY are set by overview() or
 * detail() and then read by scrolling, the scroll bar and the key handlers, so layout must run
 * before any scroll math. The catalog and config revisions seen at the last build let tick()
 * rebuild when either changes. Search text, scroll row and filter are stored through the shared
 * config.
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

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

/**
 * One instance keeps its state across rebuildWidgets() calls, so the selection, query and scroll
 * position survive mode switches and window resizes.
 */
public final class MimeVanScreen extends Screen {
    private static final Identifier SLOT = Identifier.withDefaultNamespace("container/slot");
    private static final Identifier SCROLLER = Identifier.withDefaultNamespace("container/creative_inventory/scroller");
    private String query;
    /**
     * row is the first visible grid row in the overview, and detailRow is the first visible
     * setting in the detail view; rows means grid rows or setting buttons, depending on the mode.
     */
    private boolean onlyDisabled; private int row, detailRow, left, top, panelWidth, panelHeight, columns, rows, gridY;
    /**
     * Both revisions start at -1 so the first comparison in init() or tick() always counts as a
     * change.
     */
    private long catalogRevision = -1, configRevision = -1, disabledCount; private List<EntryCatalog.Entry> entries = List.of(), filtered = List.of();
    private final List<AbstractWidget> cells = new ArrayList<>(); private Language catalogLanguage; private EntryCatalog.Entry selected; private EditBox search;
    /**
     * Restores the saved search text, grid row and filter flag under the "overview" key before any
     * layout exists; row is clamped later in refresh().
     */
    public MimeVanScreen() { super(Component.literal("FPS Item Visual")); var state = MimeVan.CONFIG.gui("overview"); query = state.search(); row = state.scroll(); onlyDisabled = state.disabledOnly(); }
    private static Component tr(String key) { return Component.translatable("mimevan." + key); }
    /**
     * The third GuiState field is always written as an empty string.
     */
    private void saveState() { MimeVan.CONFIG.setGui("overview", new GuiState(query, row, "", onlyDisabled)); }
    @Override protected void init() {
        // The entry list is rebuilt only on first use, after the animation catalog revision
        // changes, or when the active Language instance differs, since entry names and search text
        // depend on it.
        if (entries.isEmpty() || catalogRevision != AnimationCatalog.revision() || catalogLanguage != Language.getInstance()) { entries = new EntryCatalog().entries(); catalogRevision = AnimationCatalog.revision(); catalogLanguage = Language.getInstance(); }
        // After a reload the selection is looked up again by id; if that id is gone, selected
        // becomes null and the overview is shown instead of a stale entry.
        var kept = selected; if (kept != null) selected = entries.stream().filter(entry -> entry.id().equals(kept.id())).findFirst().orElse(null);
        // The panel is capped at 440x350 and centred, keeping at least 6 px of side margin and 4
        // px top and bottom on small windows. Cells are cleared because refresh() only removes
        // widgets it tracks there.
        panelWidth = Math.min(440, width - 12); panelHeight = Math.min(350, height - 8); left = (width - panelWidth) / 2; top = (height - panelHeight) / 2; cells.clear();
        if (selected == null) overview(); else detail();
    }
    /**
     * Every button is 20 px tall and registered as a renderable widget, so rebuildWidgets()
     * discards it along with the others.
     */
    private Button button(String key, int x, int y, int w, Runnable action) { return addRenderableWidget(Button.builder(tr(key), b -> action.run()).bounds(x, y, w, 20).build()); }
    private void overview() {
        int inner = panelWidth - 16;
        // setValue runs before setResponder, so restoring the saved query does not reset row.
        // Later edits jump back to the first row, save, and filter again.
        search = addRenderableWidget(new EditBox(font, left + 8, top + 20, inner, 18, tr("search"))); search.setMaxLength(128); search.setHint(tr("search")); search.setValue(query); search.setResponder(value -> { query = value; row = 0; saveState(); refresh(); });
        // The label shows the current filter mode. Toggling resets the row and rebuilds
        // everything, because the button text is fixed when the button is created.
        button(onlyDisabled ? "restricted_only" : "all", left + 8, top + 42, inner / 2 - 1, () -> { onlyDisabled = !onlyDisabled; row = 0; saveState(); rebuildWidgets(); });
        // The master and global outline buttons read the live snapshot for their labels and
        // rebuild after writing, so the text follows the new value.
        var master = button(MimeVan.CONFIG.snapshot().enabled() ? "master_on" : "master_off", left + 9 + inner / 2, top + 42, inner / 2 - 1, () -> { MimeVan.CONFIG.setEnabled(!MimeVan.CONFIG.snapshot().enabled()); rebuildWidgets(); }); master.setTooltip(Tooltip.create(tr("tip.master")));
        var outline = button(MimeVan.CONFIG.snapshot().outlineHiddenBlocks() ? "outline_global_on" : "outline_global_off", left + 8, top + 65, inner, () -> { MimeVan.CONFIG.setOutlineHiddenBlocks(!MimeVan.CONFIG.snapshot().outlineHiddenBlocks()); rebuildWidgets(); }); outline.setTooltip(Tooltip.create(tr("tip.outline")));
        // The 16 px left over after the cells holds the scroll bar. With panelWidth 440 and
        // panelHeight 350: inner is 424, columns = 408/18 = 22, and rows = (350 - 55 - 99)/18 =
        // 10. Both values are at least 1.
        gridY = top + 99; columns = Math.max(1, (inner - 16) / 18); rows = Math.max(1, (top + panelHeight - 55 - gridY) / 18); addRenderableWidget(new ScrollBar(left + 8 + columns * 18 + 2, gridY, rows * 18, false)); int y = top + panelHeight - 48;
        // bulk(false) re-enables and bulk(true) disables every setting of the entries currently
        // matching the search and filter, not the whole catalog.
        button("enable_results", left + 8, y, inner / 2 - 1, () -> bulk(false)); button("disable_results", left + 9 + inner / 2, y, inner / 2 - 1, () -> bulk(true));
        // refresh() must run last because it needs columns, rows and gridY from the lines above.
        button("reset_all", left + 8, y + 23, inner / 2 - 1, () -> confirmReset(false)); button("done", left + 9 + inner / 2, y + 23, inner / 2 - 1, this::onClose); refresh();
    }
    // The per-block outline button cycles: global or mixed -> on -> off -> global.
    private void detail() { search = null; var blockIds = outlineIds(); int outlineHeight = blockIds.isEmpty() ? 0 : 23; if (!blockIds.isEmpty()) { var overrides = MimeVan.CONFIG.snapshot().blockOutlineOverrides(); var outline = overrides.get(blockIds.getFirst()); boolean mixed = blockIds.stream().anyMatch(id -> !Objects.equals(outline, overrides.get(id))); String key = mixed ? "outline_block_mixed" : outline == null ? "outline_block_global" : outline ? "outline_block_on" : "outline_block_off"; var outlineButton = button(key, left + 10, top + 65, panelWidth - 38, () -> { MimeVan.CONFIG.setBlockOutline(blockIds, mixed || outline == null ? Boolean.TRUE : outline ? Boolean.FALSE : null); rebuildWidgets(); }); outlineButton.setTooltip(Tooltip.create(tr("tip.outline_block"))); } gridY = top + 65 + outlineHeight; rows = Math.max(1, (panelHeight - 103 - outlineHeight) / 23); detailRow = Math.clamp(detailRow, 0, Math.max(0, selected.settings().size() - rows)); for (int index = detailRow; index < Math.min(selected.settings().size(), detailRow + rows); index++) addRenderableWidget(new SettingButton(left + 10, gridY + (index - detailRow) * 23, panelWidth - 38, selected.settings().get(index))); addRenderableWidget(new ScrollBar(left + panelWidth - 23, gridY, rows * 23 - 3, true)); int y = top + panelHeight - 26, w = (panelWidth - 22) / 2; button("back", left + 8, y, w, () -> { selected = null; detailRow = 0; rebuildWidgets(); }); button("reset_entry", left + 14 + w, y, w, () -> confirmReset(true)); configRevision = MimeVan.CONFIG.snapshot().revision(); }
    /**
     * Collects the distinct block ids of the entry's PLACE settings, which are the ids the
     * per-block outline override applies to.
     */
    private List<String> outlineIds() { return selected.settings().stream().filter(setting -> setting.kind() == RuleKind.PLACE).flatMap(setting -> setting.ids().stream()).distinct().toList(); }

    /**
     * State is saved before swapping to the confirm screen, which returns to this same instance on
     * either answer. Resetting an entry sets each setting's disabled flag to false and clears its
     * outline overrides. Resetting everything resets every RuleKind, turns the global outline off
     * and clears each override key present in the snapshot.
     */
    private void confirmReset(boolean entry) { saveState(); minecraft.gui.setScreen(new ConfirmScreen(yes -> { if (yes) { if (entry) { selected.settings().forEach(setting -> setting.set(false)); MimeVan.CONFIG.setBlockOutline(outlineIds(), null); } else { MimeVan.CONFIG.reset(List.of(RuleKind.values())); MimeVan.CONFIG.setOutlineHiddenBlocks(false); MimeVan.CONFIG.setBlockOutline(MimeVan.CONFIG.snapshot().blockOutlineOverrides().keySet(), null); } } minecraft.gui.setScreen(this); }, tr(entry ? "reset_entry" : "reset_all"), tr(entry ? "confirm_entry" : "confirm_all"))); }
    /**
     * An empty query splits to a single empty word, which every search string contains, so all
     * entries match. disabledCount counts restricted entries across the whole catalog, not just
     * the filtered ones. Only cell widgets are swapped. With row 2 and 22 columns, from = 44 and
     * at most 220 cells follow.
     */
    private void refresh() { String[] words = query.strip().toLowerCase(Locale.ROOT).split("\\s+"); filtered = entries.stream().filter(entry -> !onlyDisabled || entry.restricted()).filter(entry -> Arrays.stream(words).allMatch(entry.search()::contains)).toList(); disabledCount = entries.stream().filter(EntryCatalog.Entry::restricted).count(); row = Math.clamp(row, 0, maxRow(false)); cells.forEach(this::removeWidget); cells.clear(); int from = row * columns, until = Math.min(filtered.size(), from + columns * rows); for (int index = from; index < until; index++) { int n = index - from; cells.add(addRenderableWidget(new Cell(left + 8 + n % columns * 18, gridY + n / columns * 18, filtered.get(index)))); } configRevision = MimeVan.CONFIG.snapshot().revision(); }
    /**
     * The overview uses ceiling division for total grid rows. For example, 230 entries in 22
     * columns give 11 rows, and with 10 visible the max is 1. The result is never negative.
     */
    private int maxRow(boolean detail) { return detail ? Math.max(0, selected.settings().size() - rows) : Math.max(0, (filtered.size() + columns - 1) / Math.max(columns, 1) - rows); }
    /**
     * Ids are grouped per RuleKind so each kind gets one setDisabled call, and kinds with no ids
     * are skipped. refresh() then updates the count and the cell outlines.
     */
    private void bulk(boolean disabled) { for (var kind : RuleKind.values()) { Set<String> ids = new HashSet<>(); for (var entry : filtered) for (var setting : entry.settings()) if (setting.kind() == kind) ids.addAll(setting.ids()); if (!ids.isEmpty()) MimeVan.CONFIG.setDisabled(kind, ids, disabled); } refresh(); }
    /**
     * Detail scrolling needs a full rebuild because the setting buttons are created in detail().
     * Overview scrolling only re-creates the cells and saves the row.
     */
    private void scroll(int target, boolean detail) { if (detail) { detailRow = Math.clamp(target, 0, maxRow(true)); rebuildWidgets(); } else { row = Math.clamp(target, 0, maxRow(false)); saveState(); refresh(); } }
    /**
     * The wheel only acts between gridY and 30 px above the panel bottom. A positive dy (scrolling
     * up) lowers the row by one.
     */
    @Override public boolean mouseScrolled(double x, double y, double dx, double dy) { if (x >= left && x < left + panelWidth && y >= gridY && y < top + panelHeight - 30) { scroll((selected == null ? row : detailRow) - (int) Math.signum(dy), selected != null); return true; } return super.mouseScrolled(x, y, dx, dy); }
    /**
     * These two keys page forward or back by a whole page of rows. They are skipped while the
     * search box is focused so they can still be typed.
     */
    @Override public boolean keyPressed(KeyEvent event) { if (search == null || !search.isFocused()) { if (event.key() == 78) { scroll((selected == null ? row : detailRow) + rows, selected != null); return true; } if (event.key() == 75) { scroll((selected == null ? row : detailRow) - rows, selected != null); return true; } } return super.keyPressed(event); }
    /**
     * A catalog or language change needs a full rebuild so init() reloads entries. A config change
     * in the overview only re-creates the cells, which keeps the search box and its focus.
     */
    @Override public void tick() { if (catalogRevision != AnimationCatalog.revision() || catalogLanguage != Language.getInstance()) rebuildWidgets(); else if (configRevision != MimeVan.CONFIG.snapshot().revision()) if (selected == null) refresh(); else rebuildWidgets(); }
    /**
     * The panel background is drawn before the widgets and the empty-results text after them, so
     * it appears above the grid area. The detail name and id are cut to fit beside the 16 px icon.
     */
    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { graphics.fill(left, top, left + panelWidth, top + panelHeight, 0xFFC6C6C6); graphics.outline(left, top, panelWidth, panelHeight, 0xFF373737); graphics.centeredText(font, title, width / 2, top + 6, 0xFF404040); if (selected == null) graphics.text(font, Component.translatable("mimevan.overview_count", disabledCount, filtered.size()), left + 8, gridY - 10, 0xFF404040, false); else { graphics.item(selected.icon(), left + 10, top + 27); graphics.text(font, font.plainSubstrByWidth(selected.name().getString(), panelWidth - 42), left + 32, top + 25, 0xFF404040, false); graphics.text(font, font.plainSubstrByWidth(selected.id(), panelWidth - 42), left + 32, top + 39, 0xFF555555, false); } super.extractRenderState(graphics, mouseX, mouseY, delta); if (selected == null && filtered.isEmpty()) graphics.text(font, tr("empty"), left + 12, gridY + 6, 0xFF404040, false); }
    /**
     * Saving on removal keeps the query and row even when the screen closes without another
     * action.
     */
    @Override public void removed() { saveState(); }
    @Override public boolean isPauseScreen() { return false; }
    /**
     * Each line is wrapped separately, at most 300 px wide and narrower on small windows, then all
     * lines are sent as one tooltip for the next frame.
     */
    private void tooltip(GuiGraphicsExtractor graphics, List<Component> lines, int x, int y) { var formatted = new ArrayList<FormattedCharSequence>(); lines.forEach(line -> formatted.addAll(font.split(line, Math.min(300, width - 30)))); graphics.setTooltipForNextFrame(font, formatted, x, y); }
    /**
     * Beyond the value, the description and the ids, warnings are added for a global blocker, a
     * bypassed master switch, disabled particle types tied to an effect's first id, and disabled
     * block particles for BLOCK settings. BLOCK, EFFECT and PARTICLE settings also get an overlap
     * note.
     */
    private List<Component> settingTips(EntryCatalog.Setting setting) { List<Component> tips = new ArrayList<>(List.of(Component.translatable("mimevan.setting_value", Component.translatable(setting.labelKey()), tr(setting.disabled() ? "off" : "on")), Component.translatable(setting.detailKey()))); for (String id : setting.ids()) tips.add(Component.literal(id).withStyle(ChatFormatting.DARK_GRAY)); if (setting.globalBlocker() != null) tips.add(Component.translatable("mimevan.global_blocker", setting.globalBlocker()).withStyle(ChatFormatting.RED)); if (!MimeVan.CONFIG.snapshot().enabled()) tips.add(tr("tip.bypassed")); if (setting.kind() == RuleKind.EFFECT) for (String type : ParticleEffects.typesForEffect(setting.ids().getFirst())) if (MimeVan.CONFIG.snapshot().disabled(RuleKind.PARTICLE, type)) tips.add(Component.translatable("mimevan.type_blocker", type).withStyle(ChatFormatting.RED)); if (setting.kind() == RuleKind.BLOCK && MimeVan.CONFIG.snapshot().disabled(RuleKind.PARTICLE, "minecraft:block")) tips.add(Component.translatable("mimevan.type_blocker", "minecraft:block").withStyle(ChatFormatting.RED)); if (setting.kind() == RuleKind.BLOCK || setting.kind() == RuleKind.EFFECT || setting.kind() == RuleKind.PARTICLE) tips.add(tr("tip.overlap")); return tips; }
    /**
     * Pressing a cell saves state, selects the entry and rebuilds into the detail view at its top.
     * Restricted entries get a double red outline. When the cell has focus but not the mouse, the
     * tooltip is anchored to its right edge instead of the pointer.
     */
    private final class Cell extends AbstractButton { private final EntryCatalog.Entry entry; Cell(int x, int y, EntryCatalog.Entry entry) { super(x, y, 18, 18, entry.name()); this.entry = entry; } @Override public void onPress(InputWithModifiers input) { saveState(); selected = entry; detailRow = 0; rebuildWidgets(); } @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { int x = getX(), y = getY(); graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT, x, y, 18, 18); graphics.item(entry.icon(), x + 1, y + 1); if (isHoveredOrFocused()) graphics.fill(x + 1, y + 1, x + 17, y + 17, 0x60FFFFFF); if (entry.restricted()) { graphics.outline(x, y, 18, 18, 0xFFFF3030); graphics.outline(x + 1, y + 1, 16, 16, 0xFFB00000); } if (isHoveredOrFocused()) { List<Component> tips = new ArrayList<>(List.of(entry.name(), Component.literal(entry.id()).withStyle(ChatFormatting.DARK_GRAY), tr("open_details"))); for (var setting : entry.settings()) { if (setting.disabled()) tips.add(Component.translatable("mimevan.setting_off", Component.translatable(setting.labelKey())).withStyle(ChatFormatting.RED)); if (setting.globalBlocker() != null) tips.add(Component.translatable("mimevan.global_blocker", setting.globalBlocker()).withStyle(ChatFormatting.RED)); } if (!entry.restricted()) tips.add(tr("all_on")); if (!MimeVan.CONFIG.snapshot().enabled()) tips.add(tr("tip.bypassed")); tooltip(graphics, tips, isHovered() ? mouseX : x + 18, isHovered() ? mouseY : y); } }
        @Override protected void updateWidgetNarration(NarrationElementOutput out) { defaultButtonNarrationText(out); } }
    /**
     * The label is fixed at construction, so after flipping the disabled flag the screen rebuilds
     * to show the new on/off text and outline.
     */
    private final class SettingButton extends AbstractButton { private final EntryCatalog.Setting setting; SettingButton(int x, int y, int width, EntryCatalog.Setting setting) { super(x, y, width, 20, Component.translatable("mimevan.setting_value", Component.translatable(setting.labelKey()), tr(setting.disabled() ? "off" : "on"))); this.setting = setting; } @Override public void onPress(InputWithModifiers input) { setting.set(!setting.disabled()); rebuildWidgets(); } @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { extractDefaultSprite(graphics); graphics.centeredText(font, getMessage(), getX() + width / 2, getY() + 6, 0xFFFFFFFF); if (setting.disabled()) { graphics.outline(getX(), getY(), width, height, 0xFFFF3030); graphics.outline(getX() + 1, getY() + 1, width - 2, height - 2, 0xFFB00000); } if (isHoveredOrFocused()) tooltip(graphics, settingTips(setting), isHovered() ? mouseX : getRight(), isHovered() ? mouseY : getY()); } @Override protected void updateWidgetNarration(NarrationElementOutput out) { defaultButtonNarrationText(out); } }
    /**
     * The 15 px thumb sits at current * (height - 15) / maxRow; for height 180 and maxRow 1, row 1
     * puts it at 165. Clicks and drags map back the same way, offset by 7.5 so the thumb centres
     * on the pointer, and two keys step by one row while the bar has focus.
     */
    private final class ScrollBar extends AbstractWidget { private final boolean detail; ScrollBar(int x, int y, int height, boolean detail) { super(x, y, 12, height, tr("scroll")); this.detail = detail; } @Override protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { graphics.fill(getX(), getY(), getX() + 12, getY() + height, 0xFF8B8B8B); graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SCROLLER, getX(), getY() + (maxRow(detail) == 0 ? 0 : (detail ? detailRow : row) * (height - 15) / maxRow(detail)), 12, 15); } private void update(double y) { scroll((int) Math.round((y - getY() - 7.5) / Math.max(1, height - 15) * maxRow(detail)), detail); } @Override public void onClick(MouseButtonEvent event, boolean bl) { update(event.y()); } @Override protected void onDrag(MouseButtonEvent event, double dx, double dy) { update(event.y()); } @Override public boolean keyPressed(KeyEvent event) { if (event.key() == 81) { scroll((detail ? detailRow : row) + 1, detail); return true; } if (event.key() == 82) { scroll((detail ? detailRow : row) - 1, detail); return true; } return super.keyPressed(event); } @Override protected void updateWidgetNarration(NarrationElementOutput out) { defaultButtonNarrationText(out); } }
}
