/*
 * Base container screen that sends its setup, tick and drawing steps to empty methods (setupExtra,
 * tickExtra, drawBackgroundExtra, drawForegroundExtra, drawOverlayExtra) for subclasses to
 * override. The method that takes the Minecraft instance copies the client, two values read from
 * it, the width and the height into inherited fields. It then clears the widgets and calls
 * func_231160_c_. That method runs the superclass version, clears the widgets again and calls
 * setupExtra, so subclasses must add their own widgets in setupExtra.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

public class ContainerScreenBase<T
  extends InventoryContainer>
  extends ContainerScreen<T>
{
  public ContainerScreenBase(T container, PlayerInventory playerInv, ITextComponent title)
  {
    super(container, playerInv, title);
  }
  
  /**
   * Empties both inherited widget lists; because func_231160_c_ calls this after the superclass
   * setup, anything that setup added is gone before setupExtra runs.
   */
  protected void clearWidgets()
  {
    this.field_230710_m_.clear();
    this.field_230705_e_.clear();
  }
  
  /**
   * Registers through the inherited func_230480_a_; call it from setupExtra, since any button
   * added earlier is removed by the clear in func_231160_c_.
   */
  protected void addWidget(ImageButton widget)
  {
    func_230480_a_(widget);
  }
  
  public void func_231158_b_(Minecraft minecraft, int width, int height)
  {
    this.field_230706_i_ = minecraft;
    this.field_230707_j_ = minecraft.func_175599_af();
    this.field_230712_o_ = minecraft.field_71466_p;
    this.field_230708_k_ = width;
    this.field_230709_l_ = height;
    clearWidgets();
    func_231035_a_(null);
    func_231160_c_();
  }
  
  @Override
  public void func_231160_c_()
  {
    super.func_231160_c_();
    clearWidgets();
    setupExtra();
  }
  
  public void setupExtra() {}
  
  /**
   * The tick goes only to tickExtra; no superclass tick is called here.
   */
  public void func_231023_e_()
  {
    tickExtra();
  }
  
  public void tickExtra() {}
  
  public void onFocusChanged(boolean focused) {}
  
  public void onScreenClosed() {}
  
  /**
   * Writes only field_230693_o_, the same field setButtonEnabled sets, and leaves field_230694_p_
   * as it was.
   */
  public void setImageButtonActive(ImageButton button, boolean active)
  {
    button.field_230693_o_ = active;
  }
  
  public void setButtonVisible(Button button, boolean visible)
  {
    button.field_230694_p_ = visible;
  }
  
  /**
   * One flag goes to both fields, so disabling a button here also clears the field that
   * setButtonVisible controls.
   */
  public void setButtonEnabled(Button button, boolean enabled)
  {
    button.field_230693_o_ = enabled;
    button.field_230694_p_ = enabled;
  }
  
  protected void func_230450_a_(MatrixStack matrix, float f, int p1, int p2)
  {
    drawBackgroundExtra(matrix, f, p1, p2);
  }
  
  protected void drawBackgroundExtra(MatrixStack matrix, float f, int p1, int p2) {}
  
  protected void func_230451_b_(MatrixStack matrix, int p1, int p2)
  {
    drawForegroundExtra(matrix, p1, p2);
  }
  
  protected void drawForegroundExtra(MatrixStack matrix, int p1, int p2) {}
  
  /**
   * func_230446_a_ runs first and the superclass pass second; drawOverlayExtra comes last, so it
   * draws over everything the superclass drew.
   */
  @Override
  public void func_230430_a_(MatrixStack matrix, int p1, int p2, float f)
  {
    func_230446_a_(matrix);
    super.func_230430_a_(matrix, p1, p2, f);
    drawOverlayExtra(matrix, p1, p2, f);
  }
  
  public void drawOverlayExtra(MatrixStack matrix, int p1, int p2, float f) {}
  
  public void onWidgetPressed(CallbackImageButton widget) {}
}
