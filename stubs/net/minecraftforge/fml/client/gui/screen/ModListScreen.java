// Stand-in for Forge 1.16.5 (36.x): net.minecraftforge.fml.client.gui.screen.ModListScreen.
package net.minecraftforge.fml.client.gui.screen;

import net.minecraft.client.gui.screen.Screen;

public class ModListScreen extends Screen {
}
