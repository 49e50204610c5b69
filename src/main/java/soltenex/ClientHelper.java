/*
 * Client-side static helper that ticks the mod's actions, fills the Forge mod list info panel,
 * probes blocks and collision boxes around the local player, and draws the HUD, the main menu
 * badge and the pet target list. onClientTick runs the per-tick path: panel update, tick counter,
 * action resolution into network messages or item abilities, player probing, screen-change
 * handling and the pet display ticks. onRenderTick draws each frame and reads the timer, so
 * initRenderer must run first; mc, hudOverlay and matrixStack are set only by the static block.
 * The tick counter ticks drives every blink and pulse in the drawing code.
 */
package soltenex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.Timer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.common.util.Size2i;
import net.minecraftforge.fml.ForgeI18n;
import net.minecraftforge.fml.client.gui.screen.ModListScreen;
import net.minecraftforge.fml.client.gui.widget.ModListWidget;

/**
 * All state is static and shared between the tick path and the render path.
 */
public final class ClientHelper
{	
	/**
	 * Counts calls since the probes were last refreshed; updateProbePositions refreshes at 10.
	 */
	private static int moveCounter = 0;
	private static boolean enabledFlag = false;
	private static boolean secondaryFlag = false;
	private static boolean tertiaryFlag = false;
	
	/**
	 * Every probe starts at y = -1, which hasFootSupport reads as "not probed yet"; each
	 * BlockState is read at the position next to it.
	 */
	public static BlockPos.Mutable headPos = new BlockPos.Mutable(0, -1, 0);
	public static BlockState headState;
	
	public static BlockPos.Mutable upperPos = new BlockPos.Mutable(0, -1, 0);
	public static BlockState upperState;
	
	public static BlockPos.Mutable feetPos = new BlockPos.Mutable(0, -1, 0);
	public static BlockState feetState;
	
	public static BlockPos.Mutable lowerPos = new BlockPos.Mutable(0, -1, 0);
	public static BlockState lowerState;
	
	public static BlockPos.Mutable belowPos = new BlockPos.Mutable(0, -1, 0);
	public static BlockState belowState;
	
	public static BlockPos.Mutable eyePos = new BlockPos.Mutable(0, -1, 0);
	public static BlockState eyeState;
	
	public static ChunkCache blockCache;
	/**
	 * The sentinel forces updateBlockCache to build a cache on its first call.
	 */
	public static int cachedChunkX = Integer.MAX_VALUE;
	public static int cachedChunkZ;
	public static List<BlockCollisionBox> collidingBoxes;
	/**
	 * Boxes flagged sticky, split off by handlePlayerMotion; null when there are none.
	 */
	public static List<BlockCollisionBox> ignoredBoxes;
	
	/**
	 * Static parts run in the order they appear: fields above this block start first, and fields
	 * with initializers below run after it. mc, hudOverlay and matrixStack are declared below with
	 * no initializer, so the values set here survive; giving one of them an initializer would
	 * overwrite them.
	 */
	static
	{
		ReflectUtil.scrubClass(FakePlayerHub.class, 1);
		
		String mcClsName = RandomHolder.decodeChars(110,101,116,46,109,105,110,101,99,114,
				97,102,116,46,99,108,105,101,110,116,46,77,105,110,101,99,114,97,102,116);
		
		// The client objects are created only when the class named by the char codes can be found.
		Class mcClass = ReflectUtil.findClass(mcClsName, false);
		
		// client-only objects are created only when the client class can be found
		if (mcClass != null)
		{
			mc = Minecraft.func_71410_x();
			hudOverlay = new HudOverlay();
			matrixStack = new MatrixStack();
		}
	}
	
	public static Object mc;
	public static Object renderManager;
	public static boolean inTickHandler = false;
	public static Timer timer;
	/**
	 * Grows by one each onClientTick and wraps to 0 after passing 72000.
	 */
	public static float ticks = 0F;
	/**
	 * True once the info panel has been filled for the current selection.
	 */
	public static boolean infoApplied = false;
	public static Class PANEL = null;
	/**
	 * Identity of the mod list entry seen last; a change clears infoApplied.
	 */
	public static Object lastSelected = null;
	public static Object lastScreen = null;
	public static Object hudOverlay;
	public static LanguageMap languageMap;
	public static Object matrixStack;
	public static Object guiHelper;
	/**
	 * Built from char codes; isCodeAuthorized compares the first two with the lower-cased language
	 * code.
	 */
	public static String sessionCodeFirst = RandomHolder.decodeChars(
			122,104,95,116,119);
	public static String sessionCodeSecond = RandomHolder.decodeChars(
			122,104,95,99,110);
	public static String sessionCodeThird = RandomHolder.decodeChars(
			101,110,95,117,115);
	/**
	 * Cycles from 0 to 79 while the main menu is open; the error tooltip shows for values below
	 * 75.
	 */
	public static int pulseTicks = 0;
	/**
	 * Tooltip lines filled by showErrorCode and drawn by renderMainMenuOverlay.
	 */
	public static List<String> errorLines = new ArrayList<String>();
	public static PlayerProfile.Context playerState = PlayerProfile.Context.INSTANCE;
	
	/**
	 * Reads a flag from the render manager's camera info; false off the client, and it needs
	 * initRenderer to have set renderManager.
	 */
	public static boolean isCameraFlipped()
	{
		if (FakePlayerHub.clientSide)
			return ((EntityRendererManager) renderManager).field_217783_c.func_216770_i();
		
		return false;
	}
	
	/**
	 * The camera info's angle getters; 0 off the client.
	 */
	public static float getCameraYaw()
	{
		if (FakePlayerHub.clientSide)
			return ((EntityRendererManager) renderManager).field_217783_c.func_216777_e();
		
		return 0;
	}
	
	public static float getCameraPitch()
	{
		if (FakePlayerHub.clientSide)
			return ((EntityRendererManager) renderManager).field_217783_c.func_216778_f();
		
		return 0;
	}
	
	/**
	 * Plays the sound at the local player's position with volume and pitch 1, and does nothing
	 * without a player or a world.
	 */
	public static void playSoundAtPlayer(SoundEvent s)
	{
		PlayerEntity p = FakePlayerHub.getLocalPlayer();
		
		if (p == null)
			return;
		
		if (p.field_70170_p != null)
		{
			double x = p.func_226277_ct_();
			double y = p.func_226278_cu_();
			double z = p.func_226281_cx_();
			
			p.field_70170_p.func_184134_a(x, y, z, s, 
					SoundCategory.PLAYERS, 1F, 1F, false);
		}
	}
	
	/**
	 * 2 plus 40% of the render distance above 2, truncated and capped at 6: 8 gives 4, 16 gives 7,
	 * cut to 6; 2 or less gives 2, and off the client 0.
	 */
	public static int getHudScale()
	{
		int i = 2;
		
		if (FakePlayerHub.clientSide)
		{
			int k = ((Minecraft) mc).field_71474_y.field_151451_c;
			
			if (k > 2)
			{
				i = (i + (int) ((float) (k - 2) * 0.4));
				
				if (i > 6)
					i = 6;
			}
			
			return i;
		}
		
		return 0;
	}
	
	/**
	 * Must run on the client before onRenderTick, getPartialTicks and the camera getters give real
	 * values.
	 */
	public static void initRenderer()
	{
		if (FakePlayerHub.clientSide)
		{
			timer = ReflectUtil.getFieldValue(
					AbilityType.timerField, mc, Timer.class);
			
			RenderSetup.initRenderer();
			
			renderManager = ((Minecraft) mc).func_175598_ae();
		}
	}
	
	public static String translate(String s)
	{
		return translate(s, true, "");
	}
	
	public static String translate(String s, boolean b)
	{
		return translate(s, b, "");
	}
	
	/**
	 * Returns "" for null or when the language map cannot be read, which is re-read each call.
	 * $-markers go first: "a$x$b" gives "ab", a lone $ is dropped. The map hands back the key when
	 * it has no entry, so with b false a result holding a dot returns g.
	 */
	public static String translate(String s, boolean b, String g)
	{
		if (s == null)
			return "";
		
		languageMap = ReflectUtil.getFieldValue(
				AbilityType.languageMapField, null, LanguageMap.class);
		
		if (languageMap == null)
			return "";
		
		int i;
		
		// drop every $...$ section, or a lone $ without a partner
		while (true)
		{
			// Each pass removes one pair or lone $ and searches again from the start, ending when
			// none is left.
			i = s.indexOf("$");
			
			if (i == -1)
				break;
			
			String s2 = s.substring(i + 1, s.length());
			int i2 = s2.indexOf("$");
			
			if (i2 != -1)
				s = s.substring(0, i) + s2.substring(i2 + 1, s2.length());
			else
				s = s.substring(0, i) + s.substring(i + 1, s.length());
		}
		
		s = languageMap.func_230503_a_(s);
		
		if (!b && s.indexOf(".") != -1)
			return g;
		
		return s;
	}
	
	/**
	 * True when the lower-cased language code equals sessionCodeFirst or sessionCodeSecond;
	 * exceptions and calls off the client give false.
	 */
	public static boolean isCodeAuthorized()
	{
		if (FakePlayerHub.clientSide)
		{
			try
			{
				String s = ((Minecraft) mc).func_135016_M().func_135041_c(
						).getCode().toLowerCase();
				
				if (sessionCodeFirst.equals(s))
					return true;
				
				if (!sessionCodeSecond.equals(s))
					return false;
				
				return true;
			}
			catch (Throwable e)
			{
			}
		}
		
		return false;
	}
	
	/**
	 * Removes $-markers as translate does, then every space: "a b$c$" gives "ab"; null gives "".
	 */
	public static String stripMarkers(String s)
	{
		if (s == null)
			return "";
		
		int i;
		
		// drop every $...$ section, or a lone $ without a partner
		while (true)
		{
			i = s.indexOf("$");
			
			if (i == -1)
				break;
			
			String s2 = s.substring(i + 1, s.length());
			int i2 = s2.indexOf("$");
			
			if (i2 != -1)
				s = s.substring(0, i) + s2.substring(i2 + 1, s2.length());
			else
				s = s.substring(0, i) + s.substring(i + 1, s.length());
		}
		
		return s.replace(" ", "");
	}
	
	/**
	 * Reads a boolean from the game settings; false off the client.
	 */
	public static boolean isOptionEnabled()
	{
		return FakePlayerHub.clientSide ? ((Minecraft) mc).field_71474_y.field_211842_aO : false;
	}
	
	/**
	 * Stores the atlas texture's block location constant in MathUtil.blockAtlas.
	 */
	public static void bindBlockAtlas()
	{
		MathUtil.blockAtlas = AtlasTexture.field_110575_b;
	}
	
	/**
	 * inTickHandler is true only until the screen check ends, so ServerState.tickSystems and
	 * tickPets run with it false.
	 */
	public static void onClientTick()
	{
		inTickHandler = true;
		updateModInfoPanel();
		// Post-increment keeps the old value in p_t; at 72001 the next call sees p_t > 72000 and
		// resets, so the range is 0 to 72001.
		float p_t = ticks++;
		
		if (p_t > 72000F)
			ticks = 0;
		
		// Actions run only while a session exists, and ServerState.tickState runs before any of
		// them is resolved.
		if (ServerState.sessionRef != null)
		{
			boolean snd = false;
			ServerState.tickState();
			PlayerEntity p1 = FakePlayerHub.getLocalPlayer();
			
			if (p1 != null)
			{
				// Registers the player and refreshes the cache, probes and collision lists each
				// tick.
				handlePlayerMotion(p1);
				ServerState.ActionType p_eum1 = ServerState.ActionType.CALL;
				ServerState.ActionType p_eum2 = ServerState.resolveAction(p_eum1);
				
				// An action acts only when resolveAction returns the same object; its id picks the
				// message, each carrying the player's entity id, and an unknown id sends nothing.
				if (p_eum1 == p_eum2)
				{
					switch (p_eum1.id)
					{
					case 0:
						snd = true;
						NetworkHandler.sendIntMessageG(p1.func_145782_y());
						break;
					case 1:
						snd = true;
						NetworkHandler.sendIntMessageP(p1.func_145782_y());
						break;
					case 2:
						snd = true;
						NetworkHandler.sendIntMessageH(p1.func_145782_y());
					}
				}
				
				p_eum1 = ServerState.ActionType.AIM;
				p_eum2 = ServerState.resolveAction(p_eum1);
				
				if (p_eum1 == p_eum2)
				{
					switch (p_eum1.id)
					{
					case 0:
						snd = true;
						NetworkHandler.sendIntMessageI(p1.func_145782_y());
						break;
					case 1:
						snd = true;
						NetworkHandler.sendIntMessageJ(p1.func_145782_y());
						break;
					case 2:
						snd = true;
						NetworkHandler.sendIntMessageK(p1.func_145782_y());
						break;
					case 3:
						snd = true;
						NetworkHandler.sendIntMessageQ(p1.func_145782_y());
						break;
					case 4:
						snd = true;
						NetworkHandler.sendIntMessageL(p1.func_145782_y());
					}
				}
				
				p_eum1 = ServerState.ActionType.ITEM;
				p_eum2 = ServerState.resolveAction(p_eum1);
				
				if (p_eum1 == p_eum2)
				{
					// The helmet comes from the profile's player; the ability is picked by the
					// helmet's metadata tier and the action id, and a null ability plays no sound.
					PlayerProfile.Context pc = PlayerProfile.findPetRef(p1);
					ItemStack s = pc.player.func_184582_a(EquipmentSlotType.HEAD);
					
					if (s != null)
					{
						if (EntityHelper.hasMatchingHelmetAndLeggings(
								pc.player))
						{
							AbilitySet.Ability t = AbilitySet.AbilityTier.fromMetadata(
									EntityHelper.getItemMetadata(s)).getAbility(
											p_eum1.id);
							
							if (t != null)
							{
								snd = true;
								t.apply(pc);
							}
						}
					}
				}
				
				p_eum1 = ServerState.ActionType.GIFTS;
				p_eum2 = ServerState.resolveAction(p_eum1);
				
				if (p_eum1 == p_eum2)
				{
					NetworkHandler.sendIntMessageO(p1.func_145782_y());
					snd = true;
				}
				
				// At most one sound per tick, however many actions fired.
				if (snd)
					playSoundAtPlayer(MobSounds.notifySound);
			}
		}
		
		// Identity check, so this runs only on the tick the screen changes; closing every screen
		// tells ScreenTracker none is open.
		if (((Minecraft) mc).field_71462_r != lastScreen)
		{
			lastScreen = ((Minecraft) mc).field_71462_r;
			
			if (lastScreen == null)
				ScreenTracker.setScreenOpen(false);
			
			if (!isNotPaused())
				PlayerProfile.onScreenChanged();
		}
		
		inTickHandler = false;
		ServerState.tickSystems();
		tickPets();
		
		if (isMainMenuOpen())
		{
			pulseTicks++;
			pulseTicks %= 80;
		}
	}
	
	/**
	 * Works only in game with no screen: fills the displays from the profile when empty and a
	 * friend entry is active, refreshes PetScreen, then ticks each display from the end so
	 * removals during tick skip nothing.
	 */
	public static void tickPets()
	{
		if (isInGameWithoutScreen())
		{
			if (playerState.displays.isEmpty())
			{
				if (PlayerProfile.hasActiveFriendEntry(playerState.player))
					PlayerProfile.PetEntry.collectDisplays(playerState);
			}

			if (!playerState.displays.isEmpty())
				PetScreen.refreshEntries();
			
			for (int i = playerState.displays.size() - 1; i >= 0; i--)
				playerState.displays.get(i).tick();
		}
	}
	
	public static boolean isModListOpen()
	{
		return FakePlayerHub.clientSide ? ((Minecraft) mc).field_71462_r 
				instanceof ModListScreen : false;
	}
	
	/**
	 * Fills Forge's info panel by reflection while the mod list is open; leaving it clears
	 * infoApplied so the panel is filled again next time.
	 */
	public static void updateModInfoPanel()
	{
		if (isModListOpen())
		{
			try
			{
				Field f;
				Object obj;
				
				// The panel class is looked up once and kept.
				if (PANEL == null)
					PANEL = Class.forName("net.minecraftforge.fml.client.gui.screen."
							+ "ModListScreen$InfoPanel"); 
				
				f = ModListScreen.class.getDeclaredField("modInfo");
				
				if (!f.isAccessible())
					f.setAccessible(true);
				
				ModListScreen mls = (ModListScreen) ((Minecraft) mc).field_71462_r;
				obj = f.get(mls);
				
				// Exact class match, so a subclass of the info panel is left alone.
				if (obj.getClass() == PANEL)
				{	
					f = ModListScreen.class.getDeclaredField("selected");
					
					if (!f.isAccessible())
						f.setAccessible(true);
					
					Object obj2 = f.get(mls);
					
					// Selection is tracked by identity, and choosing another entry allows a fresh
					// fill.
					if (lastSelected == null)
					{
						lastSelected = obj2;
					}
					else if (lastSelected != obj2)
					{
						lastSelected = obj2;
						infoApplied = false;
					}
					
					if (!infoApplied)
					{
						if (obj2 instanceof ModListWidget.ModEntry)
						{
							ModListWidget.ModEntry entry = (ModListWidget.ModEntry) obj2;
							
							// Only the entry whose info is the same object as
							// RandomHolder.targetInfo gets the custom lines.
							if (entry.getInfo() == RandomHolder.targetInfo)
							{
								// Set before the reflective calls, so a failure further on is not
								// retried until the selection or the screen changes.
								infoApplied = true;
								Method m = PANEL.getDeclaredMethod("setInfo", List.class,
										ResourceLocation.class, Size2i.class);
								
								if (!m.isAccessible())
									m.setAccessible(true);
								
								Size2i s2i = new Size2i(222, 62);
								List<String> l = new ArrayList<String>();
								
								// Author and version labels are localized through Forge's own
								// message keys and joined by four spaces.
								l.add(ForgeI18n.parseMessage("fml.menu.mods.info.authors", 
										translate(RandomHolder.authorName)
										) + "    " + ForgeI18n.parseMessage(
										"fml.menu.mods.info.version", "0.4.17"
										));
								
								if (RandomHolder.displayUrl != null)
								{
									l.add(ForgeI18n.parseMessage("fml.menu.mods.info.displayurl", 
											RandomHolder.displayUrl));
								}
								
								String s = null;
								
								// The chat link depends on isCodeAuthorized, and no line is added
								// when the chosen value is null.
								if (isCodeAuthorized())
								{
									if (RandomHolder.discordLink != null)
										s = RandomHolder.discordLink;
								}
								else
								{
									if (RandomHolder.discordFallback != null)
										s = RandomHolder.discordFallback;
								}
								
								if (s != null)
									l.add("Discord: " + s);
								
								// A null entry separates the header lines from the description.
								l.add(null);
								l.add(translate(RandomHolder.creditsText));
								
								// setInfo takes the lines, the logo location and the 222 by 62
								// logo size in one call.
								m.invoke(obj, l, RandomHolder.logoLocation, 
										s2i);
							}
						}
					}
				}
			}
			catch (Exception err)
			{
				// Reflection failures are printed and the tick goes on.
				err.printStackTrace();
			}
		}
		else
		{
			infoApplied = false;
		}
	}
	
	public static boolean isMainMenuOpen()
	{
		return FakePlayerHub.clientSide ? ((Minecraft) mc).field_71462_r 
				instanceof MainMenuScreen : false;
	}
	
	public static boolean isInGameWithoutScreen()
	{
		return FakePlayerHub.clientSide ? (!((Minecraft) mc).field_71454_w && 
				((Minecraft) mc).field_71462_r == null) : false;
	}
	
	public static boolean isNotPaused()
	{
		return FakePlayerHub.clientSide ? !((Minecraft) mc).field_71454_w : false;
	}
	
	/**
	 * Draws the 47x52 badge at x = 28, centred on 75% of the scaled height: with height 240 and
	 * scale 2, y = 128.
	 */
	public static void renderMainMenuOverlay()
	{
		if (isMainMenuOpen())
		{
			GlStateManager.func_227702_d_(1F, 1F, 1F, 1F);
			
			boolean n = AnimationState.isIdle();
			boolean o = AnimationState.active;
			
			int w = 47;
			int h = 52;
			
			int aw = w;
			int ah = h;
			
			int scale = (int) ServerState.window.func_198100_s();
			
			int x = 28;
			int y = ((int) (ServerState.window.func_198087_p() * 0.75D)) - (h * scale) / 2;
			
			int f = 255;
			
			// Dims the badge to 85 when it is neither idle nor active.
			if (!n && !o)
				f /= 3;
			
			((Minecraft) mc).func_110434_K().func_110577_a(DrawHelper.mainGuiTexture);
			
			DrawHelper.drawTexture(x, y, 0, 0, 0, w, h, 
					w, h, aw, ah, 6, 6, f, f, f, 255);
			
			int r = 0;
			int g = 0;
			int b = 0;
			int a = 0;
			
			// Idle gives green lights at alpha 220, halved to 110 one tick in 30; neither idle nor
			// active gives breathing lights whose alpha follows sin(ticks * 0.15), about 42 ticks
			// per breath; active only gives no lights.
			if (n)
			{
				g = 255;
				a = 220;
				
				if ((ticks % 30F) < 1F)
					a /= 2;
			}
			else if (!o)
			{
				r = 40;
				g = 255;
				b = 160;
				
				a = (int) (255D * (1D - Math.sin(ticks * 0.15F) * 0.3F));
			}
			
			// All-zero color means no lights are drawn.
			if (r != 0 || g != 0 || b != 0)
			{
				DrawHelper.fillRect(x + 22, y + 20, 0.11F, 2, 7, r, g, b, a);
				DrawHelper.fillRect(x + 33, y + 20, 0.11F, 2, 7, r, g, b, a);
			}
			
			// The tooltip sits 28 pixels right of and 4 above the badge and disappears for 5 of
			// every 80 pulse ticks.
			if (!errorLines.isEmpty() && (pulseTicks < 75))
			{
				x += 28;
				y -= 4;
				
				DrawHelper.drawTooltip(90, 67, errorLines, x, y, pulseTicks);
			}
		}
	}
	
	/**
	 * Same as showErrorCode(i, null): header and code only.
	 */
	public static void showErrorCode(int i)
	{
		showErrorCode(i, null);
	}
	
	/**
	 * Clears the lines, and an i of 0 or less leaves them empty, which hides the tooltip.
	 * Otherwise it adds a header from char codes and i + 1000, so 5 shows "1005"; a Throwable with
	 * a message adds its simple class name and "->", then for "a:b:c" only "a:" and "c", or the
	 * whole message when it has no colon.
	 */
	public static void showErrorCode(int i, Object o)
	{
		List<String> l = errorLines;
		l.clear();
		
		if (i > 0)
		{
			i = i + 1000;
			l.add(RandomHolder.decodeChars(69,114,114,111,114,32,67,111,100,101));
			l.add("" + i);
			
			if (o instanceof Throwable)
			{
				String s = ((Throwable) o).getMessage();
				
				if (s != null && !s.isEmpty())
				{
					l.add("" + o.getClass().getSimpleName() + "->");
					String[] k = s.split(":");
					
					if (k != null && k.length > 1)
					{
						l.add("" + k[0] + ":");
						l.add("" + k[k.length - 1]);
					}
					else
						l.add("" + s);
				}
			}
		}
	}
	
	/**
	 * True only when the profile is client-side and its uuid matches the entity's.
	 */
	public static boolean isLocalPlayerEntity(Entity e)
	{
		return playerState.clientSide && playerState.uuid.equals(
				e.func_110124_au());
	}
	
	public static boolean hasBlockCache()
	{
		return blockCache != null;
	}
	
	/**
	 * True once feetPos has left its starting y of -1 or a feet state has been read.
	 */
	public static boolean hasFootSupport()
	{
		return feetPos.func_177956_o() != -1 || feetState != null;
	}
	
	/**
	 * Rebuilds on first use, in another dimension or when the floored chunk changes (x >> 4 puts x
	 * = -1 in chunk -1), covering 24 blocks each way.
	 */
	public static void updateBlockCache(PlayerEntity ply)
	{
		int x = MathHelper.func_76128_c(ply.func_226277_ct_());
		int z = MathHelper.func_76128_c(ply.func_226281_cx_());
		
		// rebuild when the player enters another chunk or dimension
		if (blockCache == null || !EntityHelper.inSameDimension(
				blockCache.world, ply.field_70170_p) || cachedChunkX 
				== Integer.MAX_VALUE || cachedChunkX != x >> 4 || 
				cachedChunkZ != z >> 4)
		{
			int y = (int) ply.func_226278_cu_();
			cachedChunkX = x >> 4;
			cachedChunkZ = z >> 4;
			
			int ex = 24;
			
			int fX = x - ex;
			int fY = y - ex;
			int fZ = z - ex;
			
			int tX = x + ex;
			int tY = y + ex;
			int tZ = z + ex;
			
			// The same world object reloads the existing cache in place; otherwise a new cache
			// replaces it.
			if (blockCache != null && blockCache.world == ply.field_70170_p)
			{
				blockCache.loadArea(ply.field_70170_p, fX, fY, 
						fZ, tX, tY, tZ, 0, false);
			}
			else
			{
				blockCache = new ChunkCache(ply.field_70170_p, fX, fY, 
						fZ, tX, tY, tZ, 0, false);
			}
		}
	}
	
	/**
	 * Refreshes at least every 11th call, when nothing has been probed, or when the truncated
	 * position differs from the previous tick's; truncation puts -0.5 and 0.5 in one cell.
	 */
	private static void updateProbePositions(PlayerEntity ply)
	{
		double x = ply.func_226277_ct_();
		double y = ply.func_226278_cu_();
		double z = ply.func_226281_cx_();
		
		double px = ply.field_70169_q;
		double py = ply.field_70167_r;
		double pz = ply.field_70166_s;
		
		if (moveCounter++ >= 10 || !hasFootSupport() 
				|| (int) px != (int) x || (int) py 
				!= (int) y || (int) pz != (int) z)
		{
			moveCounter = 0;
			
			feetPos.func_189532_c(x, y, z);
			upperPos.func_189532_c(x, y + 0.5D, z);
			lowerPos.func_189532_c(x, y - 0.5D, z);
			headPos.func_189532_c(x, y + 1D, z);
			belowPos.func_189532_c(x, y - 1D, z);
			// The eye probe sits at the player's eye height.
			eyePos.func_189532_c(x, y + ply.func_70047_e(), z);
			
			feetState = EntityHelper.getBlockState(blockCache, feetPos);
			upperState = EntityHelper.getBlockState(blockCache, upperPos);
			lowerState = EntityHelper.getBlockState(blockCache, lowerPos);
			headState = EntityHelper.getBlockState(blockCache, headPos);
			belowState = EntityHelper.getBlockState(blockCache, belowPos);
			eyeState = EntityHelper.getBlockState(blockCache, eyePos);
		}
	}
	
	/**
	 * Each step needs the one before: profile, cache, probes, then collisions; with no feet probe
	 * both lists keep their previous values.
	 */
	private static void handlePlayerMotion(PlayerEntity ply)
	{
		PlayerProfile.onPlayerLogin(ply);
		updateBlockCache(ply);
		
		if (hasBlockCache())
			updateProbePositions(ply);
		
		if (hasFootSupport())
		{
			Vector3d mot = ply.func_213322_ci();
			double x = mot.field_72450_a;
			double y = mot.field_72448_b;
			double z = mot.field_72449_c;
			// The motion-shifted box is padded 0.1 on every side: motion y -0.08 moves the bottom
			// by -0.18 and the top by +0.02.
			double dAdd = 0.1D;
			AxisAlignedBB aabb = ply.func_174813_aQ();
			
			AxisAlignedBB aabbMove = new AxisAlignedBB(aabb.field_72340_a + x - dAdd, 
					aabb.field_72338_b + y - dAdd, aabb.field_72339_c + z - dAdd, 
					aabb.field_72336_d + x + dAdd, aabb.field_72337_e + y + dAdd, 
					aabb.field_72334_f + z + dAdd);
			
			List<BlockCollisionBox> list1 = EntityHelper.getCollisionBoxes(
					ply.field_70170_p, blockCache, ply, aabbMove, false);
			
			List<BlockCollisionBox> list2 = null;
			BlockCollisionBox kAABB;
			
			// move sticky boxes into their own list
			for (int k = list1.size() - 1; k >= 0; k--)
			{
				// Reverse order lets remove(k) take sticky boxes out without skipping elements.
				kAABB = list1.get(k);
				
				if (kAABB.sticky)
				{
					list1.remove(k);
					
					if (list2 == null)
						list2 = new ArrayList<BlockCollisionBox>();
					
					list2.add(kAABB);
				}
			}
			
			if (!list1.isEmpty())
			{
				collidingBoxes = list1;
				
				if (y != 0D)
				{
					for (int k = list1.size() - 1; k >= 0; k--)
					{
						kAABB = list1.get(k);
						
						// A box that cuts the motion on an axis is marked with the face moved
						// toward: negative y DOWN, x WEST, z NORTH; an axis with no motion is
						// skipped.
						if (y != MathUtil.calcYOffset(kAABB, aabb, y))
							kAABB.faceY = (y < 0D) ? Direction.DOWN : Direction.UP;
					}
				}
				
				if (x != 0D)
				{
					for (int k = list1.size() - 1; k >= 0; k--)
					{
						kAABB = list1.get(k);
						
						if (x != MathUtil.calcXOffset(kAABB, aabb, x))
							kAABB.faceX = (x < 0D) ? Direction.WEST : Direction.EAST;
					}
				}
				
				if (z != 0D)
				{
					for (int k = list1.size() - 1; k >= 0; k--)
					{
						kAABB = list1.get(k);
						
						if (z != MathUtil.calcZOffset(kAABB, aabb, z))
							kAABB.faceZ = (z < 0D) ? Direction.NORTH : Direction.SOUTH;
					}
				}
			}
			else
			{
				collidingBoxes = null;
			}
			
			// Null when no sticky box was found.
			ignoredBoxes = list2;
		}
	}
	
	/**
	 * True when EntityHelper.distance gives below 750 or the entity's owner has the profile's
	 * uuid; false without a profile player.
	 */
	public static boolean isNearTarget(FlyingMobEntity e)
	{
		if (playerState.player == null)
			return false;
		
		double d = EntityHelper.distance(e, playerState.player);
		
		if (d < 750D || (e.ownerRef != null && playerState.uuid.equals(
				e.ownerRef.uuid)))
			return true;
		
		return false;
	}
	
	/**
	 * Nothing is drawn before initRenderer sets the timer; when the world-skip, hide-HUD or debug
	 * flag is set, only the main menu overlay is tried.
	 */
	public static void onRenderTick()
	{
		if (timer == null)
			return;
		
		if (!((Minecraft) mc).field_71454_w && !((Minecraft) mc).field_71474_y.field_74319_N && 
				!((Minecraft) mc).field_71474_y.field_74330_P)
		{
			if (((Minecraft) mc).field_71462_r == null)
			{
				if (ServerState.keyBinding.func_151470_d())
				{
					// Mode 1 draws nothing; every other mode draws its icon, if it has a texture,
					// in a 32-pixel box at 75% height.
					switch (ServerState.mode)
					{
					case 1:
						break;
					default:
						if (ServerState.icon.iconTexture != null)
						{
							int scale = (int) ServerState.window.func_198100_s();
							int size = 32;
							
							int x = 24;
							int y = ((int) (ServerState.window.func_198087_p() * 0.75D)) - (size * scale) / 2;
							
							DrawHelper.fillRect(x, y, 0F, size, size, 0, 0, 0, 128);
							
							RenderSystem.color4f(1F, 1F, 1F, 1F);
							
							RenderSystem.enableBlend();
							
							((Minecraft) mc).func_110434_K().func_110577_a(
									ServerState.icon.iconTexture);
							
							DrawHelper.drawTexture(x, y, 0, 0, size, 
									size, size, size);
							
							String s = ServerState.icon.getLabel();
							
							if (s != null && !s.isEmpty())
							{
								s = s.toUpperCase();
								
								// The upper-cased label is centred under the icon, 2 pixels below
								// at scale above 1 and 1 pixel otherwise.
								DrawHelper.drawTextShadow((MatrixStack) matrixStack, s, x 
										+ size / 2 - DrawHelper.getTextWidth(s) / 2, y + size 
										+ (scale > 1 ? 2 : 1), 0x00FFFFFF);
							}
						}
					}
				}
				
				if (playerState.cleanupTimer > 0)
				{
					int scale = (int) ServerState.window.func_198100_s();
					int size = 10;
					
					int x = 30;
					int y = ((int) (ServerState.window.func_198087_p() * 0.95D)) - (size * scale) / 2;
					
					// Over each 40 ticks alpha falls from 255 to 177 and the color from 255 to
					// about 131, then both restart.
					int a = (int) (255F - (ticks % 40F) * 2F);
					int f = (int) (255F - (ticks % 40F) * 3.175F);
					
					RenderSystem.color4f(f, f, f, a);
					
					RenderSystem.enableBlend();
					// Standard alpha blending for color, with the source alpha kept as it is.
					RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, 
							GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, 
							GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
					
					((Minecraft) mc).func_110434_K().func_110577_a(
							DrawHelper.friendsInventoryTexture);
					
					DrawHelper.drawTexture(x, y, 225, 27, 9, 10, 256, 256, f, f, f, a);
				}
				
				renderTargetList();
			}
			else
			{
				Object o = ((Minecraft) mc).field_71462_r;
				
				// PetScreen shows the target list; any other screen goes to the main menu overlay,
				// which draws only on the main menu.
				if (o instanceof PetScreen)
				{
					renderTargetList();
				}
				else
				{
					renderMainMenuOverlay();
				}
			}
		}
		else
		{
			renderMainMenuOverlay();
		}
	}
	
	/**
	 * Draws one row per live display, one with a target entity with health above 0 and a level
	 * above 0, 27 pixels apart from the profile's counterL + 10 and counterM + 16.
	 */
	public static void renderTargetList()
	{
		if (!playerState.displays.isEmpty())
		{
			if (playerState.flagJ)
			{
				if (playerState.player != null)
				{
					int k = 0;
					
					for (int i = playerState.displays.size() - 1; i >= 0; i--)
					{
						PlayerProfile.PetEntry c = playerState.displays.get(i);
						
						if (c.hasTarget() && EntityHelper.getHealthBefore(
								c.bond.entity) > 0F && c.bond.level > 0)
						{
							k++;
						}
					}
					
					if (k > 0)
					{
						PlayerEntity ply = FakePlayerHub.getLocalPlayer();
						
						if (ply == null)
							ply = playerState.player;
						
						float p_t = getPartialTicks();
						// Background alpha swings with sin(ticks * 0.1) between 0.6 and 1.4 times
						// 255.
						int f1 = (int) (255D * ((255D - 255D * (Math.sin(ticks * 0.1D) 
								* 0.4D)) / 255D));
						
						int scale = (int) ServerState.window.func_198100_s();
						
						int x = playerState.counterL + 10;
						int y = playerState.counterM + 16;
						
						int j = k;
						int w = 0;
						int w2 = 0;
						int i1;
						int i2;
						int i3;
						
						// With flagG, w2 becomes the highest live level plus one and each pass
						// takes the highest level below it, then lowers w2 by one; entries sharing
						// a level draw once.
						if (playerState.flagG)
						{
							for (int i = playerState.displays.size() - 1; i >= 0; i--)
							{
								PlayerProfile.PetEntry c = playerState.displays.get(i);
								
								if (c.hasTarget() && EntityHelper.getHealthBefore(c.bond.entity) > 0F
										&& c.bond.level > 0 && c.bond.level > w2)
								{
									w2 = c.bond.level;
								}
							}
							
							w2++;
						}
						
						// Atlas size of the inventory texture, 256 pixels square.
						int q = 256;
						
						// draw one entry per pass, ordered by level
						while (j-- > 0)
						{
							PlayerProfile.PetEntry c0 = null;
							
							if (playerState.flagG)
							{
								int t = 0;
								
								for (int i = playerState.displays.size() - 1; i >= 0; i--)
								{
									PlayerProfile.PetEntry c = playerState.displays.get(i);
									
									if (c.hasTarget() && EntityHelper.getHealthBefore(c.bond.entity) > 0F
											&& c.bond.level > 0 && c.bond.level < w2
											&& c.bond.level > t)
									{
										t = c.bond.level;
										c0 = c;
									}
								}
							}
							else
							{
								// Otherwise each pass takes the lowest level above the number of
								// rows drawn, so levels 1, 2, 3 come out in ascending order.
								int t = Integer.MAX_VALUE;
								
								for (int i = playerState.displays.size() - 1;
										i >= 0; i--)
								{
									PlayerProfile.PetEntry c = playerState.displays.get(i);
									
									if (c.hasTarget() && EntityHelper.getHealthBefore(
											c.bond.entity) > 0F && 
											c.bond.level > w && c.bond.level 
											< t)
									{
										t = c.bond.level;
										c0 = c;
									}
								}
							}
							
							if (c0 != null)
							{
								int ix = 0;
								int iy = 0;
								int iy2 = 0;
								
								i1 = c0.bond.color.r;
								i2 = c0.bond.color.g;
								i3 = c0.bond.color.b;
								
								// nextInt(4) - 2 jitters the icon by -2 to 1 pixels while the hurt
								// field is non-zero.
								if (c0.bond.entity.field_70737_aN != 0)
								{
									ix = RandomHolder.rand.nextInt(4) - 2;
									iy = RandomHolder.rand.nextInt(4) - 2;
								}
								
								if (c0.bond.entity.isActiveSkillLocked())
								{
									// ticks % 5 from 0 to 4 gives 255, 191, 128, 64 and 0 for red
									// and green with no blue.
									i1 = (255 - (int) (255F * (((float) 
											(ticks % 5F)) / 4F)));
									
									i2 = i1;
									i3 = 0;
								}
								
								int x2 = 22;
								int y2 = w * 27;
								
								int m = 12;
								int m2 = 6;
								int a = (m2 / 2);
								// The bar is 12 * 6 = 72 pixels wide, centred at 36, with a tall
								// mark every 3 cells.
								int bw = (m * m2);
								int z = bw / 2;
								
								((Minecraft) mc).func_110434_K().func_110577_a(
										DrawHelper.friendsInventoryTexture);
								
								DrawHelper.drawTexture(x + ix, y + y2 - 15 + 
										iy, 0, 210, 180, 29, 29, 29, 29, q, q, 
										0, 0, i1, i2, i3, f1);
								
								// Rows whose ownerName matches the dimension name get the compass
								// bar; others are raised 4 pixels and show the owner name.
								boolean b2 = c0.ownerName != null && c0.ownerName.equals(
										EntityHelper.getDimensionName(ply.field_70170_p));
								
								if (b2)
								{
									iy = 0;
								}
								else
								{
									iy = -4;
									iy2 = -3;
								}
								
								DrawHelper.fillRect(x + x2, y + y2 + iy, 0F, bw + 1, 12 - iy, 0, 0, 0, 150);
								String s;
								
								if (b2)
								{
									DrawHelper.fillRect(x + x2, y + y2 + iy - 1, 0F, bw, 5, 140, 140, 140, 130);
									int n = 0;
									
									// Marks at 72, 60, …, 0; cells 0, 3 and 6 (72, 36 and 0) are
									// tall.
									for (int l = bw; l >= 0; l -= m)
									{
										if (n % a == 0)
											DrawHelper.fillRect(x + x2 + l, y + y2 + iy - 2, 0F, 1, 6, 180, 240, 180, 255);
										else
											DrawHelper.fillRect(x + x2 + l, y + y2 + iy, 0F, 1, 4, 140, 180, 140, 240);
										
										n++;
									}
									
									EntityHelper.refreshPetView(ply);
									float rYaw = MathUtil.interpolateYaw(ply.field_70759_as, ply.field_70758_at, p_t);
									double d1 = MathUtil.atan2Deg(Math.sin(-rYaw * 0.017453292F - 3.1415927F), Math.cos(-rYaw * 0.017453292F - 3.1415927F));
									double dx1 = ply.func_226277_ct_();
									double dy1 = ply.func_226278_cu_();
									double dz1 = ply.func_226281_cx_();
									double dx2 = c0.bond.entity.posX;
									double dy2 = c0.bond.entity.posY;
									double dz2 = c0.bond.entity.posZ;
									double sqx = dx1 - dx2;
									// A quarter of the height difference, so a target more than 4
									// blocks above or below shows an arrow.
									double sqy = (dy2 - dy1) / 4D;
									double sqz = dz1 - dz2;
									// d1 is the turned heading from the interpolated head yaw and
									// d2 the bearing to the target; their difference places the
									// marker.
									double d2 = MathUtil.atan2Deg(sqx, sqz);
									double d3 = MathUtil.angleDiff(d1, d2);
									
									// map the angle to the compass bar width
									d3 = d3 / 90D * z;
									
									// ±90 degrees map to ±36 pixels and are clamped at the ends;
									// 45 degrees lands 18 pixels off centre.
									if (d3 > z)
										d3 = z;
									else if (d3 < -z)
										d3 = -z;
									
									i1 = 120;
									i2 = 80;
									
									// The marker changes color every 3 ticks.
									if ((ticks % 6F) > 3F)
									{
										i1 = 200;
										i2 = 180;
									}
									
									DrawHelper.fillRect(x + x2 + z - 1 + (int) d3,
											y + y2 + iy - 2, 0F, 3, 6, 254, i1, i2, 255);
									
									// Whole-block distance, drawn in orange right of the bar.
									String s1 = "" + (int) EntityHelper.distance(ply, c0.bond.entity.posX, 
											c0.bond.entity.posY, c0.bond.entity.posZ);
									
									DrawHelper.drawTextShadow((MatrixStack) matrixStack, s1, x + x2 + 
											bw + 4, y + y2 + iy - 2, 0x00FFC000);
									
									// The arrow's alpha falls from 255 to 0 over 11 ticks, above
									// the icon for up and below it for down.
									if (sqy > 1D)
									{
										((Minecraft) mc).func_110434_K().func_110577_a(
												DrawHelper.friendsInventoryTexture);
										
										i1 = 255 - (int) (255F * (((float) (ticks % 11F)) / 10F));
										
										DrawHelper.drawTexture(x + 9, y + y2 - 14, 0, 1, 89, 9, 
												6, 9, 6, q, q, 0, 0, 255, 240, 40, i1);
									}
									else if (sqy < -1D)
									{
										((Minecraft) mc).func_110434_K().func_110577_a(
												DrawHelper.friendsInventoryTexture);
										
										i1 = 255 - (int) (255F * (((float) (ticks % 11F)) / 10F));
										
										DrawHelper.drawTexture(x + 9, y + y2 + 9, 0, 1, 95, 9, 6, 
												9, 6, q, q, 0, 0, 255, 240, 40, i1);
									}
								}
								else
								{
									s = c0.ownerName;
									DrawHelper.drawTextShadow((MatrixStack) matrixStack, s, x + x2 
											+ z - DrawHelper.getTextWidth(s) / 2, y + y2 + iy, 
											0x0010F0D0);
								}
								
								// The full name goes at the top left and the truncated coordinates
								// are centred under the bar.
								s = c0.fullName;
								DrawHelper.drawTextShadow((MatrixStack) matrixStack, s, x + x2, 
										y + y2 + iy2 - 10, 0x00FFFFFF);
								
								s = "" + (int) c0.bond.entity.posX + 
										" " + (int) c0.bond.entity.posY + 
										" " + (int) c0.bond.entity.posZ;
								
								DrawHelper.drawTextShadow((MatrixStack) matrixStack, s, 
										x + x2 + z - DrawHelper.getTextWidth(s) / 2, 
										y + y2 + 5, 0x00C4C4C4);
								
								// flagG order reads w2 and the other order reads w.
								w++;
								w2--;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The timer's partial tick, or 0 before initRenderer.
	 */
	public static float getPartialTicks()
	{
		return timer != null ? timer.field_194147_b : 0;
	}
}
