/*
 * Client-side helper that keeps shared static state for the mod's HUD, its input modes, the
 * mod-list info panel and the blocks and collisions around the local player, and also serves as
 * the Forge GUI handler that maps ids 0 to 4 to containers and screens. onClientTick does the
 * per-tick work in a fixed order: it patches the info panel, advances the tick counter, turns
 * resolved mode entries into network messages or item effects, probes the world around the player,
 * watches the open screen and ticks the trackers. renderOverlay runs during rendering and chooses
 * between the in-game HUD, the tracker HUD and the main menu overlay, animating from the tick
 * counter. mc is set only by the static block, and renderManager and timer stay null until
 * initReflection runs, so the getters that cast them depend on both.
 */
package soltenex;

import java.awt.Dimension;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.renderer.BlockFluidRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.Timer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.translation.LanguageMap;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.GuiModList;
import net.minecraftforge.fml.client.GuiScrollingList;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Static fields carry all state between ticks and frames; an instance exists only to answer
 * Forge's IGuiHandler calls.
 */
public final class ClientHelper implements IGuiHandler
{
    // Minecraft instance
    public static Object mc;
    // Render manager instance
    public static Object renderManager;

    // Client tick state
    public static boolean tickActive;

    // Game timer and client tick counter
    public static Timer timer;
    /**
     * Grows by one per onClientTick and wraps to 0, and every blinking or pulsing effect in the
     * renderers is a modulo or sine of it.
     */
    public static float ticks;

    // Mod authors added to mod info panel
    public static boolean authorsAdded;

    // Mod info panel instance
    public static Class PANEL;
    /**
     * Holds the panel object seen last; when the mod list hands out a different object,
     * injectModInfo clears authorsAdded so the new panel is filled again.
     */
    public static Object infoPanel;

    // Last GUI instance
    public static Object lastGui;

    // Event handler for various events
    public static Object eventHandler;

    // Localization lookup
    public static LanguageMap languageMap;

    // Water textures
    public static Object waterStillSprite;
    /**
     * Read by reflection from the fluid renderer, and only when AlternativeKeys.fluidSpritesField
     * is non-null.
     */
    public static Object fluidFlowSprites;
    public static Object fluidSprites[];
    /**
     * Two entries, the still water sprite at index 0 and the flowing one at index 1; stays null
     * unless the water lookup in initReflection gives a sprite other than waterStillSprite.
     */
    public static Object waterSprites[];

    // Language codes checked by isOnKnownServer
    public static String localeKeyPrimary;
    public static String localeKeyAlternate;

    // Further language code
    public static String localeKeyThird;

    // Animation frame
    public static int animationFrame;

    // Tooltip text lines
    public static List<String> tooltipLines;

    // Local player tracker
    public static EntityRegistry2.PlayerTracker tracker;

    // Tick counter
    private static int updateCounter;

    // Pending flags
    private static boolean pendingFlag;
    private static boolean pendingRefresh;
    private static boolean pendingUpdate;

    // Cached block positions
    public static BlockPos.MutableBlockPos posOneUp;
    public static IBlockState stateOneUp;
    public static BlockPos.MutableBlockPos posHalfUp;
    public static IBlockState stateHalfUp;
    /**
     * Each probe position starts at y = -1, which isTrackingPlayerBlock reads as "not probed yet";
     * the IBlockState next to each position is looked up at that same position.
     */
    public static BlockPos.MutableBlockPos playerPos;
    public static IBlockState statePlayer;
    public static BlockPos.MutableBlockPos posHalfDown;
    public static IBlockState stateHalfDown;
    public static BlockPos.MutableBlockPos posOneDown;
    public static IBlockState stateOneDown;
    public static BlockPos.MutableBlockPos posEye;
    public static IBlockState stateEye;
    /**
     * Read from worldCache at playerPos each time updateBlockPositions refreshes the probes.
     */
    public static Biome playerBiome;

    // World chunk cache
    public static ChunkCache worldCache;
    // Last chunk position
    public static int lastChunkX;
    /**
     * Meaningful only once lastChunkX has left its Integer.MAX_VALUE starting value.
     */
    public static int lastChunkZ;

    // Colliding block boxes
    public static List<BlockCollisionBox> collidingBoxes;
    /**
     * Boxes flagged special, split out of the collision list by updateCollisions; null when there
     * are none.
     */
    public static List<BlockCollisionBox> specialBoxes;

    /**
     * Runs once when the class loads; mc and eventHandler are created only when the class named by
     * the char codes can be loaded, so where it cannot, both stay null.
     */
    static
    {
        ReflectUtils.register(ClientState.class, 1);
        Class probeClass = ReflectUtils.loadClass(
                RandomSource.fromChars(110, 101, 116, 46, 109, 105, 110, 101, 99, 114, 97, 102, 116, 46, 99, 108,
                        105, 101, 110, 116, 46, 77, 105, 110, 101, 99, 114, 97, 102, 116), false);
        // Initialize client objects if the class is present
        if (probeClass != null)
        {
            // The only place mc is assigned; every method that casts mc to Minecraft relies on
            // this having run.
            mc = Minecraft.func_71410_x();
            eventHandler = new EventHandler();
        }

        tickActive = false;

        ticks = 0.0f;

        authorsAdded = false;

        PANEL = null;
        infoPanel = null;

        lastGui = null;

        // The three locale keys are built from char codes; isOnKnownServer compares the first two
        // with the current language code in lower case.
        localeKeyPrimary = RandomSource.fromChars(
                122, 104,
                95, 116, 119);
        localeKeyAlternate = RandomSource.fromChars(
                122, 104,
                95, 99, 110);

        localeKeyThird = RandomSource.fromChars(
                101, 110,
                95, 117, 115);

        animationFrame = 0;

        tooltipLines = new ArrayList();

        tracker = EntityRegistry2.PlayerTracker.INSTANCE;

        updateCounter = 0;

        // y = -1 marks each probe as not yet set; updateBlockPositions overwrites them on its
        // first refresh.
        posOneUp = new BlockPos.MutableBlockPos(0, -1, 0);
        posHalfUp = new BlockPos.MutableBlockPos(0, -1, 0);
        playerPos = new BlockPos.MutableBlockPos(0, -1, 0);
        posHalfDown = new BlockPos.MutableBlockPos(0, -1, 0);
        posOneDown = new BlockPos.MutableBlockPos(0, -1, 0);
        posEye = new BlockPos.MutableBlockPos(0, -1, 0);

        // The sentinel makes refreshWorldCache build a cache on its first call, whatever the
        // player's chunk.
        lastChunkX = Integer.MAX_VALUE;
    }

    /**
     * True only when the perspective setting read through the render manager's options equals 2;
     * always false off the client.
     */
    public static boolean isThirdPersonView()
    {
        if (ClientState.isClient)
            return ((RenderManager) renderManager).field_78733_k.field_74320_O == 2;
        return false;
    }

    /**
     * Reads a view angle field from the render manager; 0 off the client and, through a null cast,
     * unusable before initReflection.
     */
    public static float getPlayerViewX()
    {
        if (ClientState.isClient)
            return ((RenderManager) renderManager).field_78732_j;
        return 0.0f;
    }

    public static float getPlayerViewY()
    {
        if (ClientState.isClient)
            return ((RenderManager) renderManager).field_78735_i;
        return 0.0f;
    }

    /**
     * Plays the sound in the player's world at the player's position with volume and pitch 1;
     * nothing happens when there is no player or the player has no world.
     */
    public static void playSoundAtPlayer(SoundEvent sound)
    {
        EntityPlayer player = ClientState.getClientFakePlayer();
        if (player != null && player.field_70170_p != null)
        {
            double x = player.field_70165_t;
            double y = player.field_70163_u;
            double z = player.field_70161_v;
            player.field_70170_p.func_184134_a(x, y, z, sound, SoundCategory.PLAYERS, 1.0f, 1.0f, false);
        }
    }

    /**
     * Maps the render distance setting to a level from 2 to 6: 2 plus 40% of the distance above 2,
     * truncated and capped; distance 8 gives 2 + (int)2.4 = 4, 12 gives 6, and 16 gives 7, which
     * is cut to 6. Distances of 2 or less give 2, and off the client the result is 0.
     */
    public static int getRenderDistanceLevel()
    {
        int i = 2;
        if (ClientState.isClient)
        {
            int distance = ((Minecraft) mc).field_71474_y.field_151451_c;
            if (distance > 2)
            {
                i += (int) ((float) (distance - 2) * 0.4);
                if (i > 6)
                    i = 6;
            }
            return i;
        }
        return 0;
    }

    /**
     * Fills the reflected timer, the armor models, renderManager and the sprite fields; it must
     * run on the client before renderOverlay, getPartialTicks and the view getters give real
     * values.
     */
    public static void initReflection()
    {
        if (ClientState.isClient)
        {
            // Timer
            timer = ReflectUtils.readField(AlternativeKeys.timerField,
                    (Minecraft) mc, Timer.class);

            ArmorModels.init();

            // Render manager
            renderManager = ((Minecraft) mc).func_175598_ae();

            // Textures
            TextureMap textureMap = ((Minecraft) mc).func_147117_R();
            // The name comes from WorldHelper.randomStringRetry(8), and the sprite returned is
            // kept as a reference: a later lookup that returns this same object counts as not
            // found.
            waterStillSprite = textureMap.func_110572_b(WorldHelper.randomStringRetry(8));

            // Without the fluid sprite field, neither the fluid sprites nor the water sprites and
            // biome colors are set up.
            if (AlternativeKeys.fluidSpritesField != null)
            {
                // Fluid renderer sprites
                BlockFluidRenderer fluidRenderer = ReflectUtils.readField(AlternativeKeys.blockRendererField,
                        ((Minecraft) mc).func_175602_ab(), BlockFluidRenderer.class);
                fluidFlowSprites = ReflectUtils.readField(AlternativeKeys.fluidFlowSpritesField,
                        fluidRenderer, TextureAtlasSprite[].class);
                fluidSprites = ReflectUtils.readField(AlternativeKeys.fluidSpritesField,
                        fluidRenderer, TextureAtlasSprite[].class);

                // Water textures
                try
                {
                    // Any exception thrown from here to the end of the block is swallowed, which
                    // leaves waterSprites and the biome color map as far as they got.
                    String path = RandomSource.texturePrefix + "blocks/water";
                    TextureAtlasSprite sprite = textureMap.func_110572_b(path);
                    if (sprite != waterStillSprite)
                    {
                        TextureAtlasSprite[] sprites = new TextureAtlasSprite[2];
                        sprites[0] = sprite;
                        path = RandomSource.texturePrefix + "blocks/water_flow";
                        sprite = textureMap.func_110572_b(path);
                        sprites[1] = sprite;
                        waterSprites = sprites;

                        // Custom biome water colors
                        if (AlternativeKeys.biomeColorsField != null)
                        {
                            // Reads a static map (null receiver) from biome registry id to color;
                            // each BiomeColor in ModBiomes puts its water color multiplier,
                            // replacing any value already stored under that id.
                            Map<ResourceLocation, Integer> map = (Map) ReflectUtils.getFieldValue(AlternativeKeys.biomeColorsField, null);
                            for (BiomeColor biome : ModBiomes.biomes)
                            {
                                map.put(WorldHelper.getRegistryId(biome),
                                        biome.getWaterColorMultiplier());
                            }
                        }
                    }
                }
                catch (Throwable t2)
                {
                }
            }
        }
    }

    /**
     * Keeps dotted results: same as translate(s, true) with an empty fallback.
     */
    public static String translate(String s)
    {
        return translate(s, true);
    }

    public static String translate(String s, boolean keepDots)
    {
        return translate(s, keepDots, "");
    }
    /**
     * Returns "" for a null key or when the language map cannot be read, and reads the map again
     * on each call. $-markers are removed first: "a$x$b" becomes "ab", a lone "$" is simply
     * dropped ("a$b" becomes "ab"), and "$$c" becomes "c". LanguageMap gives back the key itself
     * when it has no entry, so with keepDots false a result still holding a dot returns fallback
     * instead.
     */
    public static String translate(String s, boolean keepDots, String fallback)
    {
        if (s == null)
            return "";
        // Language map lookup
        languageMap = ReflectUtils.readField(AlternativeKeys.languageMapField,
                null, LanguageMap.class);
        if (languageMap == null)
            return "";

        // Each pass removes one $-pair or lone $ and searches again from the start, so the loop
        // ends once no $ is left.
        int dollar = s.indexOf("$");
        while (dollar != -1)
        {
            String tail = s.substring(dollar + 1, s.length());
            int nextDollar = tail.indexOf("$");

            if (nextDollar != -1)
                s = s.substring(0, dollar) + tail.substring(nextDollar + 1, tail.length());
            else
                s = s.substring(0, dollar) + s.substring(dollar + 1, s.length());
            dollar = s.indexOf("$");
        }
        s = languageMap.func_74805_b(s);

        if (!keepDots && s.indexOf(".") != -1)
            return fallback;
        return s;
    }

    /**
     * True only when the lower-cased current language code equals localeKeyPrimary or
     * localeKeyAlternate; any exception, and any call off the client, gives false.
     */
    public static boolean isOnKnownServer()
    {
        if (ClientState.isClient)
        {
            try
            {
                String s = ((Minecraft) mc).func_135016_M().func_135041_c().func_135034_a().toLowerCase();
                if (localeKeyPrimary.equals(s))
                    return true;
                if (localeKeyAlternate.equals(s))
                    return true;
            }
            catch (Throwable t)
            {
            }
        }
        return false;
    }

    /**
     * Removes $-markers in the same way as translate and then every space, so "a b$c$" becomes
     * "ab"; null gives "".
     */
    public static String stripMarkers(String s)
    {
        if (s == null)
            return "";

        int dollar = s.indexOf("$");
        while (dollar != -1)
        {
            String tail = s.substring(dollar + 1, s.length());
            int nextDollar = tail.indexOf("$");

            if (nextDollar != -1)
                s = s.substring(0, dollar) + tail.substring(nextDollar + 1, tail.length());
            else
                s = s.substring(0, dollar) + s.substring(dollar + 1, s.length());
            dollar = s.indexOf("$");
        }
        return s.replace(" ", "");
    }

    /**
     * Reports the font renderer's unicode flag; false off the client.
     */
    public static boolean isUnicodeFont()
    {
        if (ClientState.isClient)
            return ((Minecraft) mc).field_71466_p.func_82883_a();
        return false;
    }

    public static void noOp()
    {

    }

    /**
     * tickActive is true only for the first part of the tick and is cleared before
     * ModeRegistry.postTick and tickTrackers run.
     */
    public static void onClientTick()
    {
        tickActive = true;

        ClientHelper.injectModInfo();

        // Reset is checked against the value before the increment
        float previous = ClientHelper.ticks;
        // Example: at 72000 the next call stores 72001, and the call after that sees 72001 > 72000
        // and resets to 0, so the counter runs from 0 to 72001.
        ClientHelper.ticks = previous + 1.0f;
        if (previous > 72000.0f)
        {
            ClientHelper.ticks = 0.0f;
        }

        // Mode handling runs only while ModeRegistry has an active handler; ModeRegistry.tick runs
        // before any mode is resolved.
        if (ModeRegistry.activeHandler != null)
        {
            boolean played = false;
            ModeRegistry.tick();

            EntityPlayer player = ClientState.getClientFakePlayer();
            if (player != null)
            {
                // Refreshes the chunk cache, the probe states and the collision lists every tick a
                // player exists.
                updateCollisions(player);

                // A mode entry acts only when resolveMode returns the same object; its id then
                // picks the network message, each carrying the player's entity id, and an id with
                // no case sends nothing and plays no sound.
                ModeRegistry.ModeEntry mode = ModeRegistry.ModeEntry.CALL;
                ModeRegistry.ModeEntry resolved = ModeRegistry.resolveMode(mode);
                if (mode == resolved)
                {
                    switch (mode.id)
                    {
                        case 0:
                            played = true;
                            NetworkHandler.sendIntMessage7(player.func_145782_y());
                            break;
                        case 1:
                            played = true;
                            NetworkHandler.sendIntMessage16(player.func_145782_y());
                            break;
                        case 2:
                            played = true;
                            NetworkHandler.sendIntMessage8(player.func_145782_y());
                            break;
                        default:
                            break;
                    }
                }

                mode = ModeRegistry.ModeEntry.AIM;
                resolved = ModeRegistry.resolveMode(mode);
                if (mode == resolved)
                {
                    switch (mode.id)
                    {
                        case 0:
                            played = true;
                            NetworkHandler.sendIntMessage9(player.func_145782_y());
                            break;
                        case 1:
                            played = true;
                            NetworkHandler.sendIntMessage10(player.func_145782_y());
                            break;
                        case 2:
                            played = true;
                            NetworkHandler.sendIntMessage11(player.func_145782_y());
                            break;
                        case 3:
                            played = true;
                            NetworkHandler.sendIntMessage13(player.func_145782_y());
                            break;
                        case 4:
                            played = true;
                            NetworkHandler.sendIntMessage12(player.func_145782_y());
                            break;
                        default:
                            break;
                    }
                }

                mode = ModeRegistry.ModeEntry.HELMET;
                resolved = ModeRegistry.resolveMode(mode);
                if (mode == resolved)
                {
                    // The head stack comes from the profile's player, and it must be non-null and
                    // the armor must match; the variant is chosen from the stack's metadata and
                    // the mode id, and a null variant means no effect and no sound.
                    EntityRegistry2.PlayerTracker c = EntityRegistry2.getProfile(player);
                    ItemStack stack = c.player.func_184582_a(EntityEquipmentSlot.HEAD);
                    if (stack != null && WorldHelper.hasMatchingArmor(c.player))
                    {
                        PlasmItem.PlasmItemVariant variant = PlasmItem.registry.byMetadata(
                                WorldHelper.getItemMeta(stack))
                                .getVariant(mode.id);
                        if (variant != null)
                        {
                            played = true;
                            variant.applyEffect(c);
                        }
                    }
                }

                mode = ModeRegistry.ModeEntry.GIFTS;
                resolved = ModeRegistry.resolveMode(mode);
                if (mode == resolved)
                {
                    // Send gift list message
                    NetworkHandler.sendGiftsMessage(player.func_145782_y());
                    played = true;
                }

                // At most one sound per tick, however many modes fired.
                if (played)
                    ClientHelper.playSoundAtPlayer(ModeSounds.GIFT_SOUND);
            }
        }

        // Compares the open screen by identity, so this block runs only on the tick the screen
        // changes.
        if (((Minecraft) mc).field_71462_r != ClientHelper.lastGui)
        {
            ClientHelper.lastGui = ((Minecraft) mc).field_71462_r;
            // Update GUI state
            if (ClientHelper.lastGui == null)
                RecipeRegistry.setEnabled(false);
            // When isNotPaused reports false at a screen change, all EntityRegistry2 state is
            // cleared.
            if (!isNotPaused())
                EntityRegistry2.clearAll();
        }

        tickActive = false;

        ModeRegistry.postTick();

        tickTrackers();

        if (isMainMenu())
        {
            // The frame cycles from 0 to 79 only while the main menu is open; renderMenuOverlay
            // shows the tooltip for frames below 75, so it disappears for 5 of every 80 ticks.
            animationFrame++;
            animationFrame %= 80;
        }
    }

    /**
     * Works only in game with no screen open: when the tracker has no entries and its player has a
     * ranked friend, EntityWriter.forPlayer fills the list; then the tracker GUI refreshes and
     * every writer ticks.
     */
    public static void tickTrackers()
    {
        if (isPlayingUnpaused())
        {
            if (tracker.matchedEntries.isEmpty())
            {
                if (EntityRegistry2.hasRankedFriend(tracker.player))
                    EntityRegistry2.EntityWriter.forPlayer(tracker);
            }
            if (!tracker.matchedEntries.isEmpty())
                TrackerGui.refresh();
            // Walking from the end means that a writer which removes itself during tick does not
            // make the loop skip the next entry.
            for (int i = tracker.matchedEntries.size() - 1; i >= 0; --i)
            {
                EntityRegistry2.EntityWriter writer = tracker.matchedEntries.get(i);
                writer.tick();
            }
        }
    }

    public static boolean isModListGui()
    {
        if (ClientState.isClient)
            return (Object) ((Minecraft) mc).field_71462_r instanceof GuiModList;
        return false;
    }

    /**
     * Fills the Forge mod list info panel by reflection while the mod list is open, and clears
     * authorsAdded as soon as another screen is open.
     */
    public static void injectModInfo()
    {
        if (isModListGui())
        {
            try
            {
                // Load info panel class
                if (PANEL == null)
                    PANEL = ReflectUtils.loadClass("net.minecraftforge.fml.client.GuiModList$Info");

                // Grab the info panel field
                Field f = GuiModList.class.getDeclaredField("modInfo");
                // setAccessible is needed because modInfo and selectedMod are private fields of
                // GuiModList.
                if (!f.isAccessible())
                    f.setAccessible(true);
                GuiModList modList = (GuiModList) (Object) ((Minecraft) mc).field_71462_r;
                Object infoObj = (Object) f.get(modList);
                // Only a GuiScrollingList counts as a panel; any other value leaves the panel
                // untouched.
                if (infoObj instanceof GuiScrollingList)
                {
                    if (infoPanel == null)
                        infoPanel = infoObj;
                    else if (infoPanel != infoObj)
                    {
                        infoPanel = infoObj;
                        authorsAdded = false;
                    }
                    // Once the panel is filled, later ticks stop here until the panel object or
                    // the screen changes.
                    if (authorsAdded)
                        return;

                    // Grab the selected mod field
                    f = GuiModList.class.getDeclaredField("selectedMod");
                    if (!f.isAccessible())
                        f.setAccessible(true);
                    Object selected = (Object) f.get(modList);
                    if (selected instanceof ModContainer)
                    {
                        ModContainer container = (ModContainer) selected;
                        // Lines are written only while this mod itself is selected in the list.
                        if (RandomSource.MOD_ID.equals(container.getModId()))
                        {
                            if (!authorsAdded)
                            {
                                // Set before the reflective calls, so an exception further down
                                // still counts as done until the panel or the screen changes.
                                authorsAdded = true;

                                List<String> lines = new ArrayList();
                                // The first line joins the translated author key and the version,
                                // separated by four spaces.
                                lines.add("Authors: " + translate(RandomSource.AUTHORS_KEY) + "    Version: " + "0.4.17");
                                if (RandomSource.HOMEPAGE != null)
                                    lines.add("Homepage: " + RandomSource.HOMEPAGE);
                                String discord = null;
                                // The chat link is chosen by isOnKnownServer, and no line is added
                                // when the chosen value is null.
                                if (isOnKnownServer())
                                {
                                    if (RandomSource.DISCORD_CUSTOM != null)
                                        discord = RandomSource.DISCORD_CUSTOM;
                                }
                                else
                                {
                                    if (RandomSource.DISCORD != null)
                                        discord = RandomSource.DISCORD;
                                }

                                if (discord != null)
                                    lines.add("Discord: " + discord);
                                // A null entry separates the header lines from the description.
                                lines.add(null);
                                lines.add(translate(RandomSource.DESCRIPTION_KEY));

                                // Resize the panel and set the result
                                Method resize = PANEL.getDeclaredMethod("resizeContent", new Class[] {List.class});
                                // The panel's resizeContent reflows the lines, and its result
                                // replaces the panel's lines field only when it is non-null.
                                if (!resize.isAccessible())
                                    resize.setAccessible(true);
                                List<String> result = (List<String>) resize.invoke(infoObj, lines);
                                if (result != null)
                                {
                                    // Grab the lines field
                                    f = PANEL.getDeclaredField("lines");
                                    if (!f.isAccessible())
                                        f.setAccessible(true);
                                    f.set(infoObj, result);
                                }

                                // Set the logo path
                                f = PANEL.getDeclaredField("logoPath");
                                if (!f.isAccessible())
                                    f.setAccessible(true);
                                f.set(infoObj, RandomSource.LOGO_PATH);

                                // Set the logo dims
                                f = PANEL.getDeclaredField("logoDims");
                                if (!f.isAccessible())
                                    f.setAccessible(true);
                                // The logo is given a fixed size of 222 by 62 pixels.
                                Dimension dims = new Dimension(222, 62);
                                f.set(infoObj, dims);
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
        else
            authorsAdded = false;
    }

    public static boolean isMainMenu()
    {
        if (ClientState.isClient)
            return (Object) ((Minecraft) mc).field_71462_r instanceof GuiMainMenu;
        return false;
    }

    /**
     * True only on the client when no screen is open and field_71454_w is false.
     */
    public static boolean isPlayingUnpaused()
    {
        if (ClientState.isClient)
            return !((Minecraft) mc).field_71454_w && ((Minecraft) mc).field_71462_r == null;
        return false;
    }

    public static boolean isNotPaused()
    {
        if (ClientState.isClient)
            return !((Minecraft) mc).field_71454_w;
        return false;
    }

    /**
     * Draws the 47x52 badge at x = 28, centred vertically on 75% of the scaled height; with scaled
     * height 240 and scale factor 2, y = 180 - 52 = 128.
     */
    public static void renderMenuOverlay()
    {
        if (isMainMenu())
        {
            // Reset color
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

            // Check flag state
            boolean active = ConfigFlags.isFlagActive();
            // Active gives blinking green lights; neither active nor locked gives a dimmed badge
            // with breathing lights; locked and not active gives a full-bright badge with no
            // lights.
            boolean locked = ConfigFlags.flagLocked;

            int width = 47;
            int height = 52;
            int atlasWidth = width;
            int atlasHeight = height;

            int scale = ModeRegistry.resolution.func_78325_e();

            // Render base image
            int x = 28;
            int y = (int) (ModeRegistry.resolution.func_78324_d() * 0.75) - height * scale / 2;
            int fade = 255;
            // Dims the badge to 255 / 3 = 85 per channel.
            if (!active && !locked)
                fade /= 3;
            ((Minecraft) mc).func_110434_K().func_110577_a(GuiRenderHelper.mainGuiTexture);
            GuiRenderHelper.drawTextureRegion(x, y, 0, 0, 0, width, height, width, height,
                    atlasWidth, atlasHeight, 6, 6, fade, fade, fade, 255);

            // Render flashing for active flag
            int r = 0;
            int g = 0;
            int b = 0;
            int alpha = 0;
            if (active)
            {
                g = 255;
                alpha = 220;

                // Halves alpha to 110 on one tick out of every 30, a short blink.
                if (ClientHelper.ticks % 30.0f < 1.0f)
                    alpha /= 2;
            }
            // Render breathing lights for inactive flag
            else if (!locked)
            {
                r = 40;
                g = 255;
                b = 160;

                // Alpha follows sin(ticks * 0.15), so one breath takes about 42 ticks.
                alpha = (int) (255.0 * (1.0 - Math.sin(ClientHelper.ticks * 0.15f) * 0.3f));
            }
            // All-zero color is the case where no lights are drawn.
            if (r != 0 || g != 0 || b != 0)
            {
                // Render left light
                GuiRenderHelper.drawColoredRect(x + 22, y + 20, 0.11f, 2, 7, r, g, b, alpha);
                // Render right light
                GuiRenderHelper.drawColoredRect(x + 33, y + 20, 0.11f, 2, 7, r, g, b, alpha);
            }

            // Render tooltip text
            if (!ClientHelper.tooltipLines.isEmpty() && ClientHelper.animationFrame < 75)
            {
                // The tooltip sits 28 pixels right of and 4 pixels above the badge and is shown
                // only while setErrorTooltip has left lines in the list.
                x += 28;
                y -= 4;
                GuiRenderHelper.drawTooltip(90, 67, ClientHelper.tooltipLines, x, y, ClientHelper.animationFrame);
            }
        }
    }

    /**
     * Same as setErrorTooltip(type, null): header and code only.
     */
    public static void setErrorTooltip(int type)
    {
        setErrorTooltip(type, null);
    }
    /**
     * Clears the tooltip, and a type of 0 or less leaves it empty, which hides it. Otherwise it
     * adds a header from char codes and the code type + 1000, so 5 shows "1005". A Throwable with
     * a non-empty message adds its simple class name and "->", then for a message containing a
     * colon only the first and last parts, so "a:b:c" adds "a:" and "c"; otherwise the whole
     * message.
     */
    public static void setErrorTooltip(int type, Object data)
    {
        List<String> lines = ClientHelper.tooltipLines;
        lines.clear();
        if (type > 0)
        {
            type += 1000;

            lines.add(RandomSource.fromChars(69, 114, 114, 111, 114, 32, 67, 111, 100, 101));
            lines.add("" + type);

            if (data instanceof Throwable)
            {
                String message = ((Throwable) data).getMessage();
                if (message != null && !message.isEmpty())
                {
                    lines.add("" + data.getClass().getSimpleName() + "->");

                    String[] parts = message.split(":");
                    if (parts != null && parts.length > 1)
                    {
                        lines.add("" + parts[0] + ":");
                        lines.add("" + parts[parts.length - 1]);
                    }
                    else
                        lines.add("" + message);
                }
            }
        }
    }

    public static void renderOverlay()
    {
        // Skip if timer was not read
        if (ClientHelper.timer == null)
            return;
        // Skip if world rendering is skipped, the HUD is hidden or the debug screen is shown
        if (((Minecraft) mc).field_71454_w || ((Minecraft) mc).field_71474_y.field_74319_N
                || ((Minecraft) mc).field_71474_y.field_74330_P)
            return;

        // With no screen open, the mode icon, the respawn icon and the tracker HUD are drawn; with
        // TrackerGui open only the HUD, and with any other screen renderMenuOverlay, which draws
        // only on the main menu.
        if (((Minecraft) mc).field_71462_r == null)
        {
            // Check for pressed hot key
            if (ModeRegistry.toggleKey.func_151470_d())
            {
                // Mode 1 draws nothing while the key is held; every other mode draws its icon, if
                // it has a texture.
                switch (ModeRegistry.activeMode)
                {
                    case 1:
                        break;
                    default:
                        if (ModeRegistry.modeHolder.texture != null)
                        {
                            int scale = ModeRegistry.resolution.func_78325_e();

                            // A 32-pixel box at x = 24, centred on 75% of the scaled height in the
                            // same way as the menu badge.
                            int size = 32;
                            int x = 24;
                            int y = (int) (ModeRegistry.resolution.func_78324_d() * 0.75) - size * scale / 2;
                            // Draw background box
                            GuiRenderHelper.drawColoredRect(x, y, 0.0f, size, size, 0, 0, 0, 128);

                            // Draw mode icon
                            GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
                            // Blending is turned on so the icon's transparency shows over the
                            // half-transparent black box.
                            GlStateManager.func_179147_l();
                            ((Minecraft) mc).func_110434_K().func_110577_a(ModeRegistry.modeHolder.texture);
                            GuiRenderHelper.drawTextureRegion(x, y, 0, 0, size, size, size, size);

                            // Draw mode label text and backing
                            String label = ModeRegistry.modeHolder.getLabel();
                            if (label != null && !label.isEmpty())
                            {
                                label = label.toUpperCase();

                                // The upper-cased label is centred under the icon, 2 pixels below
                                // it when the scale factor is above 1 and 1 pixel otherwise.
                                GuiRenderHelper.drawShadowString(label, x + size / 2
                                        - GuiRenderHelper.getStringWidth(label) / 2,
                                        y + size + (scale > 1 ? 2 : 1), 16777215);
                            }
                        }
                }
            }

            if (tracker.respawnTicks > 0)
            {
                int scale = ModeRegistry.resolution.func_78325_e();
                int size = 10;
                int x = 30;
                int y = (int) (ModeRegistry.resolution.func_78324_d() * 0.95) - size * scale / 2;

                // Over each 40 ticks, alpha falls from 255 to 177 and the color from 255 to about
                // 131, then both jump back.
                int alpha = (int) (255.0f - ClientHelper.ticks % 40.0f * 2.0f);
                int fade = (int) (255.0f - ClientHelper.ticks % 40.0f * 3.175f);
                ((Minecraft) mc).func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
                GuiRenderHelper.drawTextureRegion(x, y, 225, 27, 9, 10, 256, 256, fade, fade, fade, alpha);
            }

            renderSkillHud();
        }
        else if ((Object) ((Minecraft) mc).field_71462_r instanceof TrackerGui)
            renderSkillHud();
        else
            renderMenuOverlay();
    }

    public static void renderSkillHud()
    {
        // Nothing is drawn without entries, without pendingSync or without a tracker player.
        if (ClientHelper.tracker.matchedEntries.isEmpty() || !ClientHelper.tracker.pendingSync)
            return;

        // Bail out if no player is available
        if (tracker.player == null)
            return;

        // Compute target count
        int count = 0;
        for (int i = tracker.matchedEntries.size() - 1; i >= 0; --i)
        {
            EntityRegistry2.EntityWriter writer = tracker.matchedEntries.get(i);
            // An entry counts only if it has an entity with health above 0 and a slot above 0; the
            // same test picks rows below.
            if (writer.hasEntity() && WorldHelper.getHealth(writer.entry.entity) > 0.0f
                    && writer.entry.slot > 0)
                ++count;
        }

        if (count > 0)
        {
            // The HUD measures from the client player, or the tracker player when there is none.
            EntityPlayer ply = ClientState.getClientFakePlayer();
            if (ply == null)
                ply = tracker.player;

            float partialTicks = getPartialTicks();

            // Background alpha swings with sin(ticks * 0.1) between 0.6 and 1.4 times 255, about
            // 63 ticks per cycle.
            int alpha = (int) (255.0 * ((255.0 - 255.0 * (Math.sin(ClientHelper.ticks * 0.1) * 0.4)) / 255.0));

            // Compute screen scale
            int scale = ModeRegistry.resolution.func_78325_e();

            // Compute scaled position
            int x = tracker.fadeTicks + 10;
            // Rows start at the tracker's fadeTicks + 10 and hudOffsetY + 16 and are 27 pixels
            // apart.
            int y = tracker.hudOffsetY + 16;
            int remaining = count;
            int row = 0;
            int maxSlot = 0;
            // Compute max slot count
            if (ClientHelper.tracker.firstFlag)
            {
                // With firstFlag, maxSlot becomes the highest live slot plus one, the exclusive
                // upper bound for the first pass.
                for (int i = tracker.matchedEntries.size() - 1; i >= 0; --i)
                {
                    EntityRegistry2.EntityWriter writer = tracker.matchedEntries.get(i);
                    if (writer.hasEntity() && WorldHelper.getHealth(writer.entry.entity) > 0.0f
                            && writer.entry.slot > 0 && writer.entry.slot > maxSlot)
                        maxSlot = writer.entry.slot;
                }
                ++maxSlot;
            }

            // Atlas size
            final int atlasSize = 256;
            // One pass per counted entry, each drawing at most one row; a pass that finds no entry
            // draws nothing.
            while (remaining-- > 0)
            {
                EntityRegistry2.EntityWriter best = null;

                // With firstFlag, each pass takes the highest slot below maxSlot and then lowers
                // maxSlot by one, so slots 5 and 2 are drawn as 5, then 2; two entries on one slot
                // draw only once.
                if (ClientHelper.tracker.firstFlag)
                {
                    int lowest = 0;
                    for (int i = tracker.matchedEntries.size() - 1; i >= 0; --i)
                    {
                        EntityRegistry2.EntityWriter writer = tracker.matchedEntries.get(i);
                        if (writer.hasEntity() && WorldHelper.getHealth(writer.entry.entity) > 0.0f
                                && writer.entry.slot > 0 && writer.entry.slot < maxSlot
                                && writer.entry.slot > lowest)
                        {
                            lowest = writer.entry.slot;
                            best = writer;
                        }
                    }
                }
                else
                {
                    // Otherwise each pass takes the lowest slot above the number of rows drawn so
                    // far, which gives ascending order when the slots run 1, 2, 3 and so on.
                    int highest = Integer.MAX_VALUE;
                    for (int i = tracker.matchedEntries.size() - 1; i >= 0; --i)
                    {
                        EntityRegistry2.EntityWriter writer = tracker.matchedEntries.get(i);
                        if (writer.hasEntity() && WorldHelper.getHealth(writer.entry.entity) > 0.0f
                                && writer.entry.slot > row && writer.entry.slot < highest)
                        {
                            highest = writer.entry.slot;
                            best = writer;
                        }
                    }
                }

                if (best != null)
                {
                    int shakeX = 0;
                    int shakeY = 0;
                    int shakeY2 = 0;

                    // The background is tinted with the entry's own color unless the entity is
                    // flashing.
                    int colR = best.entry.color.r;
                    int colG = best.entry.color.g;
                    int colB = best.entry.color.b;

                    // Shake on hurt
                    if (best.entry.entity.field_70737_aN != 0)
                    {
                        // nextInt(4) - 2 gives a jitter from -2 to 1 pixels on each axis while the
                        // hurt field is non-zero.
                        shakeX = RandomSource.rand.nextInt(4) - 2;
                        shakeY = RandomSource.rand.nextInt(4) - 2;
                    }
                    // Pulse yellow while flashing
                    if (best.entry.entity.isFlashing())
                    {
                        // ticks % 5 from 0 to 4 gives red and green of 255, 191, 128, 64 and 0
                        // with no blue, a yellow that fades every 5 ticks.
                        colR = 255 - (int) (255.0f * (ClientHelper.ticks % 5.0f / 4.0f));
                        colG = colR;
                        colB = 0;
                    }
                    int textX = 22;
                    int rowY = row * 27;

                    // The bar is 12 * 6 = 72 pixels wide, with its centre at 36 and a tall mark
                    // every 3 cells.
                    int cellW = 12;
                    int cellH = 6;
                    int half = cellH / 2;
                    int barW = cellW * cellH;

                    int barHalf = barW / 2;

                    // Draw background
                    ((Minecraft) mc).func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
                    GuiRenderHelper.drawTextureRegion(x + shakeX, y + rowY - 15 + shakeY, 0, 210, 180, 29, 29,
                            29, 29, atlasSize, atlasSize, 0, 0, colR, colG, colB, alpha);

                    // Draw text
                    boolean isSelf = best.worldName != null && best.worldName.equals(WorldHelper.getPlayerName(ply));
                    // A row whose worldName matches the player's name gets the compass bar; any
                    // other row is raised 4 pixels and shows that name instead.
                    if (isSelf)
                        shakeY = 0;
                    else
                    {
                        shakeY = -4;
                        shakeY2 = -3;
                    }
                    GuiRenderHelper.drawColoredRect(x + textX, y + rowY + shakeY, 0.0f, barW + 1, 12 - shakeY, 0, 0, 0, 150);

                    if (isSelf)
                    {
                        GuiRenderHelper.drawColoredRect(x + textX, y + rowY + shakeY - 1, 0.0f, barW, 5, 140, 140, 140, 130);

                        // Draw scale ticks
                        int pos;
                        int cell = 0;
                        // Marks at 72, 60, …, 0, seven in all; cells 0, 3 and 6 at 72, 36 and 0
                        // are tall, so the two ends and the centre stand out.
                        for (pos = barW; pos >= 0; pos -= cellW)
                        {
                            if (cell % half == 0)
                                GuiRenderHelper.drawColoredRect(x + textX + pos, y + rowY + shakeY - 2, 0.0f, 1, 6, 180, 240, 180, 255);
                            else
                                GuiRenderHelper.drawColoredRect(x + textX + pos, y + rowY + shakeY, 0.0f, 1, 4, 140, 180, 140, 240);
                            ++cell;
                        }

                        // Check player direction
                        WorldHelper.refreshPlayerAngles(ply);
                        // d1 is the heading from the interpolated head yaw turned by half a turn,
                        // and d2 is the bearing from player to target, both in the units
                        // MathUtil.atan2 returns.
                        float rYaw = MathUtil.lerpAngle(ply.field_70759_as, ply.field_70758_at, partialTicks);
                        double d1 = MathUtil.atan2(Math.sin(-rYaw * 0.017453292f - 3.1415927f), Math.cos(-rYaw * 0.017453292f - 3.1415927f));
                        double dx1 = ply.field_70165_t;
                        double dy1 = ply.field_70163_u;
                        double dz1 = ply.field_70161_v;
                        double dx2 = best.entry.entity.field_70165_t;
                        double dy2 = best.entry.entity.field_70163_u;
                        double dz2 = best.entry.entity.field_70161_v;
                        double sqx = dx1 - dx2;
                        // A quarter of the height difference, so more than 4 blocks above or below
                        // shows an arrow.
                        double sqy = (dy2 - dy1) / 4.0;
                        double sqz = dz1 - dz2;
                        double d2 = MathUtil.atan2(sqx, sqz);
                        double d3 = MathUtil.angleDifference(d1, d2);

                        // Check target difference
                        d3 = d3 / 90.0 * (double) barHalf;
                        // ±90 degrees of turn map to ±36 pixels, and larger angles stop at the
                        // bar's ends; 45 degrees puts the marker 18 pixels from the centre.
                        if (d3 > (double) barHalf)
                            d3 = (double) barHalf;
                        else if (d3 < (double) (-barHalf))
                            d3 = (double) (-barHalf);

                        colR = 120;
                        colG = 80;

                        // Blink every few ticks
                        if (ClientHelper.ticks % 6.0f > 3.0f)
                        {
                            colR = 200;
                            colG = 180;
                        }
                        // Draw rectangle
                        GuiRenderHelper.drawColoredRect(x + textX + barHalf - 1 + (int) d3, y + rowY + shakeY - 2,
                                0.0f, 3, 6, 254, colR, colG, 255);

                        // Draw distance text
                        String distText = "" + (int) WorldHelper.getDistanceToPos(
                                ply, best.entry.entity.field_70165_t, best.entry.entity.field_70163_u, best.entry.entity.field_70161_v);
                        // Whole-block distance, drawn in orange right of the bar.
                        GuiRenderHelper.drawShadowString(distText, x + textX + barW + 4, y + rowY + shakeY - 2, 16760832);
                        if (sqy > 1.0)
                        {
                            ((Minecraft) mc).func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
                            // The arrow's alpha falls from 255 to 0 over 11 ticks and repeats; the
                            // up arrow sits above the icon and the down arrow below it.
                            colR = 255 - (int) (255.0f * (ClientHelper.ticks % 11.0f / 10.0f));
                            GuiRenderHelper.drawTextureRegion(x + 9, y + rowY - 14, 0, 1, 89, 9, 6, 9, 6, atlasSize, atlasSize, 0, 0, 255, 240, 40, colR);
                        }
                        else if (sqy < -1.0)
                        {
                            ((Minecraft) mc).func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
                            colR = 255 - (int) (255.0f * (ClientHelper.ticks % 11.0f / 10.0f));
                            GuiRenderHelper.drawTextureRegion(x + 9, y + rowY + 9, 0, 1, 95, 9, 6, 9, 6, atlasSize, atlasSize, 0, 0, 255, 240, 40, colR);
                        }
                    }
                    else
                    {
                        String text = best.worldName;
                        GuiRenderHelper.drawShadowString(text, x + textX + barHalf - GuiRenderHelper.getStringWidth(text) / 2,
                                y + rowY + shakeY, 1110224);
                    }
                    // rawName goes at the top left of the row, and the truncated entity
                    // coordinates are centred under the bar.
                    String text = best.rawName;
                    GuiRenderHelper.drawShadowString(text, x + textX, y + rowY + shakeY2 - 10, 16777215);

                    text = "" + (int) best.entry.entity.field_70165_t + " " + (int) best.entry.entity.field_70163_u + " " +
                            (int) best.entry.entity.field_70161_v;
                    GuiRenderHelper.drawShadowString(text, x + textX + barHalf - GuiRenderHelper.getStringWidth(text) / 2,
                            y + rowY + 5, 12895428);
                    ++row;
                    // Only the firstFlag order reads maxSlot; the other order reads row.
                    --maxSlot;
                }
            }
        }
    }

    /**
     * True only while the tracker was in range and its uuid matches the entity's.
     */
    public static boolean isTrackedEntity(Entity e)
    {
        return ClientHelper.tracker.wasInRange && ClientHelper.tracker.uuid.equals(e.func_110124_au());
    }

    public static boolean hasWorldCache()
    {
        return worldCache != null;
    }

    /**
     * True once playerPos has left its starting y of -1 or a player state has been read.
     */
    public static boolean isTrackingPlayerBlock()
    {
        return playerPos.func_177956_o() != -1 || statePlayer != null;
    }

    /**
     * Rebuilds when there is no cache, the world differs, on the first call, or when the player's
     * chunk changes; x >> 4 is floor division by 16, so x = -1 lies in chunk -1.
     */
    private static void refreshWorldCache(EntityPlayer ply)
    {
        int x = MathHelper.func_76128_c(ply.field_70165_t);
        int z = MathHelper.func_76128_c(ply.field_70161_v);
        // Check for new ChunkCache
        if (worldCache == null || !WorldHelper.isSameWorld(worldCache.world, ply.field_70170_p)
                || lastChunkX == Integer.MAX_VALUE || (lastChunkX != x >> 4 || lastChunkZ != z >> 4))
        {
            lastChunkX = x >> 4;
            lastChunkZ = z >> 4;

            // The cache spans 24 blocks each way around the floored position, with y truncated
            // from posY.
            int ex = 24;
            int fX = x - ex;
            int fY = (int) ply.field_70163_u - ex;
            int fZ = z - ex;
            int tX = x + ex;
            int tY = (int) ply.field_70163_u + ex;
            int tZ = z + ex;

            // Check for existing ChunkCache
            if (worldCache == null || worldCache.world != ply.field_70170_p)
                worldCache = new ChunkCache(ply.field_70170_p, fX, fY, fZ, tX, tY, tZ, 0, false);
            // Or update players location
            else
                worldCache.setBounds(ply.field_70170_p, fX, fY, fZ, tX, tY, tZ, 0, false);
        }
    }

    private static void updateBlockPositions(EntityPlayer ply)
    {
        double x = ply.field_70165_t;
        double y = ply.field_70163_u;
        double z = ply.field_70161_v;
        double px = ply.field_70169_q;
        double py = ply.field_70167_r;
        double pz = ply.field_70166_s;

        // Probes refresh when the counter reaches 10 (at least every 11th call), when nothing has
        // been probed yet, or when the truncated position differs from the previous tick's;
        // truncation toward zero puts -0.5 and 0.5 in the same cell.
        if ((updateCounter++) >= 10 || !isTrackingPlayerBlock() ||
                ((int) px != (int) x || (int) py != (int) y || (int) pz != (int) z))
        {
            updateCounter = 0;

            ClientHelper.playerPos.func_189532_c(x, y, z);
            ClientHelper.posHalfUp.func_189532_c(x, y + 0.5, z);
            ClientHelper.posHalfDown.func_189532_c(x, y - 0.5, z);
            ClientHelper.posOneUp.func_189532_c(x, y + 1.0, z);
            ClientHelper.posOneDown.func_189532_c(x, y - 1.0, z);
            // The eye probe sits at the player's eye height above the feet.
            ClientHelper.posEye.func_189532_c(x, y + (double) ply.func_70047_e(), z);

            ClientHelper.statePlayer = WorldHelper.getBlockState(ClientHelper.worldCache,
                    ClientHelper.playerPos);
            ClientHelper.stateHalfUp = WorldHelper.getBlockState(ClientHelper.worldCache,
                    ClientHelper.posHalfUp);
            ClientHelper.stateHalfDown = WorldHelper.getBlockState(ClientHelper.worldCache,
                    ClientHelper.posHalfDown);
            ClientHelper.stateOneUp = WorldHelper.getBlockState(ClientHelper.worldCache,
                    ClientHelper.posOneUp);
            ClientHelper.stateOneDown = WorldHelper.getBlockState(ClientHelper.worldCache,
                    ClientHelper.posOneDown);
            ClientHelper.stateEye = WorldHelper.getBlockState(ClientHelper.worldCache,
                    ClientHelper.posEye);

            ClientHelper.playerBiome = ClientHelper.worldCache.func_180494_b(ClientHelper.playerPos);
        }
    }

    /**
     * Runs each tick from onClientTick: registers the player, then cache, probes and collisions,
     * each needing the step before.
     */
    private static void updateCollisions(EntityPlayer ply)
    {
        EntityRegistry2.onPlayerJoin(ply);
        refreshWorldCache(ply);

        if (hasWorldCache())
            updateBlockPositions(ply);

        // Without a probed player block both box lists keep their previous values.
        if (isTrackingPlayerBlock())
        {
            double x = ply.field_70159_w;
            double y = ply.field_70181_x;
            double z = ply.field_70179_y;
            double dAdd = 0.1D;
            AxisAlignedBB aabb = ply.func_174813_aQ();
            // The box is the player's box moved by the current motion and padded by 0.1 on every
            // side; a motion y of -0.08 moves the bottom by -0.18 and the top by +0.02.
            AxisAlignedBB aabbMove = new AxisAlignedBB(aabb.field_72340_a + x - dAdd,
                    aabb.field_72338_b + y - dAdd, aabb.field_72339_c + z - dAdd,
                    aabb.field_72336_d + x + dAdd, aabb.field_72337_e + y + dAdd,
                    aabb.field_72334_f + z + dAdd);

            List<BlockCollisionBox> list1 = WorldHelper.getBlockCollisionBoxes(ply.field_70170_p, ClientHelper.worldCache,
                    ply, aabbMove, false);

            List<BlockCollisionBox> list2 = null;
            BlockCollisionBox box;
            // Walking from the end lets remove(k) drop special boxes without skipping the next
            // element.
            for (int k = list1.size() - 1; k >= 0; k--)
            {
                box = list1.get(k);
                if (box.special)
                {
                    list1.remove(k);
                    if (list2 == null)
                        list2 = new ArrayList();
                    list2.add(box);
                }
            }

            if (!list1.isEmpty())
            {
                ClientHelper.collidingBoxes = list1;

                // A box that cuts the motion on an axis is marked with the face it is moved
                // toward: negative y gives DOWN, x WEST, z NORTH; an axis with no motion is not
                // checked.
                if (y != 0.0D)
                    for (int k = list1.size() - 1; k >= 0; k--)
                    {
                        box = list1.get(k);
                        if (y != MathUtil.calculateYOffset(box, aabb, y))
                            box.faceY = y < 0.0D ? EnumFacing.DOWN : EnumFacing.UP;
                    }
                if (x != 0.0D)
                    for (int k = list1.size() - 1; k >= 0; k--)
                    {
                        box = list1.get(k);
                        if (x != MathUtil.calculateXOffset(box, aabb, x))
                            box.faceX = x < 0.0D ? EnumFacing.WEST : EnumFacing.EAST;
                    }
                if (z != 0.0D)
                    for (int k = list1.size() - 1; k >= 0; k--)
                    {
                        box = list1.get(k);
                        if (z != MathUtil.calculateZOffset(box, aabb, z))
                            box.faceZ = z < 0.0D ? EnumFacing.NORTH : EnumFacing.SOUTH;
                    }
            }
            else
                ClientHelper.collidingBoxes = null;
            // Null when no special box was found.
            ClientHelper.specialBoxes = list2;
        }
    }

    /**
     * True when the value from getDistanceSq is below 750 or when the entity's owner has the
     * tracker's uuid; false without a tracker player.
     */
    public static boolean isInRangeOrOwned(AttackTargetProvider e)
    {
        if (ClientHelper.tracker.player != null && (WorldHelper.getDistanceSq(e, ClientHelper.tracker.player) < 750.0 ||
                e.owner != null && ClientHelper.tracker.uuid.equals(e.owner.uuid)))
            return true;
        return false;
    }

    /**
     * Ids 0, 2, 3 and 4 look up an entity whose id is in x; id 1 looks up a tile entity at x, y,
     * z; any other id or failed check gives null.
     */
    @Override public Object getServerGuiElement(int i, EntityPlayer ply, World world, int x, int y, int z)
    {
        switch (i)
        {
            // Server container
            case 0:
            {
                // Only a FriendsEntity opens the skill container.
                Entity e = world.func_73045_a(x);
                if (e instanceof FriendsEntity)
                {
                    FriendsEntity entity = (FriendsEntity) e;
                    return new SkillContainer(entity, ply);
                }
                break;
            }
            // Server container
            case 1:
            {
                BlockPos pos = new BlockPos(x, y, z);
                TileEntity tile = world.func_175625_s(pos);
                if (tile instanceof AccessHolder)
                    return new TileContainer((AccessHolder) tile, ply);
                break;
            }
            // Server container
            case 2:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof EntityPlayer)
                {
                    // For ids 2 to 4 the container is built for the looked-up player, not the one
                    // opening it, and only when its profile has an owner.
                    ply = (EntityPlayer) e;
                    EntityRegistry2.PlayerTracker c = EntityRegistry2.getProfile(ply);
                    if (c.hasOwner())
                        return new ProxyContainer(c.getProxy(), ply);
                }
                break;
            }
            // Server container
            case 3:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof EntityPlayer)
                {
                    ply = (EntityPlayer) e;
                    EntityRegistry2.PlayerTracker c = EntityRegistry2.getProfile(ply);
                    if (c.hasOwner())
                        return new TrackerContainer(c);
                }
                break;
            }
            // Server container
            case 4:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof EntityPlayer)
                {
                    ply = (EntityPlayer) e;
                    EntityRegistry2.PlayerTracker c = EntityRegistry2.getProfile(ply);
                    if (c.hasOwner())
                        return new StatsContainer(c);
                }
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Returns the screen matching each id in getServerGuiElement, or null when the lookup fails.
     */
    @Override public Object getClientGuiElement(int i, EntityPlayer ply, World world, int x, int y, int z)
    {
        switch (i)
        {
            case 0:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof FriendsEntity)
                {
                    FriendsEntity entity = (FriendsEntity) e;
                    // Syncs the entity before the screen and its container are built.
                    entity.sync();
                    return new SkillScreen(entity, ply, new SkillContainer(entity,
                            ply));
                }
                break;
            }
            case 1:
            {
                BlockPos pos = new BlockPos(x, y, z);
                TileEntity tile = world.func_175625_s(pos);
                if (tile instanceof AccessHolder)
                {
                    AccessHolder tileD = (AccessHolder) tile;
                    return new TileGui(tileD, ply);
                }
                break;
            }
            case 2:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof EntityPlayer)
                {
                    ply = (EntityPlayer) e;
                    // Builds a fresh PlayerProxy for the looked-up player and checks no profile
                    // owner.
                    return new ProxyGui(ply,
                            new ProxyContainer(new PlayerProxy(ply), ply));
                }
                break;
            }
            case 3:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof EntityPlayer)
                {
                    ply = (EntityPlayer) e;
                    EntityRegistry2.PlayerTracker c = EntityRegistry2.getProfile(ply);
                    if (c.hasOwner())
                        return new TrackerGui(new TrackerContainer(c));
                }
                break;
            }
            case 4:
            {
                Entity e = world.func_73045_a(x);
                if (e instanceof EntityPlayer)
                {
                    ply = (EntityPlayer) e;
                    EntityRegistry2.PlayerTracker c = EntityRegistry2.getProfile(ply);
                    if (c.hasOwner())
                        return new StatsGui(new StatsContainer(c));
                }
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * The timer's partial tick value, or 0 before initReflection has read the timer.
     */
    public static float getPartialTicks()
    {
        if (timer != null)
            return timer.field_194147_b;
        return 0.0f;
    }
}
