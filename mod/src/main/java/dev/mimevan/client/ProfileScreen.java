/*
 * Profile manager screen in which a name field feeds a shared draft used by both create and
 * rename, and a paged list offers switch, rename and delete for each profile through
 * MimeVan.CONFIG. Every action runs through change(), which records a rejected name as an error
 * key and then rebuilds the widgets, so method_25426 recomputes layout and paging from current
 * state each time. method_25394 draws the panel, the error and the page counter behind the
 * widgets, using the geometry that method_25426 stored.
 */
package dev.mimevan.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_410;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public final class ProfileScreen extends class_437 {
	/**
	 * Kept in a field so typed text survives widget rebuilds.
	 */
	private String draft = "";
	/**
	 * Empty means no error. Otherwise it holds the IllegalArgumentException message, which is
	 * shown as the suffix of a "mimevan.profile_error." translation key.
	 */
	private String error = "";
	private int page;
	private int left;
	private int top;
	private int panelWidth;
	private int panelHeight;
	private int rows;

	public ProfileScreen() {
		super(tr("profiles"));
	}

	private static class_2561 tr(String key) {
		return class_2561.method_43471("mimevan." + key);
	}

	private class_4185 button(class_2561 label, int x, int y, int w, Runnable action) {
		return method_37063(class_4185.method_46430(label, b -> action.run()).method_46434(x, y, w, 20).method_46431());
	}

	/**
	 * Clears the error on success and stores the exception message on IllegalArgumentException;
	 * the screen is rebuilt in either case. Other exceptions propagate.
	 */
	private void change(Runnable action) {
		try {
			action.run();
			error = "";
		} catch (IllegalArgumentException e) {
			error = e.getMessage();
		}
		method_41843();
	}

	@Override
	protected void method_25426() {
		panelWidth = Math.min(440, field_22789 - 12);
		panelHeight = Math.min(320, field_22790 - 8);
		left = (field_22789 - panelWidth) / 2;
		top = (field_22790 - panelHeight) / 2;
		int inner = panelWidth - 16;
		var name = method_37063(new class_342(field_22793, left + 8, top + 35, inner - 118, 20, tr("profile_name")));
		name.method_1880(48);
		name.method_47404(tr("profile_name"));
		name.method_1852(draft);
		name.method_1863(text -> draft = text);
		button(tr("profile_create"), left + inner - 106, top + 35, 114, () -> change(() -> {
			MimeVan.CONFIG.createProfile(draft);
			draft = "";
			page = 0;
		}));

		var names = MimeVan.CONFIG.profileNames();
		// Each row takes 23 pixels after 119 are reserved for the header and footer. A 320-pixel
		// panel gives 201/23 = 8 rows, and there is always at least 1 row even in tiny windows.
		rows = Math.max(1, (panelHeight - 119) / 23);
		// With 17 profiles and 8 rows, lastPage is 16/8 = 2. The clamp pulls page back into range
		// after deletions shrink the list.
		int lastPage = (names.size() - 1) / rows;
		page = Math.clamp(page, 0, lastPage);
		for (int i = page * rows; i < Math.min(names.size(), (page + 1) * rows); i++) {
			final var value = names.get(i);
			int y = top + 67 + (i - page * rows) * 23;
			boolean active = value.equals(MimeVan.CONFIG.activeProfile());
			var label = (active ? "✓ " : "") + value;
			// The name is truncated to inner - 152 pixels, with the full name shown in the
			// tooltip. The button for the active profile is disabled.
			var select = button(class_2561.method_43470(field_22793.method_27523(label, inner - 152)),
					left + 8, y, inner - 142, () -> change(() -> MimeVan.CONFIG.switchProfile(value)));
			select.field_22763 = !active;
			select.method_47400(class_7919.method_47407(class_2561.method_43470(value)));
			// Renames this profile to the current draft. The draft is cleared only if the rename
			// is accepted, because a throw skips the next line.
			button(tr("profile_rename"), left + inner - 130, y, 80, () -> change(() -> {
				MimeVan.CONFIG.renameProfile(value, draft);
				draft = "";
			}));
			// Opens a confirmation screen. Either answer returns to this screen, but only yes
			// deletes, and the delete button stays disabled while just one profile exists.
			var delete = button(tr("profile_delete"), left + inner - 48, y, 56, () ->
					field_22787.method_1507(new class_410(yes -> {
						if (yes) {
							change(() -> MimeVan.CONFIG.deleteProfile(value));
						}
						field_22787.method_1507(this);
					}, tr("profile_delete"), class_2561.method_43469("mimevan.profile_confirm_delete", value))));
			delete.field_22763 = names.size() > 1;
		}
		int y = top + panelHeight - 26;
		var previous = button(class_2561.method_43470("<"), left + 8, y, 25, () -> {
			page--;
			method_41843();
		});
		previous.field_22763 = page > 0;
		var next = button(class_2561.method_43470(">"), left + 82, y, 25, () -> {
			page++;
			method_41843();
		});
		next.field_22763 = page < lastPage;
		button(tr("back"), left + panelWidth - 108, y, 100, this::method_25419);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		graphics.method_25294(left, top, left + panelWidth, top + panelHeight, 0xFFC6C6C6);
		graphics.method_27534(field_22793, field_22785, field_22789 / 2, top + 6, 0xFF404040);
		graphics.method_51439(field_22793, tr("profile_autosave"), left + 8, top + 21, 0xFF404040, false);
		if (!error.isEmpty()) {
			graphics.method_51439(field_22793, tr("profile_error." + error), left + 8, top + panelHeight - 41, 0xFFAA2222, false);
		}
		// The page count is recomputed every frame from the live profile list, using the same
		// formula as lastPage.
		graphics.method_25300(field_22793, (page + 1) + "/" + ((MimeVan.CONFIG.profileNames().size() - 1) / rows + 1),
				left + 57, top + panelHeight - 20, 0xFF404040);
		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// Closing always opens a new MimeVanScreen instead of returning to the previous screen.
		field_22787.method_1507(new MimeVanScreen());
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
