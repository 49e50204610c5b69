/*
 * Drives the companion screen, a two-page panel: a status column always shown on the left, and on
 * the right either an inventory-style slot grid (page 0) or a skill and ability page (page 1). The
 * constructor snapshots the companion's modes into cached fields. initGui builds every button and
 * the per-skill button pairs. updateScreen then calls setButtonStates on each tick, which compares
 * fresh companion values with the caches and shows or hides buttons only on change, or on every
 * tick while page 1 is open and the companion is available. drawGuiContainerBackgroundLayer paints
 * the panels and bars, and drawScreen builds hover tooltips from the same cached state and grid
 * math.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Clicks only send NetHelper requests or flip pageState; this screen changes no companion state
 * itself, so any change shows up here once the companion's getters report new values to
 * setButtonStates.
 */
public final class SkillGui
   extends BaseContainerScreen<ParentGui> {
   /**
    * The companion shown; the constructor also stores this screen in its gui field, so the two
    * point at each other.
    */
   private Companion friends;
   private EntityPlayer player;
   /**
    * The cached* fields hold the last values passed to setButtonStates, so unchanged states cost
    * no button updates; drawScreen also reads several of them to pick tooltip text.
    */
   private boolean cachedActive;
   private boolean cachedFollowing;
   private byte cachedCombatMode;
   private byte cachedPickupMode;
   private byte cachedUseItemMode;
   private int cachedStage;
   private boolean cachedSkillsUnlocked;
   private boolean cachedAdvanced;
   /**
    * Translated labels, filled in initGui; they are static, so every instance shares them and they
    * are null until the first initGui runs.
    */
   private static String pvpOnText;
   private static String pvpOffText;
   private static String dropText;
   private static String followOnText;
   private static String followOffText;
   private static String useItemOnText;
   private static String useItemOffText;
   private static String useItemBetweenText;
   private static String pickupOnText;
   private static String pickupOffText;
   private static String pickupBetweenText;
   private static String attackOffText;
   private static String attackOnText;
   private static String abApText;
   private static String abStrText;
   private static String abStrTipText;
   private static String abDexText;
   private static String abDexTipText;
   private static String abStaText;
   private static String abStaTipText;
   /**
    * Display names of active skills in active-slot order, rebuilt by refreshSkillButtons and
    * indexed by slot in drawScreen; it must stay in step with skillButtons.
    */
   private static final List<String> skillNames = new ArrayList<>();
   private static final int TOP_HEIGHT = 21;
   private static final int TOTAL_HEIGHT = 21
      + SkillConstants.SKILL_ROWS_HEIGHT;
   /**
    * Both lists are indexed by active-slot number, not by position in MOVES.SKILL; initGui clears
    * and refills them, and refreshSkillButtons reads them by the same slot count.
    */
   private static final List<GuiButtonImage> skillButtons = new ArrayList<>();
   private static final List<GuiButtonImage> skillToggleButtons = new ArrayList<>();
   private static GuiButtonImage pvpOnButton = null;
   private static GuiButtonImage pvpOffButton = null;
   private static GuiButtonImage dropButton = null;
   private static GuiButtonImage followOnButton = null;
   private static GuiButtonImage followOffButton = null;
   private static GuiButtonImage pickupButton0 = null;
   private static GuiButtonImage pickupButton1 = null;
   private static GuiButtonImage pickupButton2 = null;
   private static GuiButtonImage attackButton0 = null;
   private static GuiButtonImage attackButton1 = null;
   private static GuiButtonImage attackButton2 = null;
   private static GuiButtonImage useItemButton0 = null;
   private static GuiButtonImage useItemButton1 = null;
   private static GuiButtonImage stageButton0 = null;
   private static GuiButtonImage stageButton1 = null;
   private static GuiButtonImage skillLevelButtonA = null;
   private static GuiButtonImage skillLevelButtonB = null;
   private static GuiButtonImage skillLevelButtonC = null;
   private static GuiButtonImage infoButtonA = null;
   private static GuiButtonImage infoButtonB = null;
   private static GuiButtonImage infoButtonC = null;
   /**
    * 0 shows the slot grid and 1 the skill page; any value above 0 counts as the skill page in
    * every check below. The stage buttons copy it into the parent screen.
    */
   public int pageState = 0;
   /**
    * MP value drawn in the bar; kept between frames and moved a little toward the real MP on each
    * frame, and reset to the real MP by the constructor so a new screen does not animate from an
    * old value.
    */
   private static float displayedMp = 0.0F;
   /**
    * Set to 2 by the constructor and again on every updateScreen.
    */
   public static int guiVersion = 0;
   /**
    * Static, so the stage-button callbacks can reach the parent; the most recently built screen
    * overwrites it.
    */
   private static ParentGui parentGui;
   /**
    * Scratch list reused by drawScreen; it is cleared at the start of each call, and tooltip
    * branches test whether it is empty to see if an earlier branch already claimed the mouse.
    */
   private static final List<String> tooltipLines = new ArrayList<>();

   /**
    * Links the companion to this screen, calls isAvailable and reset on it, fixes the panel size
    * at 248 by 208, and fills every cache from the companion so the first unforced setButtonStates
    * sees no spurious change.
    */
   public SkillGui(Companion friends, EntityPlayer player, ParentGui parent) {
      super(parent);
      this.friends = friends;
      friends.gui = this;
      friends.isAvailable();
      friends.reset();
      parentGui = parent;
      parent.pageState = pageState;
      field_146999_f = 248;
      field_147000_g = 208;
      this.player = player;
      cachedActive = friends.isPvpEnabled();
      cachedFollowing = friends.isFollowing();
      cachedCombatMode = friends.getCombatMode();
      cachedPickupMode = friends.getPickupMode();
      cachedUseItemMode = friends.getUseItemMode();
      cachedStage = pageState;
      cachedSkillsUnlocked = friends.areSkillsUnlocked();
      // Matches the rule in setButtonStates: 10 or more AP is the threshold the +10 info buttons
      // use, although there the skill page must also be open.
      cachedAdvanced = friends.getAp() >= 10;
      displayedMp = friends.getMp();
      guiVersion = 2;
   }

   @Override
   public void initGui() {
      int index = 0;
      // left and top centre the panel: half of what is left when the panel size set in the
      // constructor is subtracted from field_146294_l and field_146295_m; every button position
      // below is an offset from them.
      int left = (field_146294_l - field_146999_f) / 2;
      int top = (field_146295_m - field_147000_g) / 2;
      // pvpOnButton and pvpOffButton sit at the same spot and send the same toggle request;
      // setButtonStates keeps exactly one of them active, so the icon reflects the current PvP
      // flag.
      pvpOnButton = new PageButton(this, index++, left + 20, top + 104, 15, 15, 177, 30, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendPvpToggle(SkillGui.this.friends.func_145782_y());
         }
      };
      pvpOffButton = new PageButton(this, index++, left + 20, top + 104, 15, 15, 191, 30, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendPvpToggle(SkillGui.this.friends.func_145782_y());
         }
      };
      // Drawn above the panel's top edge (top - 13), next to the page tabs; setButtonStates keeps
      // it active only on page 0.
      dropButton = new PageButton(this, index++, left + 224, top - 13, 15, 15, 205, 30, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            // Calls func_174888_l on the companion's world handle before sending the drop request
            // to the server.
            SkillGui.this.friends.getWorldHandle().func_174888_l();
            NetHelper.sendDrop(SkillGui.this.friends.func_145782_y());
         }
      };
      // Follow pair, same pattern as the PvP pair: one spot, one shared request, and
      // setButtonStates decides which image is active.
      followOnButton = new PageButton(this, index++, left + 34, top + 104, 15, 15, 177, 58, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendFollow(SkillGui.this.friends.func_145782_y());
         }
      };
      followOffButton = new PageButton(this, index++, left + 34, top + 104, 15, 15, 191, 58, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendFollow(SkillGui.this.friends.func_145782_y());
         }
      };
      // Three buttons stacked at one spot; setButtonStates activates the one whose number equals
      // cachedCombatMode (0, 1 or 2), and all three send the same request.
      pickupButton0 = new PageButton(this, index++, left + 13, top + 118, 15, 15, 219, 58, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendPickup(SkillGui.this.friends.func_145782_y());
         }
      };
      pickupButton1 = new PageButton(this, index++, left + 13, top + 118, 15, 15, 205, 58, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendPickup(SkillGui.this.friends.func_145782_y());
         }
      };
      pickupButton2 = new PageButton(this, index++, left + 13, top + 118, 15, 15, 233, 58, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendPickup(SkillGui.this.friends.func_145782_y());
         }
      };
      // Three stacked buttons whose visibility follows cachedPickupMode in setButtonStates, each
      // sending the attack request.
      attackButton0 = new PageButton(this, index++, left + 41, top + 118, 15, 15, 191, 86, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendAttack(SkillGui.this.friends.func_145782_y());
         }
      };
      attackButton1 = new PageButton(this, index++, left + 41, top + 118, 15, 15, 177, 86, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendAttack(SkillGui.this.friends.func_145782_y());
         }
      };
      attackButton2 = new PageButton(this, index++, left + 41, top + 118, 15, 15, 205, 86, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendAttack(SkillGui.this.friends.func_145782_y());
         }
      };
      // Two stacked buttons chosen by cachedUseItemMode being 0 or 1.
      useItemButton0 = new PageButton(this, index++, left + 27, top + 118, 15, 15, 219, 86, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendUseItem(SkillGui.this.friends.func_145782_y());
         }
      };
      useItemButton1 = new PageButton(this, index++, left + 27, top + 118, 15, 15, 233, 86, 14, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            NetHelper.sendUseItem(SkillGui.this.friends.func_145782_y());
         }
      };
      // Page switch pair: stageButton0 shows on page 0 and moves to page 1, stageButton1 the
      // reverse. Both refresh the skill buttons at once rather than waiting for the next tick's
      // setButtonStates, then copy the page into the parent.
      stageButton0 = new PageButton(this, index++, left + 26, top + 192, 19, 9, 187, 114, 8, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            SkillGui.this.pageState = 1;
            SkillGui.this.refreshSkillButtons();
            ParentGui parent = SkillGui.parentGui;
            parent.pageState = 1;
         }
      };
      stageButton1 = new PageButton(this, index++, left + 26, top + 192, 19, 9, 205, 114, 8, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            SkillGui.this.pageState = 0;
            SkillGui.this.refreshSkillButtons();
            ParentGui parent = SkillGui.parentGui;
            parent.pageState = 0;
         }
      };
      // Three +1 buttons, one per ability at x offsets 102, 140 and 178, sending ability numbers
      // 0, 1 and 2; the click is dropped unless skills are unlocked at that moment, even if the
      // button is still shown.
      skillLevelButtonA = new PageButton(this, index++, left + 102, top + 19, 11, 11, 177, 114, 10, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            if (SkillGui.this.friends.areSkillsUnlocked()) {
               NetHelper.sendSkillLevel(SkillGui.this.friends.func_145782_y(), 0);
            }

         }
      };
      skillLevelButtonB = new PageButton(this, index++, left + 140, top + 19, 11, 11, 177, 114, 10, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            if (SkillGui.this.friends.areSkillsUnlocked()) {
               NetHelper.sendSkillLevel(SkillGui.this.friends.func_145782_y(), 1);
            }

         }
      };
      skillLevelButtonC = new PageButton(this, index++, left + 178, top + 19, 11, 11, 177, 114, 10, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            if (SkillGui.this.friends.areSkillsUnlocked()) {
               NetHelper.sendSkillLevel(SkillGui.this.friends.func_145782_y(), 2);
            }

         }
      };
      // The +10 buttons one row below the +1 buttons; they share the same ability numbers and the
      // same unlock check, but setButtonStates only shows them when AP is 10 or more.
      infoButtonA = new PageButton(this, index++, left + 102, top + 31, 11, 11, 177, 114, 10, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            if (SkillGui.this.friends.areSkillsUnlocked()) {
               NetHelper.sendSkillInfo(SkillGui.this.friends.func_145782_y(), 0);
            }

         }
      };
      infoButtonB = new PageButton(this, index++, left + 140, top + 31, 11, 11, 177, 114, 10, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            if (SkillGui.this.friends.areSkillsUnlocked()) {
               NetHelper.sendSkillInfo(SkillGui.this.friends.func_145782_y(), 1);
            }

         }
      };
      infoButtonC = new PageButton(this, index++, left + 178, top + 31, 11, 11, 177, 114, 10, DrawUtil.TEXTURE) {
         @Override
         public void onClick() {
            if (SkillGui.this.friends.areSkillsUnlocked()) {
               NetHelper.sendSkillInfo(SkillGui.this.friends.func_145782_y(), 2);
            }

         }
      };
      // Clearing first keeps slots from an earlier initGui (for example after a resize) from
      // piling up, since these lists are static.
      skillButtons.clear();
      skillToggleButtons.clear();
      // With MOVES null no skill buttons are built and both lists stay empty.
      if (this.friends.MOVES != null) {
         List skillList = this.friends.MOVES.SKILL;
         int baseX = SkillConstants.SKILL_START_X;
         int baseY = SkillConstants.SKILL_START_Y;
         int texOriginX = 108;
         int texOriginY = 112;
         int texToggleX = 88;
         int slotIndex = 0;
         int skillCount = skillList.size();

         // Only entries whose definition is active get a grid slot, so slot numbers are dense even
         // when inactive entries sit between them in MOVES.SKILL.
         for(int i = 0; i < skillCount; ++i) {
            if (((SkillConstants.SkillEntry)skillList.get(i)).definition.active) {
               // setId keeps the list index for network messages and lookups, while activeSlot
               // decides screen position; with entries 0 and 2 active and 1 inactive, entry 2 gets
               // slot 1 but still sends 2.
               int setId = i;
               int activeSlot = slotIndex++;
               // Three slots per row: slot 4 lands in column 4 % 3 = 1 and row 4 / 3 = 1, so it is
               // offset by one SKILL_STEP_X and one SKILL_STEP_Y from the start.
               int offsetX = baseX + SkillConstants.SKILL_STEP_X * (activeSlot % 3);
               int offsetY = baseY + SkillConstants.SKILL_STEP_Y * (activeSlot / 3);
               int buttonY = top + offsetY + 4;
               // Level-up button drawn 22 pixels right of the skill icon and 4 below its top; its
               // texture arguments are zero because func_191745_a below draws it from the texture
               // column at x 108.
               PageButton useButton = new PageButton(this, index++, left + offsetX + 22, buttonY, 21, 11, 0, 0, 0) {
                  // Anonymous-class fields capture the list index and base Y so each button keeps
                  // its own values after the loop moves on.
                  public int skillIndex = setId;
                  public final int yBase = buttonY;

                  @Override
                  public void onClick() {
                     NetHelper.sendSkillCast(SkillGui.this.friends.func_145782_y(), this.skillIndex);
                  }

                  // Redrawn each frame: it re-reads the entry by list index, resets Y from yBase,
                  // recomputes the hover flag against the new position, then chooses a texture
                  // row, so layout follows level changes without rebuilding buttons.
                  public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
                     if (this.field_146125_m) {
                        SkillConstants.SkillEntry entry = SkillGui.this.friends.MOVES.SKILL.get(this.skillIndex);
                        if (entry != null) {
                           // Raised while the toggle button is shown below it
                           int yOffset = this.yBase + (!entry.definition.toggleable || entry.level <= 0 || entry.getNextLevel() == null ? 0 : -6);
                           this.setY(yOffset);
                           this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
                           // Texture row is additive: from 112, +10 when hovered, +20 when
                           // field_146124_l is set, +40 once the skill has a level; a hovered,
                           // set, levelled button uses row 112 + 10 + 20 + 40 = 182.
                           int vOffset = texOriginY;
                           if (this.field_146123_n) {
                              vOffset += 10;
                           }

                           if (this.field_146124_l) {
                              vOffset += 20;
                           }

                           if (entry.level > 0) {
                              vOffset += 40;
                           }

                           GuiHelper.bindTexture(DrawUtil.TEXTURE);
                           GlStateManager.func_179097_i();
                           DrawUtil.drawTexture(this.field_146128_h, this.field_146129_i, texOriginX, vOffset, this.field_146120_f, this.field_146121_g);
                           GlStateManager.func_179126_j();
                        }
                     }
                  }
               };
               skillButtons.add(useButton);
               field_146292_n.add(useButton);
               // Toggle button starts at Y 0 because its draw method always overwrites Y from
               // yBase before drawing.
               PageButton toggleButton = new PageButton(this, index++, left + offsetX + 22, 0, 21, 11, 0, 0, 0) {
                  public int skillIndex = setId;
                  public final int yBase = buttonY;

                  @Override
                  public void onClick() {
                     NetHelper.sendSkillToggle(SkillGui.this.friends.func_145782_y(), this.skillIndex);
                  }

                  public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
                     if (this.field_146125_m) {
                        SkillConstants.SkillEntry entry = SkillGui.this.friends.MOVES.SKILL.get(this.skillIndex);
                        if (entry != null) {
                           // Moved down 6 when the skill has a level and another level remains; in
                           // that case the use button may move up 6, so the two split the slot
                           // height.
                           int yOffset = this.yBase + (entry.level > 0 && entry.getNextLevel() != null ? 6 : 0);
                           this.setY(yOffset);
                           this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
                           int vOffset = texOriginY;
                           if (this.field_146123_n) {
                              vOffset += 10;
                           }

                           // +20 on the texture row once isMaxLevel is true, using the column at x
                           // 88 instead of 108.
                           if (entry.isMaxLevel()) {
                              vOffset += 20;
                           }

                           GuiHelper.bindTexture(DrawUtil.TEXTURE);
                           GlStateManager.func_179097_i();
                           DrawUtil.drawTexture(this.field_146128_h, this.field_146129_i, texToggleX, vOffset, this.field_146120_f, this.field_146121_g);
                           GlStateManager.func_179126_j();
                        }
                     }
                  }
               };
               skillToggleButtons.add(toggleButton);
               field_146292_n.add(toggleButton);
            }
         }
      }

      // Translation happens on each initGui, so labels follow a language change the next time the
      // screen is built.
      pvpOnText = GuiHelper.translate("gui.kemo.pvp.on");
      pvpOffText = GuiHelper.translate("gui.kemo.pvp.off");
      dropText = GuiHelper.translate("gui.kemo.drop");
      followOnText = GuiHelper.translate("gui.kemo.follow.on");
      followOffText = GuiHelper.translate("gui.kemo.follow.off");
      useItemOnText = GuiHelper.translate("gui.kemo.useitem.on");
      useItemOffText = GuiHelper.translate("gui.kemo.useitem.off");
      useItemBetweenText = GuiHelper.translate("gui.kemo.useitem.between");
      pickupOnText = GuiHelper.translate("gui.kemo.pickup.on");
      pickupOffText = GuiHelper.translate("gui.kemo.pickup.off");
      pickupBetweenText = GuiHelper.translate("gui.kemo.pickup.between");
      attackOffText = GuiHelper.translate("gui.kemo.attack.off");
      attackOnText = GuiHelper.translate("gui.kemo.attack.on");
      abApText = GuiHelper.translate("gui.kemo.ab.ap");
      abStrText = GuiHelper.translate("gui.kemo.ab.str");
      abStrTipText = GuiHelper.translate("gui.kemo.ab.str.tip");
      abDexText = GuiHelper.translate("gui.kemo.ab.dex");
      abDexTipText = GuiHelper.translate("gui.kemo.ab.dex.tip");
      abStaText = GuiHelper.translate("gui.kemo.ab.sta");
      abStaTipText = GuiHelper.translate("gui.kemo.ab.sta.tip");
      // The skill buttons were added straight to field_146292_n above, while these 21 go through
      // addButton.
      addButton(pvpOnButton);
      addButton(pvpOffButton);
      addButton(dropButton);
      addButton(followOnButton);
      addButton(followOffButton);
      addButton(pickupButton0);
      addButton(pickupButton1);
      addButton(pickupButton2);
      addButton(attackButton0);
      addButton(attackButton1);
      addButton(attackButton2);
      addButton(useItemButton0);
      addButton(useItemButton1);
      addButton(stageButton0);
      addButton(stageButton1);
      addButton(skillLevelButtonA);
      addButton(skillLevelButtonB);
      addButton(skillLevelButtonC);
      addButton(infoButtonA);
      addButton(infoButtonB);
      addButton(infoButtonC);
      // Forced pass so every button starts in the state matching the cached values, whatever they
      // were before.
      this.setButtonStates(true);
   }

   @Override
   public void updateScreen() {
      guiVersion = 2;
      if (this.pageState > 0 && this.friends.isAvailable()) {
         this.setButtonStates(true);
      } else {
         this.setButtonStates(false);
      }

      parentGui.onSkillChanged();
   }

   @Override
   public void setButtonStates(boolean force) {
      if (force || this.friends.isPvpEnabled() != this.cachedActive) {
         this.cachedActive = this.friends.isPvpEnabled();
         this.setButtonActive(pvpOnButton, this.cachedActive);
         this.setButtonActive(pvpOffButton, !this.cachedActive);
      }

      if (force || this.friends.isFollowing() != this.cachedFollowing) {
         this.cachedFollowing = this.friends.isFollowing();
         this.setButtonActive(followOnButton, this.cachedFollowing);
         this.setButtonActive(followOffButton, !this.cachedFollowing);
      }

      // Combat mode selects among pickupButton0..2; a mode outside 0 to 2 leaves all three
      // inactive.
      if (force || this.friends.getCombatMode() != this.cachedCombatMode) {
         this.cachedCombatMode = this.friends.getCombatMode();
         this.setButtonActive(pickupButton0, this.cachedCombatMode == 0);
         this.setButtonActive(pickupButton1, this.cachedCombatMode == 1);
         this.setButtonActive(pickupButton2, this.cachedCombatMode == 2);
      }

      // Pickup mode selects among attackButton0..2, with the same 0 to 2 rule.
      if (force || this.friends.getPickupMode() != this.cachedPickupMode) {
         this.cachedPickupMode = this.friends.getPickupMode();
         this.setButtonActive(attackButton0, this.cachedPickupMode == 0);
         this.setButtonActive(attackButton1, this.cachedPickupMode == 1);
         this.setButtonActive(attackButton2, this.cachedPickupMode == 2);
      }

      if (force || this.friends.getUseItemMode() != this.cachedUseItemMode) {
         this.cachedUseItemMode = this.friends.getUseItemMode();
         this.setButtonActive(useItemButton0, this.cachedUseItemMode == 0);
         this.setButtonActive(useItemButton1, this.cachedUseItemMode == 1);
      }

      // Page change: on page 0 (or any value at or below 0) stageButton0 and the drop button are
      // shown; otherwise stageButton1 is shown and drop is hidden.
      if (force || this.pageState != this.cachedStage) {
         this.cachedStage = this.pageState;
         boolean stageFallback = this.cachedStage <= 0;
         this.setButtonActive(stageButton0, stageFallback);
         this.setButtonActive(stageButton1, !stageFallback);
         this.setButtonActive(dropButton, stageFallback);
      }

      // Stored in cachedSkillsUnlocked, which drawScreen reads for the +1 tooltips, so those
      // tooltips also need the skill page to be open.
      boolean skillsUnlocked = this.pageState > 0 && this.friends.areSkillsUnlocked();
      if (force || skillsUnlocked != this.cachedSkillsUnlocked) {
         this.cachedSkillsUnlocked = skillsUnlocked;
         this.setButtonActive(skillLevelButtonA, this.cachedSkillsUnlocked);
         this.setButtonActive(skillLevelButtonB, this.cachedSkillsUnlocked);
         this.setButtonActive(skillLevelButtonC, this.cachedSkillsUnlocked);
      }

      // 10 AP and the skill page are both needed; the result goes to cachedAdvanced, which gates
      // the +10 tooltips.
      boolean infoActive = this.pageState > 0 && this.friends.getAp() >= 10;
      if (force || infoActive != this.cachedAdvanced) {
         this.cachedAdvanced = infoActive;
         this.setButtonActive(infoButtonA, this.cachedAdvanced);
         this.setButtonActive(infoButtonB, this.cachedAdvanced);
         this.setButtonActive(infoButtonC, this.cachedAdvanced);
      }

      if (force) {
         this.refreshSkillButtons();
      }

   }

   @Override
   public void refreshSkillButtons() {
      if (this.friends.MOVES != null) {
         // Rebuilt from scratch; with MOVES null it is left untouched and may hold names from an
         // earlier call.
         skillNames.clear();
         List skillList = this.friends.MOVES.SKILL;
         int activeSlot = 0;
         int count = skillList.size();

         for(int i = 0; i < count; ++i) {
            SkillConstants.SkillEntry entry = (SkillConstants.SkillEntry)skillList.get(i);
            if (entry.definition.active) {
               int slot = activeSlot++;
               // Name comes from the translation key of the entry's current level, so it changes
               // as the skill levels up.
               String nameKey = SkillConstants.getNameKey(entry.getCurrentLevel());
               String name = GuiHelper.translate(nameKey);
               skillNames.add(name);
               GuiButtonImage skillButton = skillButtons.get(slot);
               // The level-up button is shown only on the skill page while a next level exists;
               // whether it is enabled then depends on canAfford, which drawScreen later reads to
               // choose between the AP line and the requirement line.
               boolean hasNextLevel = this.pageState > 0 && entry.getNextLevel() != null;
               this.setButtonActive(skillButton, hasNextLevel);
               if (hasNextLevel) {
                  this.setButtonEnabled(skillButton, this.friends.canAfford(entry));
               }

               GuiButtonImage toggleButton = skillToggleButtons.get(slot);
               // Toggle shows only for toggleable skills with at least one level, and visibility
               // and enabled state are set from the same flag.
               boolean toggleEnabled = this.pageState > 0 && entry.definition.toggleable && entry.level > 0;
               this.setButtonActive(toggleButton, toggleEnabled);
               this.setButtonEnabled(toggleButton, toggleEnabled);
            }
         }
      }

   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      float n = 1.0F;
      GlStateManager.func_179131_c(n, n, n, 1.0F);
      GuiHelper.bindTexture(DrawUtil.TEXTURE);
      int left = (field_146294_l - field_146999_f) / 2;
      int top = (field_146295_m - field_147000_g) / 2;
      int textureY = 0;
      textureY += 73;
      // Left column backing panel, 62 by 192, with header strips, bar frames and icon tiles laid
      // out on top of it by the calls that follow.
      DrawUtil.drawPanel(left + 4, top + 4, 62, 192);
      DrawUtil.drawTexture(left + 3, top - 9, 0, 51, 29, 12);
      DrawUtil.drawTexture(left + 37, top - 9, 30, 51, 29, 12);
      DrawUtil.drawTexture(left + 13, top + 5, 143, 229, 43, 12);
      DrawUtil.drawTexture(left + 9, top + 87, 139, 241, 57, 15);
      DrawUtil.drawPanel(90, 52, left + 4 + 5, top + 4 + 19, 52, 58);
      DrawUtil.drawTexture(left + 17, top + 135, 0, 33, 36, 18);
      DrawUtil.drawTexture(left + 8, top + 155, 36, 33, 36, 18);
      DrawUtil.drawTexture(left + 8, top + 173, 72, 33, 36, 18);
      DrawUtil.drawTexture(left + 44, top + 155, 108, 33, 18, 18);
      DrawUtil.drawTexture(left + 44, top + 173, 126, 33, 18, 18);
      int height;
      int row;
      int skillCount;
      // Skill page branch: panel height depends on how many groups of three MOVES holds.
      if (this.pageState > 0) {
         height = 0;
         height += 7;
         int rowCount = 1;
         if (this.friends.MOVES != null) {
            row = this.friends.MOVES.size();
            skillCount = 3;

            // Counts one extra row per started group of three: with size 5 the loop runs at i = 5
            // and i = 2, so rowCount goes from 1 to 3, then becomes 24.
            for(int i = row; i > 0; i -= skillCount) {
               ++rowCount;
            }

            rowCount *= 8;
         }

         // Adds 4 per step for rowCount + 1 steps: with rowCount 24 that is 7 + 4 × 25 = 107
         // pixels; with MOVES null rowCount stays 1 and the height is 7 + 4 × 2 = 15.
         row = 4;

         for(skillCount = rowCount; skillCount >= 0; --skillCount) {
            height += row;
         }

         DrawUtil.drawPanel(left + 75, top + 4, 168, height);
         DrawUtil.drawTexture(left + 80, top + 9, 139, 213, 50, 8);
         // Alpha pulses around 255, offset by 255 × 0.4 times the sine of field_70173_aa × 0.15,
         // so the AP bar overlay throbs as that value advances.
         int alpha = 255 - (int)(255.0D * (Math.sin(this.friends.field_70173_aa * 0.15) * 0.4D));
         // AP bar fill width comes from MathUtil.scale with the AP value, 198 and 50, drawn over
         // the empty bar at the same spot.
         DrawUtil.drawTexture(left + 80, top + 9, 139, 221, MathUtil.scale(this.friends.getAp(), 198, 50), 8, 256, 256, alpha, alpha, alpha, 255);
         DrawUtil.drawTexture(left + 80, top + 20, 177, 135, 21, 21);
         DrawUtil.drawTexture(left + 118, top + 20, 198, 135, 21, 21);
         DrawUtil.drawTexture(left + 156, top + 20, 177, 156, 21, 21);
         // Icon frames use the same active-slot grid math as initGui and drawScreen, so frames,
         // buttons and tooltip areas line up; the icon inside comes from the current level's
         // texture rectangle.
         if (this.friends.MOVES != null) {
            row = SkillConstants.SKILL_START_X;
            skillCount = SkillConstants.SKILL_START_Y;
            int slotIndex = 0;
            int count = this.friends.MOVES.SKILL.size();

            for(int i = 0; i < count; ++i) {
               SkillConstants.SkillEntry entry = this.friends.MOVES.SKILL.get(i);
               if (entry.definition.active) {
                  int slot = slotIndex++;
                  int offsetX = row + SkillConstants.SKILL_STEP_X * (slot % 3);
                  int offsetY = skillCount + SkillConstants.SKILL_STEP_Y * (slot / 3);
                  DrawUtil.drawTexture(left + offsetX, top + offsetY, 198, 156, 21, 21);
                  DrawUtil.drawTexture(left + offsetX + 3, top + offsetY + 3, entry.getCurrentLevel().texX, entry.getCurrentLevel().texY, entry.getCurrentLevel().texW, entry.getCurrentLevel().texH);
               }
            }
         }
      } else {
         // Slot grid branch: 144 pixels base plus 18 per companion skill row; with getSkillRows()
         // of 2 the panel is 180 tall.
         height = 0;
         height += 144;
         height += this.friends.getSkillRows() * 18;
         DrawUtil.drawPanel(left + 75, top + 4, 168, height);
         int slotY = 7;
         int slotStep = 18;

         // Draws 3 + getSkillRows() rows of 9 slots, 18 pixels apart from Y 7; with 2 skill rows
         // the five rows end at slotY 97.
         for(int rowIter = 3 + this.friends.getSkillRows() - 1; rowIter >= 0; --rowIter) {
            for(int xIter = 8; xIter >= 0; --xIter) {
               DrawUtil.drawSlot(left + 78 + xIter * 18, top + slotY);
            }

            slotY += slotStep;
         }

         // A 6-pixel gap, then three more rows of 9; with slotY 97 they sit at 103, 121 and 139,
         // leaving playerSlotY at 157.
         int playerSlotY = slotY + 6;
         int playerSlotStep = 18;

         for(int rowIter = 2; rowIter >= 0; --rowIter) {
            for(int xIter = 8; xIter >= 0; --xIter) {
               DrawUtil.drawSlot(left + 78 + xIter * 18, top + playerSlotY);
            }

            playerSlotY += playerSlotStep;
         }

         // One last row of 9 after another 6-pixel gap, at 163 in the same example.
         int hotbarY = playerSlotY + 6;
         int hotbarStep = 18;

         for(int xIter = 8; xIter >= 0; --xIter) {
            DrawUtil.drawSlot(left + 78 + xIter * 18, top + hotbarY);
         }
      }

      int tabIconHeight = DrawUtil.TAB_ICON_HEIGHT;
      // With a skill tab present an extra tab piece is drawn and the icon uses TAB_SELECTED_HEIGHT
      // instead of TAB_ICON_HEIGHT.
      if (DrawUtil.hasSkillTab(this.friends)) {
         DrawUtil.drawTexture(left + 25, top - 3 + DrawUtil.TAB_OFFSET_Y, DrawUtil.TAB_WIDTH, DrawUtil.TAB_ICON_HEIGHT, DrawUtil.TAB_HEIGHT, DrawUtil.TAB_OFFSET_Y);
         tabIconHeight = DrawUtil.TAB_SELECTED_HEIGHT;
      }

      DrawUtil.drawTexture(left + 25, top - 3 + DrawUtil.TAB_OFFSET_Y + DrawUtil.getActiveTabShift(this.friends), DrawUtil.TAB_WIDTH, tabIconHeight + DrawUtil.getActiveTabShift(this.friends), DrawUtil.TAB_HEIGHT, DrawUtil.getTabIconShift(this.friends));
      DrawUtil.drawTexture(left + 42, top - 3 + DrawUtil.TAB_OFFSET_Y + DrawUtil.getTabShift(this.friends), DrawUtil.TAB_WIDTH, DrawUtil.SECOND_TAB_Y + DrawUtil.getTabShift(this.friends), DrawUtil.TAB_HEIGHT, DrawUtil.getTabLabelShift(this.friends));
      if (this.friends.hasNotification()) {
         DrawUtil.drawTexture(left + 15, top + 7, 238, 0, 5, 5);
      }

      DrawUtil.drawTexture(left + 11, top + 88, 177, DrawUtil.getBarTexY(this.friends), MathUtil.scale(this.friends.getHp(), this.friends.getMaxHp(), 48), 8);
      // displayedMp is static and moved toward getMp by MathUtil.lerp with 0.05 on every frame, so
      // the MP bar keeps its position between frames and between screens until the constructor
      // resets it.
      displayedMp = MathUtil.lerp(displayedMp, this.friends.getMp(), 0.05F);
      DrawUtil.drawTexture(left + 11, top + 99, 177, 24, MathUtil.scale(displayedMp, this.friends.getMaxMp(), 48), 3);
      row = left + 35;
      skillCount = top + 82;
      // The companion model is drawn at left + 35, top + 82 with size 38; the last two offsets
      // come from the mouse position so the model turns with the cursor.
      DrawUtil.drawEntity(row, skillCount, 38, row - mouseX, skillCount / 2 - mouseY, this.friends, false);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      tooltipLines.clear();
      // Level, name and experience tooltip; the experience cap is MathUtil.getExpForLevel of the
      // current level.
      if (this.func_146978_c(13, 5, 9, 11, mouseX, mouseY)) {
         tooltipLines.add("Lv." + this.friends.getLevel() + " " + this.friends.func_70005_c_() + " " + this.friends.getExp() + "/" + MathUtil.getExpForLevel(this.friends.getLevel()) + " Exp");
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(9, 87, 48, 10, mouseX, mouseY)) {
         tooltipLines.add((int)this.friends.getHp() + "/" + (int)this.friends.getMaxHp() + " Hp");
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(25, 5, 13, 9, mouseX, mouseY)) {
         tooltipLines.add(this.friends.getFood() + "/" + this.friends.getMaxFood() + " Food");
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(41, 5, 13, 9, mouseX, mouseY)) {
         tooltipLines.add(this.friends.getMood() + "/30 Mood");
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(11, 99, 48, 3, mouseX, mouseY)) {
         tooltipLines.add(this.friends.getMp() + "/" + this.friends.getMaxMp() + " Mp");
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(20, 104, 14, 14, mouseX, mouseY)) {
         tooltipLines.add(this.friends.isPvpEnabled() ? pvpOnText : pvpOffText);
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(13, 118, 14, 14, mouseX, mouseY)) {
         String useItemText;
         // Text here follows cachedCombatMode: 1 gives the use-item on label, 2 the between label,
         // anything else the off label.
         switch(this.cachedCombatMode) {
         case 1:
            useItemText = useItemOnText;
            break;
         case 2:
            useItemText = useItemBetweenText;
            break;
         default:
            useItemText = useItemOffText;
         }

         tooltipLines.add(useItemText);
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(34, 104, 14, 14, mouseX, mouseY)) {
         tooltipLines.add(this.friends.isFollowing() ? followOnText : followOffText);
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(27, 118, 14, 14, mouseX, mouseY)) {
         String attackText;
         // This area's text follows cachedUseItemMode: 1 gives the attack on label, anything else
         // the off label.
         switch(this.cachedUseItemMode) {
         case 1:
            attackText = attackOnText;
            break;
         default:
            attackText = attackOffText;
         }

         tooltipLines.add(attackText);
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.pageState <= 0 && this.func_146978_c(224, -13, 14, 14, mouseX, mouseY)) {
         tooltipLines.add(dropText);
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.func_146978_c(41, 118, 14, 14, mouseX, mouseY)) {
         String pickupText;
         // The pickup label here follows cachedPickupMode with the same 1, 2, other mapping.
         switch(this.cachedPickupMode) {
         case 1:
            pickupText = pickupOnText;
            break;
         case 2:
            pickupText = pickupBetweenText;
            break;
         default:
            pickupText = pickupOffText;
         }

         tooltipLines.add(pickupText);
         this.func_146283_a(tooltipLines, mouseX, mouseY);
      } else if (this.pageState > 0) {
         // Arrow alternates every 20 ticks
         String separator = this.friends.field_70173_aa % 40 / 20 != 0 ? " -> " : " >  ";
         // Skill page areas: AP bar, then the three ability icons, then +1 and +10 previews, each
         // preview gated by the unlock and AP caches from the last setButtonStates.
         if (this.func_146978_c(80, 9, 50, 8, mouseX, mouseY)) {
            tooltipLines.add(abApText + " : " + this.friends.getAp());
            this.func_146283_a(tooltipLines, mouseX, mouseY);
         } else if (this.func_146978_c(80, 20, 21, 21, mouseX, mouseY)) {
            String line = abStrText;
            int bonus = this.friends.getStr();
            // The bonus is appended only when positive, so a zero or negative value shows the bare
            // label.
            if (bonus > 0) {
               line = line + " +" + bonus;
            }

            tooltipLines.add(line);
            tooltipLines.add(abStrTipText);
            this.func_146283_a(tooltipLines, mouseX, mouseY);
         } else if (this.func_146978_c(118, 20, 21, 21, mouseX, mouseY)) {
            String line = abDexText;
            int bonus = this.friends.getDex();
            if (bonus > 0) {
               line = line + " +" + bonus;
            }

            tooltipLines.add(line);
            tooltipLines.add(abDexTipText);
            this.func_146283_a(tooltipLines, mouseX, mouseY);
         } else if (this.func_146978_c(156, 20, 21, 21, mouseX, mouseY)) {
            String line = abStaText;
            int bonus = this.friends.getSta();
            if (bonus > 0) {
               line = line + " +" + bonus;
            }

            tooltipLines.add(line);
            tooltipLines.add(abStaTipText);
            this.func_146283_a(tooltipLines, mouseX, mouseY);
         } else if (this.cachedSkillsUnlocked) {
            if (this.func_146978_c(103, 20, 11, 11, mouseX, mouseY)) {
               tooltipLines.add(" + 1");
               int ap = this.friends.getAp();
               tooltipLines.add("AP: " + ap + separator + (ap - 1));
               int stat = this.friends.getStr();
               tooltipLines.add("Str: " + stat + separator + (stat + 1));
               this.func_146283_a(tooltipLines, mouseX, mouseY);
            } else if (this.func_146978_c(142, 20, 11, 11, mouseX, mouseY)) {
               tooltipLines.add(" + 1");
               int ap = this.friends.getAp();
               tooltipLines.add("AP: " + ap + separator + (ap - 1));
               int stat = this.friends.getDex();
               tooltipLines.add("Dex: " + stat + separator + (stat + 1));
               this.func_146283_a(tooltipLines, mouseX, mouseY);
            } else if (this.func_146978_c(179, 20, 11, 11, mouseX, mouseY)) {
               tooltipLines.add(" + 1");
               int ap = this.friends.getAp();
               tooltipLines.add("AP: " + ap + separator + (ap - 1));
               int stat = this.friends.getSta();
               tooltipLines.add("Sta: " + stat + separator + (stat + 1));
               this.func_146283_a(tooltipLines, mouseX, mouseY);
            } else if (this.cachedAdvanced) {
               if (this.func_146978_c(103, 32, 11, 11, mouseX, mouseY)) {
                  tooltipLines.add(" + 10");
                  int ap = this.friends.getAp();
                  tooltipLines.add("AP: " + ap + separator + (ap - 10));
                  int stat = this.friends.getStr();
                  tooltipLines.add("Str: " + stat + separator + (stat + 10));
                  this.func_146283_a(tooltipLines, mouseX, mouseY);
               } else if (this.func_146978_c(142, 32, 11, 11, mouseX, mouseY)) {
                  tooltipLines.add(" + 10");
                  int ap = this.friends.getAp();
                  tooltipLines.add("AP: " + ap + separator + (ap - 10));
                  int stat = this.friends.getDex();
                  tooltipLines.add("Dex: " + stat + separator + (stat + 10));
                  this.func_146283_a(tooltipLines, mouseX, mouseY);
               } else if (this.func_146978_c(179, 32, 11, 11, mouseX, mouseY)) {
                  tooltipLines.add(" + 10");
                  int ap = this.friends.getAp();
                  tooltipLines.add("AP: " + ap + separator + (ap - 10));
                  int stat = this.friends.getSta();
                  tooltipLines.add("Sta: " + stat + separator + (stat + 10));
                  this.func_146283_a(tooltipLines, mouseX, mouseY);
               }
            }
         }

         // Skill grid tooltips run only if nothing above claimed the mouse and refreshSkillButtons
         // has filled skillNames; the loop repeats the active-slot math so slotIndex matches both
         // skillNames and skillButtons.
         if (tooltipLines.isEmpty() && this.friends.MOVES != null && !skillNames.isEmpty()) {
            int baseX = SkillConstants.SKILL_START_X;
            int baseY = SkillConstants.SKILL_START_Y;
            int activeSlot = 0;

            for(int i = 0; i < this.friends.MOVES.SKILL.size(); ++i) {
               SkillConstants.SkillEntry entry = this.friends.MOVES.SKILL.get(i);
               if (entry.definition.active) {
                  int slotIndex = activeSlot++;
                  int offsetX = baseX + SkillConstants.SKILL_STEP_X * (slotIndex % 3);
                  int offsetY = baseY + SkillConstants.SKILL_STEP_Y * (slotIndex / 3);
                  if (this.func_146978_c(offsetX, offsetY, 21, 21, mouseX, mouseY)) {
                     // blink is 0 for field_70173_aa modulo 40 in 0 to 19 and 1 for 20 to 39, used
                     // to alternate the level line between "Max" and the number.
                     int blink = this.friends.field_70173_aa % 40 / 20;
                     // With 4 defined levels and level 3, 1 + 3 reaches 4, so the skill counts as
                     // capped; level 0 never counts.
                     boolean atCap = entry.level > 0 && 1 + entry.level >= entry.definition.levels.size();
                     String nameTooltip = skillNames.get(slotIndex);
                     if (entry.definition.showPlus && atCap) {
                        nameTooltip = nameTooltip + " +";
                     }

                     tooltipLines.add(nameTooltip);
                     if (entry.level > 0) {
                        nameTooltip = "- Level: " + (blink != 0 && atCap ? "Max" : entry.level);
                        tooltipLines.add(nameTooltip);
                        // Active skills add MP cost and cooldown after the description; passive
                        // skills show only the description.
                        if (!entry.info.passive) {
                           String descTooltip = this.friends.getSkillDescription(entry, null);
                           if (!descTooltip.isEmpty()) {
                              tooltipLines.add(descTooltip);
                           }

                           nameTooltip = "- MP usage: " + entry.getCurrentLevel().mpCost;
                           tooltipLines.add(nameTooltip);
                           // Cooldown ticks divided by 20 give seconds; subtracting the remainder
                           // modulo 0.01 cuts the value to hundredths, and it prints as an int
                           // when the remainder modulo 0.1 is zero, always followed by the raw
                           // tick count.
                           float cdVal = entry.getCurrentLevel().cooldownTicks / 20.0F;
                           cdVal -= cdVal % 0.01F;
                           nameTooltip = "- CD time: " + (cdVal % 0.1F != 0.0F ? cdVal : (int)cdVal) + "s (" + entry.getCurrentLevel().cooldownTicks + "t)";
                           tooltipLines.add(nameTooltip);
                        } else {
                           String descTooltip = this.friends.getSkillDescription(entry, null);
                           if (!descTooltip.isEmpty()) {
                              tooltipLines.add(descTooltip);
                           }
                        }
                     }

                     this.func_146283_a(tooltipLines, mouseX, mouseY);
                     // Stops at the first slot under the mouse; the icon area is tested before the
                     // level-up button area, which sits 22 to the right.
                     break;
                  }

                  if (this.func_146978_c(offsetX + 22, offsetY + 4, 21, 11, mouseX, mouseY)) {
                     SkillConstants.SkillLevelData next = entry.getNextLevel();
                     if (next != null) {
                        tooltipLines.add("Next Info");
                        // If the level-up button is enabled the AP change is previewed, otherwise
                        // getRequirementSuffix explains what is missing; with 12 AP and a cost of
                        // 5 it reads "- AP: 12 -> 7 (-5)".
                        if (skillButtons.get(slotIndex).field_146124_l) {
                           int ap = this.friends.getAp();
                           tooltipLines.add("- AP: " + ap + separator + (ap - next.apCost) + " (-" + next.apCost + ")");
                        } else {
                           tooltipLines.add("- Required: " + next.apCost + " AP" + this.friends.getRequirementSuffix(entry));
                        }

                        int level = entry.level;
                        tooltipLines.add("- Level: " + level + separator + (level + 1));
                        String description = this.friends.getSkillDescription(entry, next);
                        if (!description.isEmpty()) {
                           tooltipLines.add(description);
                        }

                        if (!entry.info.passive) {
                           int mpUse0 = entry.getCurrentLevel().mpCost;
                           int mpUse1 = next.mpCost;
                           // Signed MP change: current cost 5 and next cost 8 give "- MP usage: 8
                           // (+3)", 8 then 5 gives "(-3)", and equal costs add nothing.
                           int diff = mpUse1 - mpUse0;
                           String mpStr = "- MP usage: " + mpUse1;
                           if (diff != 0) {
                              if (diff > 0) {
                                 mpStr = mpStr + " (+" + diff + ")";
                              } else {
                                 mpStr = mpStr + " (" + diff + ")";
                              }
                           }

                           tooltipLines.add(mpStr);
                           float cd0 = entry.getCurrentLevel().cooldownTicks / 20.0F;
                           cd0 -= cd0 % 0.01F;
                           float cd1 = next.cooldownTicks / 20.0F;
                           cd1 -= cd1 % 0.01F;
                           float cdDiff = cd1 - cd0;
                           // Next cooldown uses the same hundredths cut and int display rule as
                           // the current one, and the difference is shown as an int only when it
                           // is a whole number of seconds.
                           String cdStr = "- CD time: " + (cd1 % 0.1F != 0.0F ? cd1 : (int)cd1) + "s";
                           if (cdDiff != 0.0F) {
                              if (cdDiff > 0.0F) {
                                 cdStr = cdStr + " (+" + (cdDiff % 1.0F != 0.0F ? cdDiff : (int)cdDiff) + "s)";
                              } else {
                                 cdStr = cdStr + " (" + (cdDiff % 1.0F != 0.0F ? cdDiff : (int)cdDiff) + "s)";
                              }
                           }

                           tooltipLines.add(cdStr);
                        }

                        this.func_146283_a(tooltipLines, mouseX, mouseY);
                        break;
                     }
                  }
               }
            }
         }
      }

      // Runs after every tooltip branch, whether or not a tooltip was drawn.
      this.func_191948_b(mouseX, mouseY);
   }
}
