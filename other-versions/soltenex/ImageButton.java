/*
 * Image button that passes presses to an optional listener and can be locked so that clicks are
 * ignored. The constructor copies id, position and size into fields that updateHovered later
 * reads.
 */
package soltenex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.util.ResourceLocation;

public class ImageButton extends GuiButtonImage
{
	public ButtonListener listener;
	public int field_146127_k = 0;
	public int field_146120_f;
	public int field_146121_g;
	public boolean locked = false;

	public int kMovX = 0, kMovY = 0;

	public ImageButton(int id, int xPos, int yPos, int width, int height, int xTexStart, int yTexStart, int yDiffText)
	{
		// With no listener, a press still runs onClick, but nothing is notified.
		this(null, id, xPos, yPos, width, height, xTexStart, yTexStart, yDiffText, RandomSource.BUTTON_TEXTURE);
	}

	public ImageButton(ButtonListener listener, int id, int xPos, int yPos, int width, int height, int xTexStart, int yTexStart, int yDiffText)
	{
		this(listener, id, xPos, yPos, width, height, xTexStart, yTexStart, yDiffText, RandomSource.BUTTON_TEXTURE);
	}

	public ImageButton(ButtonListener listener, int id, int xPos, int yPos, int width, int height, int xTexStart, int yTexStart, int yDiffText, ResourceLocation resourceLocation)
	{
		super(id, xPos, yPos, width, height, xTexStart, yTexStart, yDiffText, resourceLocation);
		// These copies are made after super, so updateHovered and func_146116_c callers see the
		// values given here.
		field_146127_k = id;
		field_146128_h = xPos;
		field_146129_i = yPos;
		field_146120_f = width;
		field_146121_g = height;
		this.listener = listener;
	}

	/**
	 * Returns this so the call can be chained after construction. This class only stores kMovX and
	 * kMovY.
	 */
	public ImageButton setMovement(int x, int y)
	{
		kMovX = x;
		kMovY = y;
		return this;
	}

	public boolean isActive()
	{
		return true;
	}

	public boolean isActive(Object data)
	{
		return true;
	}

	@Override
	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
	{
		// A locked button reports no press and never reaches the listener, even when the mouse is
		// over it.
		if (locked) return false;
		boolean pressed = super.func_146116_c(mc, mouseX, mouseY);
		if (pressed) onClick();
		return pressed;
	}

	public void onClick()
	{
		if (listener != null)
		{
			listener.onPress(this);
		}
	}

	public void onClickData(Object data)
	{

	}

	public void updateHovered(int mouseX, int mouseY)
	{
		// Bounds are half-open: with x 10 and width 20, mouseX from 10 to 29 counts as hovering,
		// and 30 does not.
		field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
	}
}
