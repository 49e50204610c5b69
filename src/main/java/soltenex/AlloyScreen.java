/*
 * Client screen for a StorageContainer. It draws a small 3x3 slot grid above the player's
 * inventory and hotbar, with previous and next buttons that page through the container. setupExtra
 * builds the two buttons at positions centred from the screen size and panel size. On every tick,
 * updateButtons enables each button only if the container has a previous or next page. The
 * container and both buttons are kept in static fields, so they always refer to the most recently
 * constructed or set-up screen.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

public final class AlloyScreen extends ContainerScreenBase<StorageContainer> {

    private PlayerEntity player;

    private static CallbackImageButton prevButton;

    private static CallbackImageButton nextButton;

    private static StorageContainer container;

    public AlloyScreen(StorageContainer container, PlayerInventory inventory, ITextComponent title) {
        super(container, inventory, title);
        AlloyScreen.container = container;
        player = inventory.field_70458_d;

        // setupExtra and drawBackgroundExtra use this 68 by 77 panel size to centre their content.
        field_146999_f = 68; // xSize
        field_147000_g = 77; // ySize
    }

    @Override
    public void setupExtra() {
        // Top-left corner of the centred panel, at half the leftover width and height. For
        // example, a 320-wide screen gives (320 - 68) / 2 = 126.
        int st_x = (field_230708_k_ - field_146999_f) / 2;
        int st_y = (field_230709_l_ - field_147000_g) / 2;

        //previous/next
        prevButton = new CallbackImageButton(this, 0, st_x + 34 - 16 + 1, st_y + 30, 14, 14, 0, 168, 0) {
            @Override
            public void func_230930_b_() {
                container.previousPage();
            }

            @Override
            public void func_230431_b_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
                // Nothing is drawn while the button is invisible. An inactive button keeps the
                // default colours. An active one recomputes its hover flag every frame.
                if (field_230694_p_) {
                    int r = 10;
                    int g = 54;
                    int b = 100;
                    int r2 = 92;
                    int g2 = 92;
                    int b2 = 92;

                    if (this.field_230693_o_) {
                        // The hover test is half-open: it includes the left and top edges and
                        // excludes left+width and top+height.
                        this.field_230692_n_ = mouseX >= this.field_230690_l_
                                && mouseY >= this.field_230691_m_
                                && mouseX < this.field_230690_l_ + this.field_230688_j_
                                && mouseY < this.field_230691_m_ + this.field_230689_k_;

                        if (this.field_230692_n_) {
                            r = 126;
                            g = 136;
                            b = 190;
                            r2 = 255;
                            g2 = 255;
                            b2 = 255;
                        } else {
                            r = 108;
                            g = 108;
                            b = 108;
                            r2 = 232;
                            g2 = 232;
                            b2 = 232;
                        }
                    }

                    // The panel is inset by 4 pixels on each side, so a 14x14 button shows a 6x6
                    // panel. The toggle glyph uses the second colour set.
                    DrawHelper.drawPanel(this.field_230690_l_ + 4, this.field_230691_m_ + 4, this.field_230688_j_ - 8, this.field_230689_k_ - 8, r, g, b, ~0);
                    DrawHelper.drawToggleButton(false, (this.field_230690_l_ + -1 + 4), (this.field_230691_m_ + -2 + 4), r2, g2, b2, ~0);
                }
            }
        };

        // Renders the same way as prevButton, except that the toggle flag is true and the glyph
        // sits 2 pixels further right (offset 5 instead of 3).
        nextButton = new CallbackImageButton(this, 1, st_x + 34 + 2 + 4 - 3, st_y + 30, 14, 14, 15, 168, 0) {
            @Override
            public void func_230930_b_() {
                container.nextPage();
            }

            @Override
            public void func_230431_b_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
                if (field_230694_p_) {
                    int r = 10;
                    int g = 54;
                    int b = 100;
                    int r2 = 92;
                    int g2 = 92;
                    int b2 = 92;

                    if (this.field_230693_o_) {
                        this.field_230692_n_ = mouseX >= this.field_230690_l_
                                && mouseY >= this.field_230691_m_
                                && mouseX < this.field_230690_l_ + this.field_230688_j_
                                && mouseY < this.field_230691_m_ + this.field_230689_k_;

                        if (this.field_230692_n_) {
                            r = 126;
                            g = 136;
                            b = 190;
                            r2 = 255;
                            g2 = 255;
                            b2 = 255;
                        } else {
                            r = 108;
                            g = 108;
                            b = 108;
                            r2 = 232;
                            g2 = 232;
                            b2 = 232;
                        }
                    }

                    DrawHelper.drawPanel(this.field_230690_l_ + 4, this.field_230691_m_ + 4, this.field_230688_j_ - 8, this.field_230689_k_ - 8, r, g, b, ~0);
                    DrawHelper.drawToggleButton(true, (this.field_230690_l_ + 1 + 4), (this.field_230691_m_ + -2 + 4), r2, g2, b2, ~0);
                }
            }
        };

        addWidget(prevButton);
        addWidget(nextButton);

    }

    @Override
    public void tickExtra() {
        // Refreshing every tick keeps the button states in step with page changes made through the
        // container.
        updateButtons();
    }

    public void updateButtons() {
        setButtonActive(prevButton, container.hasPreviousPage());
        setButtonActive(nextButton, container.hasNextPage());
    }

    @Override
    protected void drawBackgroundExtra(MatrixStack ms, float par1, int xMouse, int yMouse) {
        float f0 = 1F;

        // Resets the tint to opaque white, then binds the texture used by the DrawHelper calls
        // that follow.
        GlStateManager.func_227702_d_(f0, f0, f0, 1F);
        ((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(DrawHelper.friendsInventoryTexture);
        int orig_pX = (field_230708_k_ - field_146999_f) / 2;
        int orig_pY = (field_230709_l_ - field_147000_g) / 2;

        int tmpX = 0;
        int tmpY = -29;

        // The background panel starts at y offset -29 + 4 = -25, above the centred origin, and is
        // 60 by 67.
        DrawHelper.drawPanel(orig_pX + tmpX + 4, orig_pY + tmpY + 4, 60, 67);

        //STORAGE
        int tmpH = 18;
        int tmpW = 18;
        tmpX = 7;
        tmpY += 4;

        // Storage grid of three rows of three 18-pixel slots at x offset 7, with the first row at
        // y offset -25. The loops count down, but each position depends only on the loop index, so
        // the order does not matter. After the grid, tmpY is 29.
        for (int i = 2; i >= 0; i--) {
            for (int k1 = 2; k1 >= 0; k1--) {
                DrawHelper.drawSlot(orig_pX + tmpX + k1 * tmpW, orig_pY + tmpY);
            }

            tmpY += tmpH;
        }

        tmpY += 12;

        //INVENTORY
        tmpY += 12;
        tmpX = -47;
        tmpH = 18;
        tmpW = 18;
        DrawHelper.drawPanel(orig_pX + tmpX - 1, orig_pY + tmpY - 1, 164, 80);

        for (int i = 2; i >= 0; i--) {
            for (int k1 = 8; k1 >= 0; k1--) {
                DrawHelper.drawSlot(orig_pX + tmpX + k1 * tmpW, orig_pY + tmpY);
            }

            tmpY += tmpH;
        }

        //HOTKEYS
        tmpH = 5;
        // The hotbar row sits 5 pixels below the three inventory rows, at y offset 53 + 54 + 5 =
        // 112.
        tmpY += tmpH;

        tmpH = 18;
        tmpW = 18;

        for (int k1 = 8; k1 >= 0; k1--) {
            DrawHelper.drawSlot(orig_pX + tmpX + k1 * tmpW, orig_pY + tmpY);
        }
    }

    @Override
    public void drawOverlayExtra(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // Runs the inherited hovered-tooltip rendering in the overlay pass, so tooltips are drawn
        // after the background and slots.
        this.func_230459_a_(ms, mouseX, mouseY);
    }
}
