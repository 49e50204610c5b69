/*
 * An image button that reports presses to a ContainerScreenBase through onWidgetPressed and keeps
 * its own position, size and hover state. A click goes through func_231046_a_, which drops it
 * while disabled and otherwise fires the callback only if the superclass accepted it;
 * func_230930_b_ fires the callback directly. updateHover recomputes the hover flag from the
 * stored position and size.
 */
package soltenex;

import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.ResourceLocation;

public class CallbackImageButton extends ImageButton {

    /**
     * Receives onWidgetPressed(this) from firePress; the first constructor leaves it null.
     */
    public ContainerScreenBase callback;
    public int id = 0;
    public int field_230688_j_;
    public int field_230689_k_;
    public boolean disabled = false;
    /**
     * Written together by setHoverOffset.
     */
    public int kMovX = 0, kMovY = 0;

    public CallbackImageButton(int buttonId, int x, int y, int widthIn, int heightIn, int transX, int transY, int transY_HILIGHTED) {
        this(null, buttonId, x, y, widthIn, heightIn, transX, transY, transY_HILIGHTED, RandomHolder.DEFAULT_TEXTURE);
    }

    public CallbackImageButton(ContainerScreenBase callback, int buttonId, int x, int y, int widthIn, int heightIn, int transX, int transY, int transY_HILIGHTED) {
        this(callback, buttonId, x, y, widthIn, heightIn, transX, transY, transY_HILIGHTED, RandomHolder.DEFAULT_TEXTURE);
    }

    /**
     * Passes a 256x256 texture sheet and a null press handler to the superclass, then copies
     * position and size into the fields that updateHover reads.
     */
    public CallbackImageButton(ContainerScreenBase callback, int buttonId, int x, int y, int widthIn, int heightIn, int transX, int transY, int transY_HILIGHTED, ResourceLocation texture) {
        super(x, y, widthIn, heightIn, transX, transY, transY_HILIGHTED, texture, 256, 256, null);
        this.id = buttonId;
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = widthIn;
        this.field_230689_k_ = heightIn;
        this.callback = callback;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public CallbackImageButton setHoverOffset(int x, int y) {
        this.kMovX = x;
        this.kMovY = y;
        return this;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isEnabledFor(Object target) {
        return true;
    }

    @Override
    public boolean func_231046_a_(int button, int mouseX, int mouseY) {
        // Checked before super, so a disabled button neither consumes the click nor fires the
        // callback.
        if (this.disabled)
            return false;
        boolean hasClicked = super.func_231046_a_(button, mouseX, mouseY);
        if (hasClicked)
            this.firePress();
        return hasClicked;
    }

    /**
     * Fires the callback without consulting disabled.
     */
    public void func_230930_b_() {
        this.firePress();
    }

    public void firePress() {
        this.callback.onWidgetPressed(this);
    }

    public void firePressWith(Object target)
    {

    }

    /**
     * The right and bottom edges are exclusive: with x 10 and width 20, mouseX 10 through 29
     * hovers and 30 does not.
     */
    public void updateHover(int mouseX, int mouseY) {
        this.field_230692_n_ = mouseX >= this.field_230690_l_ && mouseY >= this.field_230691_m_ && mouseX < this.field_230690_l_ + this.field_230688_j_ && mouseY < this.field_230691_m_ + this.field_230689_k_;
    }
}
