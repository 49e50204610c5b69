/*
 * Shows a 256 by 220 panel that lists pager.filteredItems ten at a time, in two columns of five
 * slots, with four page buttons along the bottom, four tabs along the top and four small action
 * buttons per slot. setupExtra builds every widget once, placing the row buttons at 0,0.
 * refreshButtons then moves each slot's buttons into place and sets their visibility and active
 * state from the entry now in that slot. Each page move that succeeds, each tab press and each
 * entry change ends in refreshButtons, so the widgets follow the pager. drawBackgroundExtra paints
 * the entry cards and drawOverlayExtra shows a tooltip for the card under the mouse, both with the
 * same slot-to-position math as refreshButtons.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;
import java.util.List;

import soltenex.TrackedEntries.TrackedEntry;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public final class PagedListScreen extends ContainerScreenBase<AlistContainer> {

	private PlayerEntity player;

	/**
	 * topButtons holds the four page buttons; tabButtons holds the three filter-mode tabs plus the
	 * filtering toggle. refreshButtons recomputes the active state of both from each button's
	 * isEnabled.
	 */
	private List<CallbackImageButton> topButtons, tabButtons;
	/**
	 * One list per slot, ten in all, each holding that slot's four action buttons in creation
	 * order.
	 */
	private List<List<CallbackImageButton>> rowButtons;

	private AlistContainer container;
	/**
	 * Source of currentPage, filterMode, filtering and filteredItems; every slot computation in
	 * this class reads them from here.
	 */
	private TrackedEntry.Pager pager;
	/**
	 * Shared by every instance and cleared before each use, so its contents only matter for the
	 * one tooltip being drawn.
	 */
	private final static List<String> tooltipLines = new ArrayList<String>();
	private final static List<ITextComponent> tooltipComponents = new ArrayList<>();

	public PagedListScreen(AlistContainer container, PlayerInventory inventory, ITextComponent title) {
		super(container, inventory, title);
		this.container = container;
		this.player = this.container.playerState.playerEntity;
		// These two values act as the panel's width and height: each method centers the panel by
		// halving the gap between them and field_230708_k_ / field_230709_l_.
		this.field_146999_f = 256;
		this.field_147000_g = 220;
	}

	/**
	 * Maps a slot number 0–9 to a list index on the current page; slot 3 on page 2 gives 23. A
	 * slot past either end of the filtered list does nothing, which is what happens on a partly
	 * filled last page.
	 */
	private void clickEntry(CallbackImageButton button, int index) {
		var entries = this.pager.filteredItems;
		final int perPage = 10;
		index += this.pager.currentPage * perPage;
		if (index < 0 || index >= entries.size()) {
			return;
		}
		button.firePressWith(entries.get(index));
	}

	/**
	 * Uses the same slot-to-index mapping as clickEntry, but asks the button whether it applies to
	 * that entry; an empty slot reads as not clickable.
	 */
	private boolean canClickEntry(CallbackImageButton button, int index) {
		var entries = this.pager.filteredItems;
		final int perPage = 10;
		index += this.pager.currentPage * perPage;
		if (index < 0 || index >= entries.size()) {
			return false;
		}
		return button.isEnabledFor(entries.get(index));
	}

	@Override
	public void setupExtra() {
		// The lists are created fresh here, so they hold only the widgets built by this call.
		topButtons = new ArrayList<>();
		tabButtons = new ArrayList<>();
		rowButtons = new ArrayList<>();
		pager = TrackedEntries.TrackedEntry.createPager(this.container.playerState, 2, 5);

		// Top-left corner of the centered panel; with field_146999_f at 256, the offset is half of
		// whatever width is left over.
		final var st_x = (this.field_230708_k_ - this.field_146999_f) / 2;
		final var st_y = (this.field_230709_l_ - this.field_147000_g) / 2;

		var btn_id = 0;
		// Page buttons sit around the page number drawn at x+128: back one at 106 (128-16-6), back
		// ten at 92, forward one at 136 (128+2+6) and forward ten at 150, leaving 120 to 136 free
		// for the number.
		CallbackImageButton btn = new CallbackImageButton(btn_id++, st_x +128 -16 -6, st_y +208, 14, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				prevPage();
			}

			// When field_230694_p_ is false nothing is drawn; field_230693_o_ switches from the
			// dark base colors to grey, and field_230692_n_, read after updateHover, picks the
			// brighter set instead.
			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 10, g = 54, b = 100, r2 = 92, g2 = 92, b2 = 92;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 126; g = 136; b = 190; r2 = 255; g2 = 255; b2 = 255;
						} else {
							r = 108; g = 108; b = 108; r2 = 232; g2 = 232; b2 = 232;
						}
					}
					GlStateManager.func_227740_m_();
					// Inset 4 and shrunk by 8, so the 14 by 14 button draws a 6 by 6 face under
					// its arrow.
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -8, field_230689_k_ -8, r, g, b, -1);
					DrawHelper.drawToggleButton(false, field_230690_l_ -1 +4, field_230691_m_ -2 +4, r2, g2, b2, -1);
				}
			}

			@Override
			public boolean isEnabled() {
				return hasPrevPage();
			}
		};
		topButtons.add(btn);
		this.addWidget(btn);
		btn = new CallbackImageButton(btn_id++, st_x +128 -16 -6 -14, st_y +208, 14, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				// Ten single steps rather than one jump; each step refreshes the buttons only when
				// pager.previousPage() reports a move.
				for (int i = 10; i -- > 0; ) { // 10 times
					prevPage();
				}
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 10, g = 54, b = 100, r2 = 92, g2 = 92, b2 = 92;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 126; g = 136; b = 190; r2 = 255; g2 = 255; b2 = 255;
						} else {
							r = 108; g = 108; b = 108; r2 = 232; g2 = 232; b2 = 232;
						}
					}
					GlStateManager.func_227740_m_();
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -8, field_230689_k_ -8, r, g, b, -1);
					// Two arrows 4 pixels apart mark the ten-page step, where the single-step
					// button draws one.
					DrawHelper.drawToggleButton(false, field_230690_l_ -1 +2, field_230691_m_ -2 +4, r2, g2, b2, -1);
					DrawHelper.drawToggleButton(false, field_230690_l_ -1 +6, field_230691_m_ -2 +4, r2, g2, b2, -1);
				}
			}

			@Override
			public boolean isEnabled() {
				return hasPrevPage();
			}
		};
		topButtons.add(btn);
		this.addWidget(btn);
		btn = new CallbackImageButton(btn_id++, st_x +128 +2 +6, st_y +208, 14, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				nextPage();
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 10, g = 54, b = 100, r2 = 92, g2 = 92, b2 = 92;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 126; g = 136; b = 190; r2 = 255; g2 = 255; b2 = 255;
						} else {
							r = 108; g = 108; b = 108; r2 = 232; g2 = 232; b2 = 232;
						}
					}
					GlStateManager.func_227740_m_();
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -8, field_230689_k_ -8, r, g, b, -1);
					DrawHelper.drawToggleButton(true, field_230690_l_ +1 +4, field_230691_m_ -2 +4, r2, g2, b2, -1);
				}
			}

			@Override
			public boolean isEnabled() {
				return hasNextPage();
			}
		};
		topButtons.add(btn);
		this.addWidget(btn);
		btn = new CallbackImageButton(btn_id++, st_x +128 +2 +6 +14, st_y +208, 14, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				for (int i = 10; i -- > 0; ) { // 10 times
					nextPage();
				}
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 10, g = 54, b = 100, r2 = 92, g2 = 92, b2 = 92;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 126; g = 136; b = 190; r2 = 255; g2 = 255; b2 = 255;
						} else {
							r = 108; g = 108; b = 108; r2 = 232; g2 = 232; b2 = 232;
						}
					}
					GlStateManager.func_227740_m_();
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -8, field_230689_k_ -8, r, g, b, -1);
					DrawHelper.drawToggleButton(true, field_230690_l_ +1 +6, field_230691_m_ -2 +4, r2, g2, b2, -1);
					DrawHelper.drawToggleButton(true, field_230690_l_ +1 +2, field_230691_m_ -2 +4, r2, g2, b2, -1);
				}
			}

			@Override
			public boolean isEnabled() {
				return hasNextPage();
			}
		};
		topButtons.add(btn);
		this.addWidget(btn);

		// filter mode buttons

		btn = new CallbackImageButton(btn_id++, st_x +24, st_y -6, 42, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				// Hiding runs first, so it walks filteredItems as it stands before the mode
				// changes; setFilterMode then changes the filter, and refreshButtons lays the
				// slots out again for the resulting list.
				hideItemButtons();
				pager.setFilterMode(0);
				refreshButtons();
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 20, g = 54, b = 40;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 136; g = 146; b = 224;
						} else {
							r = 108; g = 108; b = 108;
						}
					}
					GlStateManager.func_227740_m_();
					// Inset 4 and shrunk by 7, so a 42 by 14 tab draws a 35 by 7 face.
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
					// A button built without edit rights shows the texture at 40,75 instead of its
					// label, centered by taking 6, half its 12-pixel width, off the button's
					// midpoint.
					if (disabled) {
						DrawHelper.drawTexture(field_230690_l_ +field_230688_j_/2 -6, field_230691_m_ +1, 40, 75, 12, 12);
					} else {
						int i = 3;
						var s = TrackedEntries.displayNameA;
						DrawHelper.drawTextShadow(matrixStack, s, field_230690_l_ +field_230688_j_/2 -DrawHelper.getTextWidth(s)/2, field_230691_m_ +i, 0xf9ffff);
					}
				}
			}

			@Override
			public boolean isEnabled() {
				// A tab is never active for the mode already selected, so pressing it again cannot
				// fire; without edit rights none of the three tabs is active.
				return !this.disabled && pager.filterMode != 0;
			}
		};
		// Set after construction and before refreshButtons first reads isEnabled at the end of
		// setupExtra.
		btn.disabled = !this.container.playerState.canEdit;
		this.addWidget(btn);
		tabButtons.add(btn);
		btn = new CallbackImageButton(btn_id++, st_x +66, st_y -6, 42, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				hideItemButtons();
				pager.setFilterMode(1);
				refreshButtons();
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 20, g = 54, b = 40;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 136; g = 146; b = 224;
						} else {
							r = 108; g = 108; b = 108;
						}
					}
					GlStateManager.func_227740_m_();
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
					if (disabled) {
						DrawHelper.drawTexture(field_230690_l_ +field_230688_j_/2 -6, field_230691_m_ +1, 40, 75, 12, 12);
					} else {
						int i = 3;
						var s = TrackedEntries.displayNameB;
						DrawHelper.drawTextShadow(matrixStack, s, field_230690_l_ +field_230688_j_/2 -DrawHelper.getTextWidth(s)/2, field_230691_m_ +i, 0xf9ffff);
					}
				}
			}

			@Override
			public boolean isEnabled() {
				return !this.disabled && pager.filterMode != 1;
			}
		};
		btn.disabled = !this.container.playerState.canEdit;
		this.addWidget(btn);
		tabButtons.add(btn);
		btn = new CallbackImageButton(btn_id++, st_x +108, st_y -6, 42, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				hideItemButtons();
				pager.setFilterMode(2);
				refreshButtons();
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 20, g = 54, b = 40;
					if (field_230693_o_) {
						updateHover(mouseX, mouseY);
						if (field_230692_n_) {
							r = 136; g = 146; b = 224;
						} else {
							r = 108; g = 108; b = 108;
						}
					}
					GlStateManager.func_227740_m_();
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
					if (disabled) {
						DrawHelper.drawTexture(field_230690_l_ +field_230688_j_/2 -6, field_230691_m_ +1, 40, 75, 12, 12);
					} else {
						int i = 3;
						var s = TrackedEntries.displayNameC;
						DrawHelper.drawTextShadow(matrixStack, s, field_230690_l_ +field_230688_j_/2 -DrawHelper.getTextWidth(s)/2, field_230691_m_ +i, 0xf9ffff);
					}
				}
			}

			@Override
			public boolean isEnabled() {
				return !this.disabled && pager.filterMode != 2;
			}
		};
		btn.disabled = !this.container.playerState.canEdit;
		this.addWidget(btn);
		tabButtons.add(btn);

		// The filtering toggle has no isEnabled override, so refreshButtons gives it whatever the
		// inherited isEnabled returns.
		btn = new CallbackImageButton(btn_id++, st_x +184, st_y -6, 50, 14, 0, 0, 0) {
			@Override
			public void firePress() {
				hideItemButtons();
				pager.toggleFiltering();
				refreshButtons();
			}

			public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
				if (field_230694_p_) {
					int r = 20, g = 54, b = 40;
					// Coloring here keys on disabled rather than field_230693_o_. While filtering
					// is off it shows grey, or the bright set when field_230692_n_ is set; while
					// filtering is on it keeps the dark base and doubles it to 40, 108, 80 when
					// field_230692_n_ is set.
					if (!this.disabled) {
						updateHover(mouseX, mouseY);
						if (!pager.filtering) {
							if (field_230692_n_) {
								r = 136; g = 146; b = 224;
							} else {
								r = 108; g = 108; b = 108;
							}
						} else if (field_230692_n_) {
							r *= 2; g *= 2; b *= 2;
						}
					}
					GlStateManager.func_227740_m_();
					DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
					if (disabled) {
						DrawHelper.drawTexture(field_230690_l_ +field_230688_j_/2 -6, field_230691_m_ +1, 40, 75, 12, 12);
					} else {
						int i = 3;
						var s = TrackedEntries.displayNameD;
						DrawHelper.drawTextShadow(matrixStack, s, field_230690_l_ +field_230688_j_/2 -DrawHelper.getTextWidth(s)/2, field_230691_m_ +i, 0xf9ffff);
					}
				}
			}
		};
		btn.disabled = !this.container.playerState.canEdit;
		this.addWidget(btn);
		tabButtons.add(btn);

		// entries

		for (int i = 0; i < 10; ++i) {
			List<CallbackImageButton> rowList = new ArrayList<>();
			// Copied into a final local so each anonymous button keeps its own slot number 0–9.
			final int _i = i;

			// The first action button clears selectAll and sets count to 1; it is offered only for
			// non-player entries whose count is not already 1.
			btn = new CallbackImageButton(btn_id++, 0,0, 16, 11, 0, 0, 0) {
				@Override
				public void firePress() {
					clickEntry(this, _i);
				}

				@Override
				public void firePressWith(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						e.selectAll = false;
						e.count = 1;
						applyEntry(e);
					}
				}

				public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
					if (field_230694_p_) {
						int r = 20, g = 54, b = 40;
						if (field_230693_o_) {
							updateHover(mouseX, mouseY);
							if (field_230692_n_) {
								r = 136; g = 146; b = 224;
							} else {
								r = 108; g = 108; b = 108;
							}
						}
						GlStateManager.func_227740_m_();
						DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
						if (field_230693_o_) {
							DrawHelper.drawTexture(field_230690_l_ +2, field_230691_m_ +2, 27, 101, 12, 7);
						}
					}
				}

				@Override
				public boolean isEnabled() {
					return canClickEntry(this, _i);
				}

				@Override
				public boolean isEnabledFor(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						return !e.isPlayer() && e.count != 1;
					}
					return false;
				}
			};
			btn.setHoverOffset(50, 21);
			rowList.add(btn);
			this.addWidget(btn);
			// Sets count to 0; like the count-1 button it skips player entries and an entry
			// already at that count, and its isEnabled also checks disabled.
			btn = new CallbackImageButton(btn_id++, 0,0, 16, 11, 0, 0, 0) {
				@Override
				public void firePress() {
					clickEntry(this, _i);
				}

				@Override
				public void firePressWith(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						e.selectAll = false;
						e.count = 0;
						applyEntry(e);
					}
				}

				public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
					if (field_230694_p_) {
						int r = 20, g = 54, b = 40;
						if (field_230693_o_) {
							updateHover(mouseX, mouseY);
							if (field_230692_n_) {
								r = 136; g = 146; b = 224;
							} else {
								r = 108; g = 108; b = 108;
							}
						}
						GlStateManager.func_227740_m_();
						DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
						if (field_230693_o_) {
							DrawHelper.drawTexture(field_230690_l_ +2, field_230691_m_ +2, 14, 101, 12, 7);
						}
					}
				}

				@Override
				public boolean isEnabled() {
					return !this.disabled && canClickEntry(this, _i);
				}

				@Override
				public boolean isEnabledFor(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						return !e.isPlayer() && e.count != 0;
					}
					return false;
				}
			};
			btn.setHoverOffset(70, 21);
			rowList.add(btn);
			this.addWidget(btn);

			// Sets count to 2; unlike the other two count buttons, it stays available for player
			// entries.
			btn = new CallbackImageButton(btn_id++, 0,0, 16, 11, 0, 0, 0) {
				@Override
				public void firePress() {
					clickEntry(this, _i);
				}

				@Override
				public void firePressWith(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						e.selectAll = false;
						e.count = 2;
						applyEntry(e);
					}
				}

				public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
					if (field_230694_p_) {
						int r = 20, g = 54, b = 40;
						if (field_230693_o_) {
							updateHover(mouseX, mouseY);
							if (field_230692_n_) {
								r = 136; g = 146; b = 224;
							} else {
								r = 108; g = 108; b = 108;
							}
						}
						GlStateManager.func_227740_m_();
						DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -7, field_230689_k_ -7, r, g, b, -1);
						if (field_230693_o_) {
							DrawHelper.drawTexture(field_230690_l_ +2, field_230691_m_ +2, 40, 101, 12, 7);
						}
					}
				}

				@Override
				public boolean isEnabled() {
					return canClickEntry(this, _i);
				}

				@Override
				public boolean isEnabledFor(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						return e.count != 2;
					}
					return false;
				}
			};
			btn.setHoverOffset(90, 21);
			rowList.add(btn);
			this.addWidget(btn);
			// Marks the whole entry selected with count -1. It is offered only while selectAll is
			// off and count is at least 0, so after one press it stays inactive until another
			// button sets a count of 0 or more.
			btn = new CallbackImageButton(btn_id++, 0,0, 14, 14, 0, 0, 0) {
				@Override
				public void firePress() {
					clickEntry(this, _i);
				}

				@Override
				public void firePressWith(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						e.selectAll = true;
						e.count = -1;
						applyEntry(e);
					}
				}

				public void func_230431_b_( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
					// Drawn only when field_230693_o_ is also set, so the inner check on it always
					// passes and this button has no idle look.
					if (field_230694_p_ && field_230693_o_) {
						int r = 20, g = 54, b = 40;
						if (field_230693_o_) {
							updateHover(mouseX, mouseY);
							if (field_230692_n_) {
								r = 136; g = 146; b = 224;
							} else {
								r = 108; g = 108; b = 108;
							}
						}
						GlStateManager.func_227740_m_();
						DrawHelper.drawPanel(field_230690_l_ +4, field_230691_m_ +4, field_230688_j_ -8, field_230689_k_ -8, r, g, b, -1);
						DrawHelper.drawTexture(field_230690_l_ +1, field_230691_m_ +1, 53, 88, 12, 12);
					}
				}

				@Override
				public boolean isEnabled() {
					return canClickEntry(this, _i);
				}

				@Override
				public boolean isEnabledFor(Object entry) {
					if (entry instanceof TrackedEntry) {
						TrackedEntry e = (TrackedEntry)entry;
						return !e.selectAll && e.count >= 0;
					}
					return false;
				}
			};
			btn.setHoverOffset(96, -4);
			rowList.add(btn);
			this.addWidget(btn);

			rowButtons.add(rowList);
		}

		// First layout pass; without it the row buttons would stay at their 0,0 placeholder
		// positions with no visibility or active state set.
		this.refreshButtons();
	}

	/**
	 * Call after anything that changes the page, the filtered list or an entry, so the position,
	 * visibility and active state of every button match the pager.
	 */
	public void refreshButtons() {
		var entries = this.pager.filteredItems;
		var rows = this.rowButtons;
		var st_x = (this.field_230708_k_ - this.field_146999_f) / 2;
		var st_y = (this.field_230709_l_ - this.field_147000_g) / 2;
		final int perPage = 10;
		final int currentPage = this.pager.currentPage;
		final int offset = currentPage * perPage;
		final int size = entries.size();
		for (int i = rows.size(); i --> 0; ) { // reverse order
			// Slot i sits in column i % 2 and row i % 10 / 2, 118 pixels apart across and 38 down,
			// starting 16,18 inside the panel; slot 7 lands at st_x+134, st_y+132.
			int r = i % 2; // row
			int k = i % perPage / 2; // column
			int x = 16 +st_x +118 *r;
			int y = 18 +st_y +38 *k;
			int index = offset +i;
			// A slot is shown exactly when its index falls below the list size, so the last page
			// may show fewer than ten.
			boolean inRange = index < size;
			var rowButtons = rows.get(i);
			TrackedEntry entry = null;
			if (inRange) {
				entry = entries.get(index);
			}
			for (var h = rowButtons.size(); h --> 0; ) {
				var button = rowButtons.get(h);
				button.field_230690_l_ = x +button.kMovX;
				button.field_230691_m_ = y +button.kMovY;
				this.setButtonVisible(button, inRange);
				// An empty slot has no entry, so its buttons turn inactive without isEnabledFor
				// being called.
				this.setButtonActive(button, entry != null ? button.isEnabledFor(entry) : false);
			}
		}
		// Page and tab buttons take their state from their own isEnabled, which reads pager and
		// disabled as they are now.
		var buttons = this.topButtons;
		for (int h = buttons.size(); h --> 0; ) {
			var button = buttons.get(h);
			this.setButtonActive(button, button.isEnabled());
		}
		buttons = this.tabButtons;
		for (int h = buttons.size(); h --> 0; ) {
			var button = buttons.get(h);
			this.setButtonActive(button, button.isEnabled());
		}
	}

	/**
	 * Hides every CallbackImageButton held in any filtered entry's children, on every page, not
	 * only the current one; entries without children, and children of other types, are passed
	 * over.
	 */
	public void hideItemButtons() {
		boolean visible = false;
		var entries = this.pager.filteredItems;
		for (int i = entries.size(); i --> 0; ) {
			TrackedEntry entry = entries.get(i);
			if (entry.children != null) {
				for (int h = entry.children.size(); h --> 0; ) {
					Object child = entry.children.get(h);
					if (child instanceof CallbackImageButton) {
						var button = (CallbackImageButton)child;
						this.setButtonVisible(button, visible);
					}
				}
			}
		}
	}

	@Override
	protected void drawBackgroundExtra( MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
		float f0 = 1.0f;
		GlStateManager.func_227702_d_(f0, f0, f0, f0);
		int x = (this.field_230708_k_ -this.field_146999_f) /2;
		int y = (this.field_230709_l_ -this.field_147000_g) /2;
		DrawHelper.drawPanel(x, y, this.field_146999_f, this.field_147000_g);

		{ // page number
			int page = this.pager.currentPage;
			// currentPage counts from 0, so the first page shows 1.
			String s = "" +(page +1);
			DrawHelper.drawText(matrixStack, s, x +128 -DrawHelper.getTextWidth(s) /2, y +210, 0x404020);
		}

		var entries = this.pager.filteredItems;
		var perPage = 10;
		int kx = 54;
		int ky = 29;
		int tx, ty;

		String s;
		// pulsing brightness factor for the state marker
		float f1 = (float)((255.0 -255.0 *(Math.sin(ClientHelper.ticks *0.3) *0.2)) /255.0);

		int j,k,h,w;
		int r, g, b;
		final int page = this.pager.currentPage;
		final int offset = page *perPage;
		final int size = entries.size();
		for (int i = this.rowButtons.size(); i --> 0; ) { // reverse order
			final int index = offset +i;
			if (!(index < 0 || index >= size)) {
				TrackedEntry entry = entries.get(index);
				GlStateManager.func_227702_d_(f0, f0, f0, f0);
				// Uses index rather than i, which gives the same slot because offset is a multiple
				// of 10: index 23 on page 2 gives column 1 and row 1, just as slot 3 does.
				j = index % 2; // row
				k = index % perPage /2; // column
				w = 108;
				int px = 16 +x +118 *j;
				int py2 = 18 +y +38 *k;
				h = 28;
				r = 70;
				g = 80;
				b = 50;
				tx = 75;
				ty = 52;
				// Entries with a count of 0 or more get the 110, 100, 0 card and the 60,52
				// texture; a negative count, such as the select-all value -1, keeps the dimmer
				// default.
				if (entry.count >= 0) {
					r = 110;
					g = 100;
					b = 0;
					tx = 60;
					ty = 52;
				}
				GlStateManager.func_227740_m_();
				DrawHelper.drawPanel2(tx, ty, px, py2, w, h, r, g, b, 255);
				DrawHelper.fillRect(px -1, py2 -4, 0.0F, 110, 13, 0, 0, 0, 60);
				{
					tx = 90;
					ty = 67;
					// f1 equals 1 - 0.2*sin(ticks*0.3), so it swings between 0.8 and 1.2; at a
					// sine of 0.5 it is 0.9, and a count-1 marker becomes 228, 45, 0.
					if (entry.count == 1) {
						r = (int)(254 *f1);
						g = (int)(50 *f1);
						b = 0;
					} else if (entry.count == 0) {
						r = (int)(224 *f1);
						g = (int)(254 *f1);
						b = 0;
					} else if (entry.count == 2) {
						r = 0;
						g = (int)(194 *f1);
						b = 0;
					} else {
						// Any other count, -1 included, draws grey with only its green channel
						// pulsing.
						r = 68;
						g = (int)(68 *f1);
						b = 68;
					}
					DrawHelper.drawPanel2(tx, ty, px, py2, 2, h, r, g, b, 255);
				}
				{
					s = entry.shortDisplayName;
					// kx is 54, half the 108-pixel card width, so the short name is centered on
					// the card.
					DrawHelper.drawTextShadow(matrixStack, s, px +kx -DrawHelper.getTextWidth(s) /2, py2, 0xf9ffff);
					s = entry.shortId;
					DrawHelper.drawTextShadow(matrixStack, s, px +8, py2 +12, 0x20c2ff);
				}
			}
		}
	}

	@Override
	public void drawOverlayExtra( MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
		// func_230459_a_ runs before the card check, so the card tooltip is drawn after it.
		this.func_230459_a_(matrixStack, mouseX, mouseY);
		int x = (this.field_230708_k_ -this.field_146999_f) /2;
		int y = (this.field_230709_l_ -this.field_147000_g) /2;
		int j,k,h,w;
		var entries = this.pager.filteredItems;
		final int perPage = 10;
		final int offset = this.pager.currentPage *perPage;
		final int size = entries.size();
		for (int i = this.rowButtons.size(); i --> 0; ) { // reverse order
			final int index = offset +i;
			if (!(index < 0 || index >= size)) {
				TrackedEntry e = entries.get(index);
				j = index % 2; // row
				k = index % perPage /2; // column
				w = 108;
				int px = 16 +x +118 *j;
				int py2 = 18 +y +38 *k;
				// Only the top 20 of the card's 28 pixels react, and the bounds are exclusive on
				// every side. Columns are 118 apart with cards 108 wide, and rows are 38 apart, so
				// at most one card matches a given mouse position.
				h = 20;
				if (mouseX > px && mouseX < px +w) {
					if (mouseY > py2 && mouseY < py2 +h) {
						tooltipLines.clear();
						tooltipLines.add(e.displayName);
						tooltipLines.add(e.fullId);
						this.drawTooltip(matrixStack, tooltipLines, mouseX, mouseY);
					}
				}
			}
		}
	}

	/**
	 * Each string becomes a TranslationTextComponent; an empty list returns before func_243308_b
	 * is called.
	 */
	public void drawTooltip( MatrixStack matrixStack, List<String> list, int x, int y) {
		tooltipComponents.clear();
		for (int i = 0, end = list.size(); i < end; ++i) {
			tooltipComponents.add(new TranslationTextComponent(list.get(i)));
		}
		if (tooltipComponents.isEmpty()) {
			return;
		}
		this.func_243308_b(matrixStack, tooltipComponents, x, y);
	}

	/**
	 * Applies the changed entry to playerState, then refreshes so the action buttons re-run
	 * isEnabledFor against the new count; after count 2 is set, the count-2 button goes inactive.
	 */
	private void applyEntry(TrackedEntry entry) {
		TrackedEntries.applyTo(this.container.playerState, entry);
		this.refreshButtons();
	}

	private boolean hasPrevPage() {
		return this.pager.hasPrevPage();
	}
	private boolean hasNextPage() {
		return this.pager.hasNextPage();
	}
	/**
	 * Refreshes only when pager.nextPage() returns true; when it returns false the layout is left
	 * as it was, and prevPage below follows the same rule.
	 */
	private void nextPage() {
		if (!this.pager.nextPage()) {
			return;
		}
		this.refreshButtons();
	}
	private void prevPage() {
		if (!this.pager.previousPage()) {
			return;
		}
		this.refreshButtons();
	}

}
