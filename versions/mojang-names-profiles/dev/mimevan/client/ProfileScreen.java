/*
 * Paged screen for creating, renaming, switching and deleting config profiles. Every edit runs
 * through `change`, which turns an `IllegalArgumentException` message into an error key and
 * rebuilds all widgets. The draft name, page and error are fields, so they survive each rebuild of
 * `init`. Closing the screen always opens a new `MimeVanScreen`.
 */
package dev.mimevan.client;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Profile 管理界面。页面按钮在分页改变时统一重建。
 */
public final class ProfileScreen extends Screen {
	/**
	 * Text of the name box; the same value is used both as the new profile name and as the rename
	 * target.
	 */
	private String draft = "";
	/**
	 * Message from the last rejected change; it is shown under the key `mimevan.profile_error.`
	 * plus this text, and an empty value shows nothing.
	 */
	private String error = "";
	private int page;
	private int left;
	private int top;
	private int panelWidth;
	private int panelHeight;
	/**
	 * Rows per page, computed in `init` and reused by the page counter when rendering.
	 */
	private int rows;

	public ProfileScreen() {
		super(tr("profiles"));
	}

	private static Component tr(String key) {
		return Component.translatable("mimevan." + key);
	}

	private Button button(Component label, int x, int y, int width, Runnable action) {
		return addRenderableWidget(Button.builder(label, b -> action.run()).bounds(x, y, width, 20).build());
	}

	/**
	 * Clears the error only when the action succeeds; a rejected action leaves `draft` and `page`
	 * unchanged. Widgets are rebuilt either way.
	 */
	private void change(Runnable action) {
		try {
			action.run();
			error = "";
		} catch (IllegalArgumentException e) {
			error = e.getMessage();
		}
		rebuildWidgets();
	}

	@Override
	protected void init() {
		// The panel is capped at 440×320 and shrinks on small windows.
		panelWidth = Math.min(440, width - 12);
		panelHeight = Math.min(320, height - 8);
		left = (width - panelWidth) / 2;
		top = (height - panelHeight) / 2;
		int inner = panelWidth - 16;
		EditBox name = addRenderableWidget(new EditBox(font, left + 8, top + 35, inner - 118, 20, tr("profile_name")));
		name.setMaxLength(48);
		name.setHint(tr("profile_name"));
		// Puts the draft back into the fresh box after a rebuild.
		name.setValue(draft);
		name.setResponder(text -> draft = text);
		button(tr("profile_create"), left + inner - 106, top + 35, 114, () -> change(() -> {
			MimeVan.CONFIG.createProfile(draft);
			draft = "";
			page = 0;
		}));
		List<String> names = MimeVan.CONFIG.profileNames();
		// A 320-high panel gives (320 − 119) / 23 = 8 rows; it is never less than 1.
		rows = Math.max(1, (panelHeight - 119) / 23);
		// Integer division: 17 names at 8 rows give 16 / 8 = 2, so pages 0 to 2. With no names, −1
		// / 8 truncates to 0.
		int lastPage = (names.size() - 1) / rows;
		// Brings the page back into range, for example after a delete empties the last page.
		page = Math.clamp(page, 0, lastPage);
		for (int i = page * rows; i < Math.min(names.size(), (page + 1) * rows); i++) {
			String value = names.get(i);
			int y = top + 67 + (i - page * rows) * 23;
			boolean active = value.equals(MimeVan.CONFIG.activeProfile());
			String label = (active ? "✓ " : "") + value;
			// The label is clipped to the button width, and the tooltip shows the full name. The
			// active profile's button is disabled.
			Button select = button(Component.literal(font.plainSubstrByWidth(label, inner - 152)), left + 8, y, inner - 142, () -> change(() -> MimeVan.CONFIG.switchProfile(value)));
			select.active = !active;
			select.setTooltip(Tooltip.create(Component.literal(value)));
			button(tr("profile_rename"), left + inner - 130, y, 80, () -> change(() -> {
				MimeVan.CONFIG.renameProfile(value, draft);
				draft = "";
			}));
			// Whatever the answer, the confirm dialog returns to this same instance, so the draft
			// and page are kept.
			Button delete = button(tr("profile_delete"), left + inner - 48, y, 56, () -> minecraft.setScreen(new ConfirmScreen(yes -> {
				if (yes) change(() -> MimeVan.CONFIG.deleteProfile(value));
				minecraft.setScreen(this);
			}, tr("profile_delete"), Component.translatable("mimevan.profile_confirm_delete", value))));
			// Deletion is disabled while only one profile exists.
			delete.active = names.size() > 1;
		}
		int y = top + panelHeight - 26;
		Button previous = button(Component.literal("<"), left + 8, y, 25, () -> {
			page--;
			rebuildWidgets();
		});
		previous.active = page > 0;
		Button next = button(Component.literal(">"), left + 82, y, 25, () -> {
			page++;
			rebuildWidgets();
		});
		next.active = page < lastPage;
		button(tr("back"), left + panelWidth - 108, y, 100, this::onClose);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		g.fill(left, top, left + panelWidth, top + panelHeight, -3750202);
		g.centeredText(font, title, width / 2, top + 6, -12566464);
		g.text(font, tr("profile_autosave"), left + 8, top + 21, -12566464, false);
		if (!error.isEmpty()) g.text(font, tr("profile_error." + error), left + 8, top + panelHeight - 41, -5627358, false);
		// Uses the same last-page formula as `init` to show the total page count.
		g.centeredText(font, (page + 1) + "/" + ((MimeVan.CONFIG.profileNames().size() - 1) / rows + 1), left + 57, top + panelHeight - 20, -12566464);
		super.extractRenderState(g, mouseX, mouseY, partialTick);
	}

	@Override
	public void onClose() {
		minecraft.setScreen(new MimeVanScreen());
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
