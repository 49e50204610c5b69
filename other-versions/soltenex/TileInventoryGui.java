/*
 * Draws the machine screen for a MachineTile, picking a texture and animated bars by the tile's
 * mode, and lets the player switch the same screen into a paged recipe view held in ModState. A
 * click on the mode's RecipeEntry hit area turns recipe mode on, and the key that matches
 * field_151445_Q turns it off again. The prev and next page buttons are shown only in recipe mode.
 * tick re-syncs them with ModState, and they move its page through prevPage and nextPage.
 * Background, foreground and tooltip drawing all branch on ModState.recipeMode, so every method
 * reads that shared flag rather than local state.
 */
package soltenex;

import com.google.common.collect.Lists;

import soltenex.RecipeDisplay.RecipeEntry;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;

public class TileInventoryGui extends BaseContainerScreen<TileContainer>
{
    protected MachineTile tile;
    protected EntityPlayer player;

    /**
     * Static, so all instances of this screen share it: the last in-range mode 0 progress value,
     * reused when the tile reports one outside 0..PROGRESS_MAX.
     */
    public static int lastProgress = 0;

    public static final int PROGRESS_MAX = 24;
    public static final int PAGE_MAX_TICKS = 44;

    private static GuiButtonImage prevButton, nextButton;

    public TileInventoryGui(MachineTile tile, EntityPlayer player)
    {
        // The container is built from the tile and player before the fields below are set. If the
        // tile's mode has a RecipeEntry, that entry's guiHeight replaces field_147000_g.
        super(new TileContainer(tile, player));
        this.tile = tile;
        this.player = player;

        int type = this.tile.getMode();
        if (RecipeEntry.get(type) != null)
            this.field_147000_g = RecipeEntry.get(type).guiHeight;
    }

    @Override
    public void initGui()
    {
        // Both buttons are placed from this x, y pair, which is half the difference of
        // field_146294_l and field_146999_f (and of field_146295_m and field_147000_g).
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        // Sits at x + 66 and spans 14 pixels to x + 80, just left of the centre line x + 88.
        // nextButton starts at x + 96, so the two leave a gap around the page number.
        this.prevButton = new PageButton(0, x + 88 - 16 - 6, y + 147, 14, 18, 0, 168, 0)
        {
            @Override
            public void onPress()
            {
                ModState.prevPage();
            }

            @Override
            public void func_191745_a(Minecraft minecraft, int i, int j, float f)
            {
                // Nothing is drawn unless field_146125_m is set. The hover test below runs only
                // when field_146124_l is set, so a button that is not enabled keeps the grey
                // default values.
                if (this.field_146125_m)
                {
                    int w = 10;
                    int u = 54, v = 100;
                    int r = 92, g = 92, b = 92;
                    if (this.field_146124_l)
                    {
                        // Half-open bounds: a point on the right or bottom edge is not counted as
                        // hovering.
                        this.field_146123_n = i >= this.field_146128_h && j >= this.field_146129_i && i < this.field_146128_h + this.field_146120_f && j < this.field_146129_i + this.field_146121_g;
                        if (this.field_146123_n)
                        {
                            w = 126;
                            u = 136; v = 190;
                            r = 255; g = 255; b = 255;
                        }
                        else
                        {
                            w = 108; u = 108; v = 108;
                            r = 232; g = 232; b = 232;
                        }
                    }
                    // The rectangle sits 4 pixels inside the button. The arrow's x is nudged one
                    // pixel left here and one pixel right on nextButton, with the direction flag
                    // false here and true there.
                    DrawUtil.drawRect(this.field_146128_h + 4, this.field_146129_i + 4, 6, 10, w, u, v, -1);
                    DrawUtil.drawArrow(false, this.field_146128_h - 1 + 4, this.field_146129_i + 4, r, g, b, -1);
                }
            }
        };
        this.nextButton = new PageButton(1, x + 88 + 2 + 6, y + 147, 14, 18, 15, 168, 0)
        {
            @Override
            public void onPress()
            {
                ModState.nextPage();
            }

            @Override
            public void func_191745_a(Minecraft minecraft, int i, int j, float f)
            {
                if (this.field_146125_m)
                {
                    int w = 10;
                    int u = 54, v = 100;
                    int r = 92, g = 92, b = 92;
                    if (this.field_146124_l)
                    {
                        this.field_146123_n = i >= this.field_146128_h && j >= this.field_146129_i && i < this.field_146128_h + this.field_146120_f && j < this.field_146129_i + this.field_146121_g;
                        if (this.field_146123_n)
                        {
                            w = 126;
                            u = 136; v = 190;
                            r = 255; g = 255; b = 255;
                        }
                        else
                        {
                            w = 108; u = 108; v = 108;
                            r = 232; g = 232; b = 232;
                        }
                    }
                    DrawUtil.drawRect(this.field_146128_h + 4, this.field_146129_i + 4, 6, 10, w, u, v, -1);
                    DrawUtil.drawArrow(true, this.field_146128_h + 1 + 4, this.field_146129_i + 4, r, g, b, -1);
                }
            }
        };
        this.addButton(this.prevButton);
        this.addButton(this.nextButton);

        // Called once here so the buttons start in the right state before the first tick.
        this.updateButtons();
    }

    @Override
    public void tick()
    {
        this.updateButtons();
    }

    /**
     * Visibility follows recipe mode. Enabled state is only recomputed while in recipe mode, so
     * after leaving it the buttons keep their last enabled values until the view is entered again.
     */
    public void updateButtons()
    {
        this.setButtonActive(this.prevButton, ModState.recipeMode);
        this.setButtonActive(this.nextButton, ModState.recipeMode);
        if (ModState.recipeMode)
        {
            this.setButtonEnabled(this.prevButton, !ModState.isFirstPage());
            this.setButtonEnabled(this.nextButton, !ModState.isLastPage());
        }
    }

    @Override
    protected void drawBackground(float par1, int par2, int par3)
    {
        float c = 1.0F;
        GlStateManager.func_179131_c(c, c, c, 1.0F);

        // phase is 1 for tick counts 11 to 19 of every 20 and 0 otherwise. It is used to swap
        // texture offsets in mode 1.
        int phase = this.tile.tickCount % 20 > 10 ? 1 : 0;

        if (ModState.recipeMode)
        {
            int type = this.tile.getMode();
            if (RecipeEntry.get(type) != null)
            {
                RecipeEntry info = RecipeEntry.get(type);
                if (info.isVisible() && ModState.isRecipeUnlocked())
                {
                    int x = (this.field_146294_l - RecipeEntry.SIZE.guiWidth) / 2;
                    // Centres the RecipeEntry.SIZE box, then shifts it down by half the height gap
                    // between SIZE and this entry.
                    int y = (this.field_146295_m - RecipeEntry.SIZE.guiHeight) / 2 + (RecipeEntry.SIZE.guiHeight - info.guiHeight) / 2;
                    DrawUtil.drawPanel(x + 4, y + 4, RecipeEntry.SIZE.guiWidth - 8, RecipeEntry.SIZE.guiHeight - 8);
                    int ox = RecipeEntry.SIZE.guiWidth / 2 - info.width / 2;
                    int oy = info.topOffset;
                    ClientRenderer.bindTexture(info.texture);
                    // The last page shows only the rows left over. For example, with totalRows 10,
                    // rowsPerPage 4 and pageCount 3, rows = 10 - 8 - 1 = 1, so rows 1 and 0 are
                    // drawn; other pages draw rowsPerPage rows, index 3 down to 0.
                    int rows = (ModState.isLastPage()) ?
                            ModState.totalRows - ModState.rowsPerPage * (ModState.pageCount - 1) - 1
                    : (ModState.rowsPerPage - 1);
                    for (int rowId = rows; rowId >= 0; rowId --)
                    {
                        int r = info.slotSpacing * rowId;
                        DrawUtil.drawTexture(ox + x, oy + r + y, info.texU, info.texV, info.width, info.height);

                        switch (type)
                        {
                        case 0:
                            // Animated arrow width from the client tick counter: at ticks % 20 =
                            // 8.5 it is 24 * 0.5 = 12 pixels.
                            DrawUtil.drawTexture(ox + x + 24, oy + y + r + 1, 176, 0, (int)(24 * ((ClientRenderer.ticks % 20f) / 17f)), 16);
                            break;
                        case 1:
                            // The source u flips between 177 and 194 every 5 ticks, while the
                            // height grows over each 20-tick cycle.
                            DrawUtil.drawTexture(ox + x + 23, oy + y + r + 21, (ClientRenderer.ticks % 10f < 5f) ? 177 : 177 + 17, 12, (int)(8), (int)(10 * ((ClientRenderer.ticks % 20f) / 19f)));
                            int p = 31;
                            int pu = (int)(p * ((ClientRenderer.ticks % 100f) / 97f));
                            // pv is the unfilled top part, so the 31-pixel bar fills upward from
                            // its bottom over about 97 ticks.
                            int pv = p - pu;
                            DrawUtil.drawTexture(ox + x + 57, oy + y + r + 18 + pv, 226, 13 + pv, 8, pu);
                            break;
                        case 2:
                            break;
                        }
                    }
                    // kPage is zero-based, so one is added to show the page number.
                    String page = "" + (ModState.kPage + 1);
                    DrawUtil.drawString(page, x + 88 - DrawUtil.getStringWidth(page) / 2, y + 152, 4210720);
                }
            }
        }
        else
        {
            int x = (this.field_146294_l - this.field_146999_f) / 2;
            int y = (this.field_146295_m - this.field_147000_g) / 2;

            switch (this.tile.getMode())
            {
            case 0:
                ClientRenderer.bindTexture(Textures.MODE_0_TEXTURE);
                DrawUtil.drawTexture(x, y, 0, 0, this.field_146999_f, this.field_147000_g);

                int p = PROGRESS_MAX;
                // out-of-range values fall back to the last valid progress
                int pproxy = this.tile.func_174887_a_(4);
                if (pproxy > p || pproxy < 0) pproxy = lastProgress;
                else lastProgress = pproxy;
                DrawUtil.drawTexture(x + 67, y + 26, 176, 0, pproxy, 16);
                break;

            case 1:
                ClientRenderer.bindTexture(Textures.MODE_1_TEXTURE);
                DrawUtil.drawTexture(x, y, 0, 0, this.field_146999_f, this.field_147000_g);
                int max = PAGE_MAX_TICKS;
                int dx = 10;
                // One value drives three bars drawn one after another. Each bar takes up to its
                // own cap and the remainder passes on. For example, u = 44 gives 10 pixels to the
                // first bar, then 34, capped at 32, to the second, then 34 - 23 = 11 to the third.
                int u = this.tile.func_174887_a_(8);
                if (u > max) u = 0;
                int ux = (u > dx) ? dx : u;
                u -= dx;
                // The source width is 18 when the tile has energy and 10 otherwise, and phase
                // shifts the source u by 19.
                DrawUtil.drawTexture(x + 79, y + 22, 177 + phase * 19, 1, (this.tile.energy > 0) ? 18 : 10, ux);
                dx = 32;
                ux = (u > dx) ? dx : u;
                u -= 23;
                DrawUtil.drawTexture(x + 80, y + 32, 177 + phase * 17, 12, 16, ux);
                if (this.tile.fuel > 0)
                {
                    dx = 11;
                    ux = (u > dx) ? dx : u;
                    // Drawn only while fuel is above zero; its width switches between 60 and 29 on
                    // the tile's active value.
                    DrawUtil.drawTexture(x + 58, y + 55, 177, 45 + phase * 12, (this.tile.active > 0) ? 60 : 29, ux);
                }
                if (this.tile.getProgress() > 0)
                {
                    p = 14;
                    // Progress is scaled to 14 pixels, and the two matching bars are offset by pv
                    // so they grow upward.
                    u = MathUtil.scale(this.tile.getMaxProgress(), this.tile.getProgress(), p);
                    int pv = p - u;
                    DrawUtil.drawTexture(x + 72, y + 20 + p + pv, 211, 30 + pv, 7, u);
                    DrawUtil.drawTexture(x + 97, y + 20 + p + pv, 218, 30 + pv, 7, u);
                }
                p = 31;
                // The speed bar on the right edge is always drawn, scaled to 31 pixels and filled
                // from the bottom like the others.
                u = MathUtil.scale(this.tile.getSpeed(), this.tile.getSpeedMax(), p);
                int pv = p - u;
                DrawUtil.drawTexture(x + 156, y + 18 + p + pv, 226, 13 + pv, 8, u);

                break;

            case 2:
                ClientRenderer.bindTexture(Textures.MODE_2_TEXTURE);
                DrawUtil.drawTexture(x, y, 0, 0, this.field_146999_f, this.field_147000_g);
                break;
            }
        }
    }

    @Override
    protected void drawForeground(int par1, int par2)
    {
        // The recipe view draws no foreground labels.
        if (ModState.recipeMode) return;

        switch (this.tile.getMode())
        {
        case 0:
            String name = this.tile.func_70005_c_();
            // Only mode 0 writes the tile's name, centred across field_146999_f at height 6.
            DrawUtil.drawString(name, this.field_146999_f / 2 - DrawUtil.getStringWidth(name) / 2, 6, 4210752);
            break;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int below) throws IOException
    {
        // The superclass handles the click first, so button presses still work in either mode.
        super.func_73864_a(mouseX, mouseY, below);

        if (!ModState.recipeMode)
        {
            int type = this.tile.getMode();
            if (RecipeEntry.get(type) != null)
            {
                RecipeEntry info = RecipeEntry.get(type);
                // A click inside the entry's visible hit area switches into the recipe view.
                // Clicks are not checked while already in it.
                if (info.isVisible() && func_146978_c(info.hitX, info.hitY, info.hitWidth, info.hitHeight, mouseX, mouseY))
                {
                    ModState.setRecipeMode(true);
                }
            }
        }
    }

    @Override
    protected void func_73869_a(char par1, int par2) throws IOException
    {
        if (ModState.recipeMode)
        {
            // Key code 1 (Escape in LWJGL key codes) still goes to the superclass so the screen
            // can close from the recipe view.
            if (par2 == 1)
            {
                super.func_73869_a(par1, par2);
                return;
            }

            GameSettings gamesettings = Minecraft.func_71410_x().field_71474_y;
            // In recipe mode every other key is swallowed. Only the key matching field_151445_Q is
            // acted on, and it returns to the machine view.
            if (gamesettings != null && gamesettings.field_151445_Q.isActiveAndMatches(par2))
            {
                ModState.setRecipeMode(false);
            }
        }
        else
        {
            super.func_73869_a(par1, par2);
        }
    }

    @Override
    public void drawScreen(int par1, int par2, float par3)
    {
        // Tooltips are drawn after this call so they appear above the rest of the screen.
        super.func_191948_b(par1, par2);

        if (!ModState.recipeMode)
        {
            int type = this.tile.getMode();
            switch (type)
            {
            case 0:
                if (func_146978_c(10, 10, 16, 16, par1, par2))
                {
                    func_146283_a(Lists.newArrayList(new String[]{this.tile.func_70005_c_()}), par1, par2);
                }
                break;
            case 1:
                if (func_146978_c(10, 10, 16, 16, par1, par2))
                {
                    func_146283_a(Lists.newArrayList(new String[] {this.tile.func_70005_c_()}), par1, par2);
                }
                else if (func_146978_c(158, 49, 4, 30, par1, par2))
                {
                    // The speed is divided by 100 and then by 10.0F, so a speed of 1500 shows as
                    // 1.5x.
                    func_146283_a(Lists.newArrayList(new String[] {this.tile.getSpeed() / 100 / 10.0F + "x"}), par1, par2);
                }
                break;
            case 2:
                if (func_146978_c(10, 11, 16, 9, par1, par2))
                {
                    func_146283_a(Lists.newArrayList(new String[] {this.tile.func_70005_c_()}), par1, par2);
                }
                break;
            }
            // Checked after the mode-specific tooltips, so a hit area overlapping one of those
            // rectangles can draw a second tooltip in the same frame.
            if (RecipeEntry.get(type) != null)
            {
                RecipeEntry info = RecipeEntry.get(type);
                if (info.isVisible() && func_146978_c(info.hitX, info.hitY, info.hitWidth, info.hitHeight, par1, par2))
                {
                    func_146283_a(Lists.newArrayList(new String[]{"Show Recipes"}), par1, par2);
                }
            }
        }
    }
}
