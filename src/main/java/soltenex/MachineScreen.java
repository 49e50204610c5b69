/*
 * Draws and drives the client screen for a machine container, picking background, bars and
 * tooltips by the tile's device type (0, 1 or 2). The shared flag PagedRecipeUtil.dirty switches
 * the screen between the normal machine view and a recipe-page view. Clicking the layout's slot
 * area turns paging on, the inventory key turns it off, and the prev/next buttons built in
 * setupExtra step pages. updateButtons runs on setup and on every tick, so the buttons follow the
 * paging flag.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;

import soltenex.GuiLayouts.GuiLayout;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class MachineScreen extends ContainerScreenBase<MachineContainer>
{
	/**
	 * Read from the container during field initialisation, which runs before the constructor body,
	 * so the height switch below can already use it.
	 */
	protected ExoflameDeviceTileEntity tile = this.func_212873_a_().tile;
	
	protected PlayerEntity player;

	/**
	 * Last bar width seen within 0..BAR_MAX. It is reused when the synced value is out of range,
	 * and being static it is shared by every open screen.
	 */
	public static int cachedBarWidth = 0;
	public static final int BAR_MAX = 24;
	public static final int BAR_LIMIT = 44;

	/**
	 * Static and rebuilt on every setupExtra call; updateButtons reads them, so setupExtra must
	 * have created them first.
	 */
	private static CallbackImageButton prevButton, nextButton;

    public MachineScreen(MachineContainer p_container, PlayerInventory p_plyInv, ITextComponent p_text)
    {
		super(p_container, p_plyInv, p_text);
		
		this.player = p_plyInv.field_70458_d;

		//gui height by device type
		switch(tile.getType())
		{
			// Any type other than 0, 1 or 2 leaves field_147000_g at whatever the superclass set.
			case 0: this.field_147000_g = 132; break;
			case 1: this.field_147000_g = 168; break;
			case 2: this.field_147000_g = 222; break;
		}
    }
	
	@Override
	public void setupExtra()
	{
		// Centres the panel by taking half the gap between the two sizes on each axis.
		int guiXstart = (this.field_230708_k_ - this.field_146999_f) / 2;
		int guiYstart = (this.field_230709_l_ - this.field_147000_g) / 2;
		
		//unregister
		clearWidgets();
		//register
		prevButton = new CallbackImageButton(null, 0, guiXstart + 88 - 16 - 6, guiYstart + 147, 14, 18, 0, 168, 0)
			{
				@Override public void firePress() {PagedRecipeUtil.prevPage();}
				// The custom draw replaces the image and does nothing unless field_230694_p_ is
				// set. Colours start as a dark panel with a grey arrow. Only when field_230693_o_
				// is set is field_230692_n_ recomputed by a half-open hit test (left <= x < left +
				// width), choosing white on hover and light grey otherwise.
				@Override
				public void func_230431_b_(MatrixStack ms, int mouseX, int mouseY, float partialTicks)
				{
					if(field_230694_p_)
					{
						int r=0x0a, g=0x36, b=0x64;
						int r2=0x5c, g2=0x5c, b2=0x5c;
						if(field_230693_o_)
						{
							field_230692_n_ = mouseX >= field_230690_l_ && mouseY >= field_230691_m_ && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
							if(field_230692_n_)
							{
								r = 0x7e; g = 0x88; b = 0xbe;
								r2 = 255; g2 = 255; b2 = 255;
							}
							else
							{
								r = 0x6c; g = 0x6c; b = 0x6c; 
								r2 = 0xe8; g2 = 0xe8; b2 = 0xe8;
							}
						}
						DrawHelper.drawPanel(this.field_230690_l_+4, this.field_230691_m_+4, 6, 10, r, g, b, 0xffffffff);
						DrawHelper.drawToggleButton(false, this.field_230690_l_-1+4, this.field_230691_m_+4, r2, g2, b2, 0xffffffff);
					}
				}
			};
		// Mirrors prevButton around x 88. prev spans 66..80 and next spans 96..110, leaving a
		// 16-pixel gap centred on 88 for the page number.
		nextButton = new CallbackImageButton(null, 1, guiXstart + 88 + 2 + 6, guiYstart + 147, 14, 18, 15, 168, 0)
			{
				@Override public void firePress() {PagedRecipeUtil.nextPage();}
				@Override
				public void func_230431_b_(MatrixStack ms, int mouseX, int mouseY, float partialTicks)
				{
					if(field_230694_p_)
					{
						int r=0x0a, g=0x36, b=0x64;
						int r2=0x5c, g2=0x5c, b2=0x5c;
						if(field_230693_o_)
						{
							field_230692_n_ = mouseX >= field_230690_l_ && mouseY >= field_230691_m_ && mouseX < field_230690_l_ + field_230688_j_ && mouseY < field_230691_m_ + field_230689_k_;
							if(field_230692_n_)
							{
								r = 0x7e; g = 0x88; b = 0xbe;
								r2 = 255; g2 = 255; b2 = 255;
							}
							else
							{
								r = 0x6c; g = 0x6c; b = 0x6c; 
								r2 = 0xe8; g2 = 0xe8; b2 = 0xe8;
							}
						}
						DrawHelper.drawPanel(this.field_230690_l_+4, this.field_230691_m_+4, 6, 10, r, g, b, 0xffffffff);
						// The arrow flag true and an x offset of +1 instead of -1 are the only
						// drawing differences from prevButton.
						DrawHelper.drawToggleButton(true, this.field_230690_l_+1+4, this.field_230691_m_+4, r2, g2, b2, 0xffffffff);
					}
				}
			};
		addWidget(prevButton);
		addWidget(nextButton);
		updateButtons();
	}
    
    @Override
    public void tickExtra()
    {
    	updateButtons();
    }
    
    /**
     * Outside paging both buttons are disabled and the page-edge checks are skipped. While paging,
     * prev is greyed on the first page and next on the last.
     */
    public void updateButtons()
    {
		setButtonEnabled(prevButton, PagedRecipeUtil.dirty);
		setButtonEnabled(nextButton, PagedRecipeUtil.dirty);
		
		if(PagedRecipeUtil.dirty)
		{
			//grey out
			setPageButtonEnabled(prevButton, !PagedRecipeUtil.isFirstPage());
			setPageButtonEnabled(nextButton, !PagedRecipeUtil.isLastPage());
		}
    }
	
	@Override
	protected void drawBackgroundExtra(MatrixStack ms, float p_tick, int xMouse, int yMouse)
	{
		int i1 = 1;
		// 1 when ticks % 20 is 11..19 and 0 for 0..10. It shifts texture columns so some bars
		// flicker once a second.
		int blink = tile.ticks%20 > 10 ? 1 : 0;//bool->int
		
		//recipe paging
		if(PagedRecipeUtil.dirty)
		{
			int teType = tile.getType();
			// A type with no layout draws nothing at all while paging.
			if(GuiLayout.byIndex(teType) != null)
			{
				GuiLayout size = GuiLayout.byIndex(teType);
				if(size.hasSlot() && PagedRecipeUtil.hasPages())
				{					
					int p_origX = (this.field_230708_k_ - GuiLayout.LAYOUT_PLAIN.width) / 2;
					// The vertical start centres the plain layout, then moves down by half the
					// height difference. For example, a plain height of 222 and a layout height of
					// 132 add 45.
					int p_origY = (this.field_230709_l_ - GuiLayout.LAYOUT_PLAIN.height) / 2 + (GuiLayout.LAYOUT_PLAIN.height - size.height) / 2;
					
					DrawHelper.drawPanel(p_origX + 4, p_origY + 4, GuiLayout.LAYOUT_PLAIN.width - 8, GuiLayout.LAYOUT_PLAIN.height - 8);
					
					// x1 centres the layout's texture strip inside the plain width, and y1 takes
					// the layout's innerX as its top offset.
					int x1 = (GuiLayout.LAYOUT_PLAIN.width) / 2 - size.texWidth / 2;
					int y1 = size.innerX;
					((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(size.texture);
					//last column first
					for(int i = PagedRecipeUtil.isLastPage() ? PagedRecipeUtil.pendingCount - PagedRecipeUtil.columns * (PagedRecipeUtil.pageCount-1) - 1 : PagedRecipeUtil.columns - 1; i >= 0; i--)
					{
						// The loop above counts i down from the last entry shown. On the last page
						// that is pendingCount - columns * (pageCount - 1) - 1, otherwise columns
						// - 1. With pendingCount 7, columns 3 and pageCount 3, the last page gives
						// i = 0, so one entry. Each entry sits bottomY pixels below the one
						// before.
						int y2 = size.bottomY * i;
						DrawHelper.drawTexture(x1 + p_origX, y1 + y2 + p_origY, size.texX, size.texY, size.texWidth, size.texHeight);
						
						//type based animation skinning
						switch(teType)
						{
							case 0:
								// The arrow width grows with ClientHelper.ticks % 20 over 17: 0 at
								// 0, 24 at 17 and 26 at 19.
								DrawHelper.drawTexture(x1 + p_origX + 24, y1 + p_origY + y2 + 1, 176, 0, (int)(24F * ((ClientHelper.ticks%20F) / 17F)), 16);
								break;
							case 1:
								// The texture column alternates every 5 ticks between 177 and 194,
								// and the height grows 0..10 over 20 ticks.
								DrawHelper.drawTexture(x1 + p_origX + 23, y1 + p_origY + y2 + 21, ((ClientHelper.ticks%10F) < 5F) ? 177 : (177+17), 12, 8, (int)(10F * ((ClientHelper.ticks%20F) / 19F)));
								int barSize = 31;
								// The bar cycles over 100 ticks and fills bottom-up by offsetting
								// barY. At ticks % 100 = 50, barH = 31 * 50 / 97 = 15 and barY =
								// 16.
								int barH = (int)(barSize * ((ClientHelper.ticks%100) / 97F));
								int barY = barSize - barH;
								DrawHelper.drawTexture(x1 + p_origX + 57, y1 + p_origY + y2 + 18 + barY, 57+169, 13+barY, 8, barH);
								break;
							default:
								break;
						}
					}
					//page number
					String s = "" + (PagedRecipeUtil.kPage+1);
					// The page index is zero-based, so one is added; the text is centred on x 88,
					// under the two buttons.
					DrawHelper.drawText((MatrixStack) ClientHelper.matrixStack, s, p_origX + 88 - DrawHelper.getTextWidth(s) / 2, p_origY + 152, 0x404020);
				}
			}
		}
		else
		{
			int p_origX = (this.field_230708_k_ - this.field_146999_f) / 2;
			int p_origY = (this.field_230709_l_ - this.field_147000_g) / 2;
			
			switch(tile.getType())
			{
				case 0:
					((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(RandomHolder.TEXTURE_BASE);
					DrawHelper.drawTexture(p_origX, p_origY, 0, 0, this.field_146999_f, this.field_147000_g);

					int barW = tile.getDataValue(4);
					// A synced width outside 0..BAR_MAX is replaced by the last good one, so one
					// bad packet does not flash a wrong bar.
					if(barW > BAR_MAX || barW < 0) barW = cachedBarWidth; else cachedBarWidth = barW;
					DrawHelper.drawTexture(p_origX + 67, p_origY + 26, 176, 0, barW, 16);
					break;
				case 1:
					((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(RandomHolder.TEXTURE_BAR_LONG);
					DrawHelper.drawTexture(p_origX, p_origY, 0, 0, this.field_146999_f, this.field_147000_g);
					
					int barLimit = 44;
					int AllbarH = tile.getDataValue(8);
					// One value feeds three stacked segments of up to 10, 32 and 11, and anything
					// above 44 counts as empty. Traced for 44: 10 is drawn and 34 is left; then 32
					// is drawn and 34 - 23 leaves 11 for the third segment.
					if(AllbarH > barLimit) AllbarH = 0;//validate
					int barSize = 10;
					int barH = AllbarH > barSize ? barSize : AllbarH;
					AllbarH -= barSize;
					// The first segment is 18 wide when slot3Filled > 0, else 10.
					DrawHelper.drawTexture(p_origX + 79, p_origY + 22, 177+(blink*19), 1, tile.slot3Filled > 0 ? 18 : 10, barH);
					barSize = 32;
					barH = AllbarH > barSize ? barSize : AllbarH;
					AllbarH -= (barSize - 9);
					DrawHelper.drawTexture(p_origX + 80, p_origY + 32, 177+(blink*17), 12, 16, barH);
					// The third segment appears only with slot 5 filled, and it is 60 wide instead
					// of 29 when slot 6 is also filled.
					if(tile.slot5Filled > 0)
					{
						barSize = 11;
						barH = AllbarH > barSize ? barSize : AllbarH;
						DrawHelper.drawTexture(p_origX + 58, p_origY + 55, 177, 45+(blink*12), tile.slot6Filled > 0 ? 60 : 29, barH);
					}
					if(tile.getBurnTimeTotal() > 0)
					{
						barSize = 14;
						// The burn bar is scaled to 14 and drawn bottom-up at two places, x 72 and
						// x 97.
						barH = MathUtil.scaleBar(tile.getBurnTime(), tile.getBurnTimeTotal(), barSize);
						int barY = barSize - barH;
						DrawHelper.drawTexture(p_origX + 72, p_origY + 20 + barSize + barY, 211, 30 + barY, 10 - 3, barH);
						DrawHelper.drawTexture(p_origX + 97, p_origY + 20 + barSize + barY, 205+13, 30 + barY, 10 - 3, barH);
					}
					
					barSize = 31;
					// The smelt progress bar is 31 tall, fills upward, and sits at x 156.
					barH = MathUtil.scaleBar(tile.getSmeltProgress(), tile.getMaxSmeltProgress(), barSize);
					int barY = barSize - barH;
					DrawHelper.drawTexture(p_origX + 156, p_origY + 18 + barSize + barY, 57+169, 13+barY, 8, barH);
					break;
				case 2:
					((Minecraft) ClientHelper.mc).func_110434_K().func_110577_a(RandomHolder.TEXTURE_PLAIN);
					DrawHelper.drawTexture(p_origX, p_origY, 0, 0, this.field_146999_f, this.field_147000_g);
					break;
			}
		}
	}
	
    @Override
	protected void drawForegroundExtra(MatrixStack ms, int xMouse, int yMouse)
	{
		// While paging, no machine labels are drawn; only type 0 has a title, centred on the panel
		// width.
		if(PagedRecipeUtil.dirty) return;
		
		switch(tile.getType())
		{
			case 0:
				//title
				ITextComponent text = tile.getTooltipText();
				DrawHelper.drawText(ms, text, this.field_146999_f / 2 - DrawHelper.getTextWidth(text.getString()) / 2, 6, 0x404040);
				break;
		}
	}
	
		
	/**
	 * A click inside the layout's slot rectangle starts paging and is consumed. All other clicks,
	 * and every click while already paging, go to the superclass.
	 */
	@Override
	public boolean func_231044_a_(double mouseX, double mouseY, int mouseButton)
    {
		//paging trigger zones
		if(!PagedRecipeUtil.dirty)
		{
			int teType = tile.getType();
			if(GuiLayout.byIndex(teType) != null)
			{
				GuiLayout size = GuiLayout.byIndex(teType);
				if(size.hasSlot() && func_195359_a(size.slotX, size.slotY, size.slotWidth, size.slotHeight, mouseX, mouseY))
				{
					PagedRecipeUtil.setPagingActive(true);
					return true;//cancel further processing
				}
			}
		}
		
		return super.func_231044_a_(mouseX, mouseY, mouseButton);
    }
	
	/**
	 * Any key other than the inventory key while paging, and every key outside paging, goes to the
	 * superclass handler.
	 */
	@Override
	public boolean func_231046_a_(int typedChar, int keyCode, int i3)
	{
		InputMappings.Input key = InputMappings.func_197954_a(typedChar, keyCode);
		
		if(PagedRecipeUtil.dirty)
		{
			//the inventory key leaves paging
			GameSettings sets = ((Minecraft) ClientHelper.mc).field_71474_y;
			if(sets != null && sets.field_151445_Q.isActiveAndMatches(key))
			{
				PagedRecipeUtil.setPagingActive(false);
				return true;//cancel further processing
			}
		}
		return super.func_231046_a_(typedChar, keyCode, i3);
	}
	
	@Override
	public void drawOverlayExtra(MatrixStack ms, int mouseX, int mouseY, float partialTicks)
	{
		// The hovered slot tooltip always draws, while paging too; the machine tooltips below do
		// not.
		this.func_230459_a_(ms, mouseX, mouseY);//hovered slot tooltip
		
		if(!PagedRecipeUtil.dirty)
		{
			int t = tile.getType();
			switch(t)
			{
				case 0:
					if(this.func_195359_a(10, 10, 16, 16, mouseX, mouseY))
						this.func_238652_a_(ms, tile.getTooltipText(), mouseX, mouseY);
					break;
				case 1:
					if(this.func_195359_a(10, 10, 16, 16, mouseX, mouseY))
						this.func_238652_a_(ms, tile.getTooltipText(), mouseX, mouseY);
					else if(this.func_195359_a(158, 49, 4, 30, mouseX, mouseY))
						this.func_238652_a_(ms, new StringTextComponent(tile.getSmeltProgress()/100/10.0F + "x"), mouseX, mouseY);
					break;
				case 2:
					if(this.func_195359_a(10, 11, 16, 9, mouseX, mouseY))
						this.func_238652_a_(ms, tile.getTooltipText(), mouseX, mouseY);
					break;
			}
			
			// The "Show Recipes" hint uses the same slot rectangle that starts paging in
			// func_231044_a_.
			if(GuiLayout.byIndex(t) != null)
			{
				GuiLayout size = GuiLayout.byIndex(t);
				if(size.hasSlot() && func_195359_a(size.slotX, size.slotY, size.slotWidth, size.slotHeight, mouseX, mouseY))
				{
					this.func_238652_a_(ms, new StringTextComponent("Show Recipes"), mouseX, mouseY);
				}
			}
		}
	}
}
