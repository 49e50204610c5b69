/*
 * Turns GuiContainer's numbered callbacks into plainly named hooks that subclasses override. Setup
 * runs through func_146280_a, then func_73866_w_, which empties the button list and calls
 * setupComponents. The update callback runs tick, and the background and foreground callbacks run
 * drawBackground and drawForeground. Rendering calls func_146276_q_ first, then the superclass
 * render, then drawOverlay.
 */
package soltenex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

public class BaseContainerScreen<T extends PagedContainer> extends GuiContainer
{
    public BaseContainerScreen(T inv)
    {
        super(inv);
    }

    protected void clearButtons()
    {
        field_146292_n.clear();
    }

    protected void addButton(GuiButton button)
    {
        field_146292_n.add(button);
    }

    @Override
    public void func_146280_a(Minecraft mc, int width, int height)
    {
        this.field_146297_k = mc;
        this.field_146296_j = this.field_146297_k.func_175599_af();
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        // func_73866_w_ runs clearButtons again after super.func_73866_w_, so the only buttons
        // left are the ones setupComponents adds.
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        this.clearButtons();
        this.setupComponents();
    }

    /**
     * Subclasses add buttons here with addButton; this runs every time func_73866_w_ runs.
     */
    public void setupComponents()
    {
    }

    @Override
    public void func_73876_c()
    {
        this.tick();
    }

    public void tick() {}

    public void onStateChanged(boolean newState) {}

    public void onClose(){}

    public void setButtonEnabled(GuiButton button, boolean flag)
    {
        button.field_146124_l = flag;
    }

    public void setButtonVisible(GuiButton button, boolean flag)
    {
        button.field_146125_m = flag;
    }

    /**
     * Sets both flags that setButtonEnabled and setButtonVisible each set on their own.
     */
    public void setButtonActive(GuiButton button, boolean flag)
    {
        button.field_146124_l = flag;
        button.field_146125_m = flag;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        this.drawBackground(partialTicks, mouseX, mouseY);
    }

    protected void drawBackground(float partialTicks, int mouseX, int mouseY){}

    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        this.drawForeground(mouseX, mouseY);
    }

    protected void drawForeground(int mouseX, int mouseY){}

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // drawOverlay runs after the superclass render, so whatever it draws sits on top of what
        // super draws.
        this.drawOverlay(mouseX, mouseY, partialTicks);
    }

    public void drawOverlay(int mouseX, int mouseY, float partialTicks){}

    public void onButtonPressed(GuiButton button) {}
}
