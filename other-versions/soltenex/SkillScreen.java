/*
 * Client screen for a companion entity that switches between an inventory view and a skill view,
 * chosen by skillMode and mirrored into the static SkillContainer.skillMode. initGui builds the
 * fixed control buttons and, for each active skill, a pair of buttons whose lists are
 * index-aligned with the active skills. Each onUpdate calls updateButtons, which compares the
 * companion's live flags and modes with cached copies and changes button visibility only when a
 * value changed or a full refresh is forced. rebuildSkillList refreshes the skill labels and
 * per-skill button states. drawBackground paints the shared left column plus either the skill grid
 * or the slot grid, and drawOverlay builds at most one tooltip by testing hover regions in a fixed
 * priority order. Most clicks send friends.func_145782_y() through PacketHandler rather than
 * changing local state.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Every button reference, label string and skill list is static, so all instances share them, and
 * each initGui run reassigns or clears them. Instance fields hold the companion, the current mode
 * and the cached values that updateButtons compares against.
 */
public final class SkillScreen extends ButtonListener<SkillContainer>{

    /**
     * Companion shown by this screen. The constructor links it back through friends.screen, and
     * every click handler, tooltip and draw call reads from it.
     */
    private Companion friends;
    private EntityPlayer player;

    /**
     * Cached copies of the companion's flags and modes as of the last updateButtons pass. When the
     * live value differs from its copy, the matching buttons change visibility.
     */
    private boolean pvpEnabled;
    private boolean followEnabled;
    private byte dropMode;
    private byte pickupMode;
    private byte attackMode;
    /**
     * Value of skillMode at the last updateButtons pass, so a switch made by the skill-mode
     * buttons is noticed on the next update.
     */
    private int lastSkillMode;
    /**
     * Whether the single-step and ten-step stat buttons are shown. Each is true only in the skill
     * view: the first when isFed() holds, the second when getFullness() is at least 10.
     */
    private boolean apUpgradeable;
    private boolean bigUpgradeable;

    /**
     * Translated strings filled in by initGui and read by drawOverlay. They stay null until the
     * first initGui call.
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
    private static String apLabel;
    private static String strLabel;
    private static String strTooltip;
    private static String dexLabel;
    private static String dexTooltip;
    private static String staLabel;
    private static String staTooltip;
    /**
     * Translated name of each active skill, in the same order as skillButtons and
     * skillInfoButtons. rebuildSkillList refills it, and drawOverlay indexes it by active-skill
     * position, not by the index in MOVES.SKILL.
     */
    private static final List<String> skillLabels=new ArrayList<String>();
    private static final int PANEL_OFFSET=21;
    private static final int PANEL_HEIGHT=PANEL_OFFSET+CompanionItems.EXTRA_HEIGHT;
    /**
     * First button of each active skill's pair, indexed by active-skill position. Each one sends
     * sendIndexedMessage1 with its skill's index in the full list.
     */
    private static final List<GuiButtonImage> skillButtons=new ArrayList<GuiButtonImage>();
    /**
     * Second button of each active skill's pair, indexed the same way as skillButtons. It sends
     * sendIndexedMessage2.
     */
    private static final List<GuiButtonImage> skillInfoButtons=new ArrayList<GuiButtonImage>();
    /**
     * Control buttons recreated on every initGui call. Buttons in the same group share one screen
     * position, and updateButtons keeps at most one of each group visible.
     */
    private static GuiButtonImage pvpOnButton=null;
    private static GuiButtonImage pvpOffButton=null;
    private static GuiButtonImage dropButton=null;
    private static GuiButtonImage followOnButton=null;
    private static GuiButtonImage followOffButton=null;
    private static GuiButtonImage dropDefaultButton=null;
    private static GuiButtonImage dropSecondButton=null;
    private static GuiButtonImage dropThirdButton=null;
    private static GuiButtonImage pickupOffButton=null;
    private static GuiButtonImage pickupOnButton=null;
    private static GuiButtonImage pickupBetweenButton=null;
    private static GuiButtonImage attackOffButton=null;
    private static GuiButtonImage attackOnButton=null;
    private static GuiButtonImage skillModeOffButton=null;
    private static GuiButtonImage skillModeOnButton=null;
    private static GuiButtonImage strUpButton=null;
    private static GuiButtonImage dexUpButton=null;
    private static GuiButtonImage staUpButton=null;
    private static GuiButtonImage strUpTenButton=null;
    private static GuiButtonImage dexUpTenButton=null;
    private static GuiButtonImage staUpTenButton=null;

    /**
     * Zero selects the inventory view and any positive value selects the skill view. It is copied
     * to SkillContainer.skillMode wherever it changes, so the container follows the same view.
     */
    public int skillMode=0;
    /**
     * Smoothed energy value for the MP bar, moved toward getEnergy() in drawBackground on each
     * draw. Because it is static it would carry over between screens, so the constructor sets it
     * to the current energy.
     */
    private static float displayedMp=0.0F;
    /**
     * Set to 2 by the constructor and again on every onUpdate.
     */
    public static int tabState=0;

    /**
     * Container of the most recently constructed screen, refreshed on every onUpdate.
     */
    private static SkillContainer currentContainer;
    /**
     * Reused buffer for tooltip text, cleared at the start of every drawOverlay call.
     */
    private final static List<String> tooltipLines=new ArrayList<String>();

    /**
     * Links the companion to this screen and calls shouldRefreshMovement() once, discarding its
     * result, then updateMoves(), all before any buttons exist. It then seeds each cached field
     * from the companion, so a later non-forced updateButtons reacts only to changes made after
     * construction.
     */
    public SkillScreen(Companion f, EntityPlayer p, SkillContainer container){
        super(container);
        friends=f;
        friends.screen=this;
        friends.shouldRefreshMovement();
        friends.updateMoves();
        currentContainer=container;
        SkillContainer.skillMode=skillMode;

        // Panel extent used by initGui and drawBackground when centering: 248 across and 208 down.
        field_146999_f=248;
        field_147000_g=208;

        player=p;
        pvpEnabled=friends.isSitting3();
        followEnabled=friends.isFollowing();
        dropMode=friends.getVariant();
        pickupMode=friends.getPattern();
        attackMode=friends.getAttackMode();
        lastSkillMode=skillMode;
        apUpgradeable=friends.isFed();
        bigUpgradeable=friends.getFullness()>=10;
        displayedMp=friends.getEnergy();

        tabState=2;
    }

    @Override
    public void initGui(){
        // Ids rise by one for every button created, fixed controls first and then two per active
        // skill.
        int buttonId=0;

        // Centers the panel. For example, a screen 480 wide gives (480-248)/2=116, and every
        // button and region below is offset from this corner.
        int panelX=(this.field_146294_l-this.field_146999_f)/2;
        int panelY=(this.field_146295_m-this.field_147000_g)/2;

        // The pvp on and off buttons sit on the same spot and send the same message. updateButtons
        // shows only the one matching isSitting3(), so the click does not need to know the current
        // state.
        pvpOnButton=new ImageButton(this,buttonId++,panelX+20,panelY+104,15,15,177,30,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage1(SkillScreen.this.friends.func_145782_y());
            }
        };

        pvpOffButton=new ImageButton(this,buttonId++,panelX+20,panelY+104,15,15,191,30,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage1(SkillScreen.this.friends.func_145782_y());
            }
        };

        // Shown only in the inventory view. It first calls func_174888_l on the companion's
        // inventory locally, then sends sendIntMessage2.
        dropButton=new ImageButton(this,buttonId++,panelX+224,panelY-13,15,15,205,30,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                SkillScreen.this.friends.getInventory().func_174888_l();
                PacketHandler.sendIntMessage2(SkillScreen.this.friends.func_145782_y());
            }
        };

        followOnButton=new ImageButton(this,buttonId++,panelX+34,panelY+104,15,15,177,58,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage3(SkillScreen.this.friends.func_145782_y());
            }
        };

        followOffButton=new ImageButton(this,buttonId++,panelX+34,panelY+104,15,15,191,58,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage3(SkillScreen.this.friends.func_145782_y());
            }
        };

        // Three buttons at one position, one for each getVariant() value 0, 1 and 2. Any other
        // value leaves all three hidden.
        dropDefaultButton=new ImageButton(this,buttonId++,panelX+13,panelY+118,15,15,219,58,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage4(SkillScreen.this.friends.func_145782_y());
            }
        };

        dropSecondButton=new ImageButton(this,buttonId++,panelX+13,panelY+118,15,15,205,58,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage4(SkillScreen.this.friends.func_145782_y());
            }
        };

        dropThirdButton=new ImageButton(this,buttonId++,panelX+13,panelY+118,15,15,233,58,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage4(SkillScreen.this.friends.func_145782_y());
            }
        };

        // Same three-way layout for getPattern(): 0 shows pickupOffButton, 1 shows pickupOnButton
        // and 2 shows pickupBetweenButton.
        pickupOffButton=new ImageButton(this,buttonId++,panelX+41,panelY+118,15,15,191,86,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage5(SkillScreen.this.friends.func_145782_y());
            }
        };

        pickupOnButton=new ImageButton(this,buttonId++,panelX+41,panelY+118,15,15,177,86,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage5(SkillScreen.this.friends.func_145782_y());
            }
        };

        pickupBetweenButton=new ImageButton(this,buttonId++,panelX+41,panelY+118,15,15,205,86,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage5(SkillScreen.this.friends.func_145782_y());
            }
        };

        // Two-way group for getAttackMode(). A value other than 0 or 1 hides both buttons.
        attackOffButton=new ImageButton(this,buttonId++,panelX+27,panelY+118,15,15,219,86,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage6(SkillScreen.this.friends.func_145782_y());
            }
        };

        attackOnButton=new ImageButton(this,buttonId++,panelX+27,panelY+118,15,15,233,86,14,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                PacketHandler.sendIntMessage6(SkillScreen.this.friends.func_145782_y());
            }
        };


        // Clicking the visible button in the inventory view sets skillMode to 1, and its partner
        // sets it back to 0. rebuildSkillList runs at once, while the other groups catch up on the
        // next updateButtons pass through the changed lastSkillMode.
        skillModeOffButton=new ImageButton(this,buttonId++,panelX+26,panelY+192,19,9,187,114,8,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                SkillScreen.this.skillMode=1;
                SkillScreen.this.rebuildSkillList();
                SkillContainer.skillMode=1;
            }
        };

        skillModeOnButton=new ImageButton(this,buttonId++,panelX+26,panelY+192,19,9,205,114,8,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                SkillScreen.this.skillMode=0;
                SkillScreen.this.rebuildSkillList();
                SkillContainer.skillMode=0;
            }
        };

        // Single-step stat buttons. The second argument 0, 1 or 2 picks str, dex or sta, matching
        // the tooltip positions in drawOverlay, and each click is dropped locally unless isFed()
        // holds.
        strUpButton=new ImageButton(this,buttonId++,panelX+102,panelY+19,11,11,177,114,10,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                if (SkillScreen.this.friends.isFed()){
                    PacketHandler.sendIntPairMessage1(SkillScreen.this.friends.func_145782_y(),0);
                }
            }
        };

        dexUpButton=new ImageButton(this,buttonId++,panelX+140,panelY+19,11,11,177,114,10,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                if (SkillScreen.this.friends.isFed()){
                    PacketHandler.sendIntPairMessage1(SkillScreen.this.friends.func_145782_y(),1);
                }
            }
        };

        staUpButton=new ImageButton(this,buttonId++,panelX+178,panelY+19,11,11,177,114,10,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                if (SkillScreen.this.friends.isFed()){
                    PacketHandler.sendIntPairMessage1(SkillScreen.this.friends.func_145782_y(),2);
                }
            }
        };

        // Ten-step versions sent with sendIntPairMessage2. The click still checks only isFed(),
        // while updateButtons shows these buttons only when getFullness() is 10 or more.
        strUpTenButton=new ImageButton(this,buttonId++,panelX+102,panelY+31,11,11,177,114,10,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                if (SkillScreen.this.friends.isFed()){
                    PacketHandler.sendIntPairMessage2(SkillScreen.this.friends.func_145782_y(),0);
                }
            }
        };

        dexUpTenButton=new ImageButton(this,buttonId++,panelX+140,panelY+31,11,11,177,114,10,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                if (SkillScreen.this.friends.isFed()){
                    PacketHandler.sendIntPairMessage2(SkillScreen.this.friends.func_145782_y(),1);
                }
            }
        };

        staUpTenButton=new ImageButton(this,buttonId++,panelX+178,panelY+31,11,11,177,114,10,GuiRenderHelper.secondaryGuiTexture){
            @Override
            public void onClick(){
                if (SkillScreen.this.friends.isFed()){
                    PacketHandler.sendIntPairMessage2(SkillScreen.this.friends.func_145782_y(),2);
                }
            }
        };

        // The lists are static, so they must be emptied before rebuilding. Otherwise a second
        // initGui would append a new set and rebuildSkillList would read the stale first set by
        // index.
        skillButtons.clear();
        skillInfoButtons.clear();

        // With no MOVES no skill buttons are made, and rebuildSkillList, drawBackground and
        // drawOverlay skip their skill parts under the same null check.
        if (friends.MOVES!=null){
            final List<CompanionItems.Skill> skillList=friends.MOVES.SKILL;
            int tmpX=CompanionItems.SKILL_START_X,tmpY=CompanionItems.SKILL_START_Y;

            // Texture columns for the two button kinds, and the base row that both draw methods
            // offset.
            int texX_st=108;
            int texY_st=112;
            int texX_st2=88;

            int btnPos=0;
            // Inactive skills get no buttons and take no grid cell, so btnPos counts active skills
            // while i is the index in the full list.
            for (int i=0, mx=skillList.size();i<mx;i++){
                final CompanionItems.Skill k=skillList.get(i);
                if (!k.definition.active){
                    continue;
                }

                // Captured full-list index, stored in both buttons so that clicks and draws fetch
                // the right entry from MOVES.SKILL even when inactive skills come before it.
                final int setId=i;
                // Three cells per row. For btnPos 4 the column is 4%3=1 and the row is 4/3=1, so
                // the cell lies one SKILL_SPACING_X right and one SKILL_SPACING_Y down from the
                // start.
                int skl_x=tmpX+CompanionItems.SKILL_SPACING_X*(btnPos%3);
                int skl_y=tmpY+CompanionItems.SKILL_SPACING_Y*(btnPos/3);
                btnPos++;

                // level-up button, lifted above the toggle button while a next level exists
                ImageButton j=new ImageButton(this,buttonId++,panelX+skl_x+22,0,21,11,0,0,0){
                    public int skillIndex=setId;
                    // Unshifted top of the button. The constructor receives y 0 because the draw
                    // method recomputes field_146129_i from this value on every frame.
                    public int yBase=panelY+skl_y+4;

                    @Override
                    public void onClick(){
                        PacketHandler.sendIndexedMessage1(SkillScreen.this.friends.func_145782_y(),skillIndex);
                    }

                    @Override
                    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks){
                        // Nothing is drawn or recomputed while field_146125_m is false.
                        if (field_146125_m){
                            // Reads the skill again on each frame, so level and next-level changes
                            // show up without rebuilding buttons. A null entry skips drawing.
                            CompanionItems.Skill s=SkillScreen.this.friends.MOVES.SKILL.get(skillIndex);
                            if (s==null){
                                return;
                            }

                            // Moves up by 6 only when upgradable, level>0 and a next level all
                            // hold. In exactly that case the second button is visible and moved
                            // down by 6, so the two 11-high buttons span yBase-6 to yBase+4 and
                            // yBase+6 to yBase+16, leaving a one-pixel gap between them.
                            field_146129_i=yBase+((s.definition.upgradable&&s.level>0&&(s.getNextLevel())!=null)?-6:0);

                            // Hover is recomputed here from the position just set, so it matches
                            // the rectangle actually drawn this frame.
                            field_146123_n=mouseX>=field_146128_h&&mouseY>=field_146129_i&&mouseX<field_146128_h+field_146120_f&&mouseY<field_146129_i+field_146121_g;
                            // Texture row: base 112, plus 10 when hovered, 20 when field_146124_l
                            // is set and 40 once the skill has a level. A hovered, set, levelled
                            // button uses 112+10+20+40=182.
                            int j=texY_st;
                            if (field_146123_n){
                                j+=10;
                            }
                            if (field_146124_l){
                                j+=20;
                            }
                            if (s.level>0){
                                j+=40;
                            }
                            mc.func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
                            GlStateManager.func_179097_i();
                            GuiRenderHelper.drawTextureRegion(field_146128_h,field_146129_i,texX_st,j,field_146120_f,field_146121_g);
                            GlStateManager.func_179126_j();
                        }
                    }
                };

                // Added both to the static list that rebuildSkillList reads and to field_146292_n.
                skillButtons.add(j);
                field_146292_n.add(j);

                // toggle button, pushed down while a next level exists
                j=new ImageButton(this,buttonId++,panelX+skl_x+22,0,21,11,0,0,0){
                    public int skillIndex=setId;
                    public int yBase=panelY+skl_y+4;

                    @Override
                    public void onClick(){
                        PacketHandler.sendIndexedMessage2(SkillScreen.this.friends.func_145782_y(),skillIndex);
                    }

                    @Override
                    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks){
                        if (field_146125_m){
                            CompanionItems.Skill s=SkillScreen.this.friends.MOVES.SKILL.get(skillIndex);
                            if (s==null){
                                return;
                            }

                            // Moved down by 6 whenever the skill has a level and a next level,
                            // whatever upgradable says. This shows only when rebuildSkillList has
                            // made the button visible.
                            field_146129_i=yBase+((s.level>0&&(s.getNextLevel())!=null)?6:0);

                            field_146123_n=mouseX>=field_146128_h&&mouseY>=field_146129_i&&mouseX<field_146128_h+field_146120_f&&mouseY<field_146129_i+field_146121_g;
                            int j=texY_st;
                            if (field_146123_n){
                                j+=10;
                            }
                            // The row moves down 20 while s.definition.isToggled() holds. Unlike
                            // the first button, this one has no hover-free level offset.
                            if (s.definition.isToggled()){
                                j+=20;
                            }
                            mc.func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
                            GlStateManager.func_179097_i();
                            GuiRenderHelper.drawTextureRegion(field_146128_h,field_146129_i,texX_st2,j,field_146120_f,field_146121_g);
                            GlStateManager.func_179126_j();
                        }
                    }
                };

                // Stays at the same index as its partner in skillButtons, because both are added
                // once per active skill.
                skillInfoButtons.add(j);
                field_146292_n.add(j);
            }
        }

        // Looked up again on every initGui, so the static strings hold the latest translation.
        pvpOnText=ClientUtil.translate("gui.kemo.pvp.on");
        pvpOffText=ClientUtil.translate("gui.kemo.pvp.off");
        dropText=ClientUtil.translate("gui.kemo.drop");
        followOnText=ClientUtil.translate("gui.kemo.follow.on");
        followOffText=ClientUtil.translate("gui.kemo.follow.off");
        useItemOnText=ClientUtil.translate("gui.kemo.useitem.on");
        useItemOffText=ClientUtil.translate("gui.kemo.useitem.off");
        useItemBetweenText=ClientUtil.translate("gui.kemo.useitem.between");
        pickupOnText=ClientUtil.translate("gui.kemo.pickup.on");
        pickupOffText=ClientUtil.translate("gui.kemo.pickup.off");
        pickupBetweenText=ClientUtil.translate("gui.kemo.pickup.between");
        attackOffText=ClientUtil.translate("gui.kemo.attack.off");
        attackOnText=ClientUtil.translate("gui.kemo.attack.on");
        apLabel=ClientUtil.translate("gui.kemo.ab.ap");
        strLabel=ClientUtil.translate("gui.kemo.ab.str");
        strTooltip=ClientUtil.translate("gui.kemo.ab.str.tip");
        dexLabel=ClientUtil.translate("gui.kemo.ab.dex");
        dexTooltip=ClientUtil.translate("gui.kemo.ab.dex.tip");
        staLabel=ClientUtil.translate("gui.kemo.ab.sta");
        staTooltip=ClientUtil.translate("gui.kemo.ab.sta.tip");

        registerButton(pvpOnButton);
        registerButton(pvpOffButton);
        registerButton(dropButton);
        registerButton(followOnButton);
        registerButton(followOffButton);
        registerButton(dropDefaultButton);
        registerButton(dropSecondButton);
        registerButton(dropThirdButton);
        registerButton(pickupOffButton);
        registerButton(pickupOnButton);
        registerButton(pickupBetweenButton);
        registerButton(attackOffButton);
        registerButton(attackOnButton);
        registerButton(skillModeOffButton);
        registerButton(skillModeOnButton);
        registerButton(strUpButton);
        registerButton(dexUpButton);
        registerButton(staUpButton);
        registerButton(strUpTenButton);
        registerButton(dexUpTenButton);
        registerButton(staUpTenButton);
        // Must run after every button exists. A forced pass sets each group's visibility and calls
        // rebuildSkillList, which reads skillButtons and skillInfoButtons by index.
        updateButtons(true);
    }

    @Override
    public void onUpdate(){
        // A full refresh happens only in the skill view and only when shouldRefreshMovement()
        // returns true. Otherwise updateButtons touches only the groups whose values changed.
        tabState=2;
        if (skillMode>0&&friends.shouldRefreshMovement()){
            updateButtons(true);
        }else{
            updateButtons(false);
        }
        // Runs on every update in both views, on the container of the most recently constructed
        // screen.
        currentContainer.refreshSlots();
    }

    @Override
    public void updateButtons(boolean flag){
        // With flag true every group is reset and the skill list is rebuilt. With flag false a
        // group changes only when its live value differs from the cached one, and the cache is
        // updated at that moment.
        if (flag||friends.isSitting3()!=pvpEnabled){
            pvpEnabled=friends.isSitting3();
            setVisible(pvpOnButton,pvpEnabled);
            setVisible(pvpOffButton,!pvpEnabled);
        }
        if (flag||friends.isFollowing()!=followEnabled){
            followEnabled=friends.isFollowing();
            setVisible(followOnButton,followEnabled);
            setVisible(followOffButton,!followEnabled);
        }
        if (flag||friends.getVariant()!=dropMode){
            dropMode=friends.getVariant();
            setVisible(dropDefaultButton,dropMode==0);
            setVisible(dropSecondButton,dropMode==1);
            setVisible(dropThirdButton,dropMode==2);
        }
        if (flag||friends.getPattern()!=pickupMode){
            pickupMode=friends.getPattern();
            setVisible(pickupOffButton,pickupMode==0);
            setVisible(pickupOnButton,pickupMode==1);
            setVisible(pickupBetweenButton,pickupMode==2);
        }
        if (flag||friends.getAttackMode()!=attackMode){
            attackMode=friends.getAttackMode();
            setVisible(attackOffButton,attackMode==0);
            setVisible(attackOnButton,attackMode==1);
        }
        // typeFlag is true in the inventory view. It shows the button that enters the skill view
        // and the drop button, and hides the button that leaves it.
        if (flag||skillMode!=lastSkillMode){
            lastSkillMode=skillMode;
            boolean typeFlag=lastSkillMode<=0;
            setVisible(skillModeOffButton,typeFlag);
            setVisible(skillModeOnButton,!typeFlag);
            setVisible(dropButton,typeFlag);
        }
        // Example: in the skill view with isFed() true, the three single-step buttons show.
        // Leaving the skill view makes flag_ap false, which hides them on the same pass.
        boolean flag_ap=skillMode>0&&friends.isFed();
        if (flag||flag_ap!=apUpgradeable){
            apUpgradeable=flag_ap;
            setVisible(strUpButton,apUpgradeable);
            setVisible(dexUpButton,apUpgradeable);
            setVisible(staUpButton,apUpgradeable);
        }
        // The same flag is reused for the ten-step buttons, which need getFullness() of 10 or
        // more. At 9 the ten-step set stays hidden.
        flag_ap=skillMode>0&&friends.getFullness()>=10;
        if (flag||flag_ap!=bigUpgradeable){
            bigUpgradeable=flag_ap;
            setVisible(strUpTenButton,bigUpgradeable);
            setVisible(dexUpTenButton,bigUpgradeable);
            setVisible(staUpTenButton,bigUpgradeable);
        }
        // Only forced passes rebuild the skill list. Otherwise skill changes wait for a forced
        // pass from onUpdate or for a mode-button click.
        if (flag){
            rebuildSkillList();
        }
    }

    @Override
    public void rebuildSkillList(){
        // Walks MOVES.SKILL in the same order as initGui and uses a running count of active skills
        // as the index into skillLabels and both button lists. It relies on the active set
        // matching the one initGui used, since the button lists hold one entry per active skill
        // from that time.
        if (friends.MOVES!=null){
            skillLabels.clear();
            List<CompanionItems.Skill> skillList=friends.MOVES.SKILL;
            int i0=0;
            for (int k=0, mx=skillList.size();k<mx;k++){
                CompanionItems.Skill skill=skillList.get(k);
                if (skill.definition.active){
                    int i=i0;
                    i0++;
                    // The label is the translated name key of the skill's current level, so it
                    // follows level changes on each rebuild.
                    String s=ClientUtil.translate(CompanionItems.getNameKey(skill.getCurrentLevel()));
                    skillLabels.add(s);
                    GuiButtonImage p_btn=skillButtons.get(i);
                    // The first button shows only in the skill view while a next level exists.
                    // Only then is setEnabled updated from friends.canUpgrade(skill), so a hidden
                    // button keeps its earlier enabled state.
                    boolean btn_flag=skillMode>0&&skill.getNextLevel()!=null;
                    setVisible(p_btn,btn_flag);
                    if (btn_flag){
                        setEnabled(p_btn,friends.canUpgrade(skill));
                    }
                    p_btn=skillInfoButtons.get(i);
                    // The second button is shown and enabled together, in the skill view, for
                    // upgradable skills that already have a level.
                    btn_flag=skillMode>0&&skill.definition.upgradable&&skill.level>0;
                    setVisible(p_btn,btn_flag);
                    setEnabled(p_btn,btn_flag);
                }
            }
        }
    }

    @Override
    protected void drawBackground(float partialTicks, int xMouse, int yMouse){
        // Draws the fixed left-panel pieces first. Then it draws either the skill view's panel, AP
        // bar, stat boxes and skill icons, or the inventory view's slot grid, and finally the
        // icons, bars and companion model shared by both views.
        float def_color=1.0F;
        GlStateManager.func_179131_c(def_color,def_color,def_color,1.0F);
        ((Minecraft) ClientUtil.mc).func_110434_K().func_110577_a(GuiRenderHelper.secondaryGuiTexture);
        int panelX=(field_146294_l-field_146999_f)/2;
        int panelY=(field_146295_m-field_147000_g)/2;
        int tmpY=0;
        int tmpH=73;
        tmpY+=tmpH;
        GuiRenderHelper.drawPanel(panelX+4,panelY+4,62,192);
        GuiRenderHelper.drawTextureRegion(panelX+3,panelY-9,0,51,29,12);
        GuiRenderHelper.drawTextureRegion(panelX+37,panelY-9,30,51,29,12);
        GuiRenderHelper.drawTextureRegion(panelX+13,panelY+5,143,229,43,12);
        GuiRenderHelper.drawTextureRegion(panelX+9,panelY+87,139,241,57,15);
        GuiRenderHelper.drawPanelRegion(90,52,panelX+4+5,panelY+4+19,52,58);
        GuiRenderHelper.drawTextureRegion(panelX+17,panelY+135,0,33,36,18);
        GuiRenderHelper.drawTextureRegion(panelX+8,panelY+155,36,33,36,18);
        GuiRenderHelper.drawTextureRegion(panelX+8,panelY+173,72,33,36,18);
        GuiRenderHelper.drawTextureRegion(panelX+44,panelY+155,108,33,18,18);
        GuiRenderHelper.drawTextureRegion(panelX+44,panelY+173,126,33,18,18);
        if (skillMode>0){
            tmpY=0;
            tmpH=7;
            tmpY+=tmpH;
            // Skill panel height. skillSide_ghiY becomes 1 plus one per started group of three in
            // MOVES.size(), multiplied by 8, and the loop then adds 4 for each value from it down
            // to 0. For size 5: 3*8=24, so tmpY=7+25*4=107. For size 0: 7+9*4=43. With no MOVES:
            // 7+2*4=15.
            int skillSide_ghiY=1;
            if (friends.MOVES!=null){
                int i=friends.MOVES.size();
                while (i>0){
                    i-=3;
                    skillSide_ghiY++;
                }
                skillSide_ghiY*=8;
            }
            tmpH=4;
            for (int i=skillSide_ghiY;i>=0;i--){
                tmpY+=tmpH;
            }
            GuiRenderHelper.drawPanel(panelX+75,panelY+4,168,tmpY);
            GuiRenderHelper.drawTextureRegion(panelX+80,panelY+9,139,213,50,8);
            // pulsing AP bar
            int tmpColor=255-(int) (255.0*(Math.sin(friends.field_70173_aa*0.15)*0.4));
            // Bar width comes from MathUtil.scaleBar(getFullness(), 198, 50). tmpColor changes
            // with friends.field_70173_aa through the sine term and is applied equally to the
            // three color channels.
            GuiRenderHelper.drawTextureRegionColored(panelX+80,panelY+9,139,221,MathUtil.scaleBar(friends.getFullness(),198,50),8,256,256,tmpColor,tmpColor,tmpColor,255);
            GuiRenderHelper.drawTextureRegion(panelX+80,panelY+20,177,135,21,21);
            GuiRenderHelper.drawTextureRegion(panelX+118,panelY+20,198,135,21,21);
            GuiRenderHelper.drawTextureRegion(panelX+156,panelY+20,177,156,21,21);
            // Uses the same active-only grid positions as initGui, so each icon sits beside its
            // button pair. The icon image is the current level's texX, texY, texW and texH region,
            // inset by 3.
            if (friends.MOVES!=null){
                int tmpX=CompanionItems.SKILL_START_X;
                tmpY=CompanionItems.SKILL_START_Y;
                int i=0;
                for (int k=0;k<friends.MOVES.SKILL.size();k++){
                    CompanionItems.Skill skill=friends.MOVES.SKILL.get(k);
                    if (skill.definition.active){
                        int skillX=tmpX+CompanionItems.SKILL_SPACING_X*(i%3);
                        int skillY=tmpY+CompanionItems.SKILL_SPACING_Y*(i/3);
                        GuiRenderHelper.drawTextureRegion(panelX+skillX,panelY+skillY,198,156,21,21);
                        GuiRenderHelper.drawTextureRegion(panelX+skillX+3,panelY+skillY+3,skill.getCurrentLevel().texX,skill.getCurrentLevel().texY,skill.getCurrentLevel().texW,skill.getCurrentLevel().texH);
                        i++;
                    }
                }
            }
        }else{
            // Inventory view: the panel grows by 18 per getInventoryRows() row, and the slot rows
            // below are laid out top to bottom starting at tmpY=7.
            GuiRenderHelper.drawPanel(panelX+75,panelY+4,168,144+friends.getInventoryRows()*18);
            tmpY=0;
            tmpH=7;
            tmpY+=tmpH;
            tmpH=18;
            // The first block has 3+getInventoryRows() rows of 9 slots, then a gap of 6, 3 rows,
            // another gap of 6 and one final row. The loop counters only set how many rows are
            // drawn. With 0 extra rows the blocks start at 7, 67 and 127.
            for (int i=3+friends.getInventoryRows()-1;i>=0;i--){
                for (int k1=8;k1>=0;k1--){
                    GuiRenderHelper.drawSlot(panelX+78+k1*18,panelY+tmpY);
                }
                tmpY+=tmpH;
            }
            tmpH=6;
            tmpY+=tmpH;
            tmpH=18;
            for (int i=2;i>=0;i--){
                for (int k1=8;k1>=0;k1--){
                    GuiRenderHelper.drawSlot(panelX+78+k1*18,panelY+tmpY);
                }
                tmpY+=tmpH;
            }
            tmpH=6;
            tmpY+=tmpH;
            tmpH=18;
            for (int k1=8;k1>=0;k1--){
                GuiRenderHelper.drawSlot(panelX+78+k1*18,panelY+tmpY);
            }
        }
        // When isFoodIconAlt holds, the full default food icon is drawn first and the partial
        // overlay then comes from the alternate row. Otherwise only the overlay is drawn, from the
        // default row.
        int ty=GuiRenderHelper.FOOD_ICON_V;
        if (GuiRenderHelper.isFoodIconAlt(friends)){
            GuiRenderHelper.drawTextureRegion(panelX+25,panelY-3+GuiRenderHelper.ICON_H,GuiRenderHelper.ICON_U,GuiRenderHelper.FOOD_ICON_V,GuiRenderHelper.ICON_W,GuiRenderHelper.ICON_H);
            ty=GuiRenderHelper.FOOD_ICON_ALT_V;
        }
        GuiRenderHelper.drawTextureRegion(panelX+25,panelY-3+GuiRenderHelper.ICON_H+GuiRenderHelper.getFoodIconOffset(friends),GuiRenderHelper.ICON_U,ty+GuiRenderHelper.getFoodIconOffset(friends),GuiRenderHelper.ICON_W,GuiRenderHelper.getFoodIconHeight(friends));
        GuiRenderHelper.drawTextureRegion(panelX+42,panelY-3+GuiRenderHelper.ICON_H+GuiRenderHelper.getMoodIconOffset(friends),GuiRenderHelper.ICON_U,GuiRenderHelper.MOOD_ICON_V+GuiRenderHelper.getMoodIconOffset(friends),GuiRenderHelper.ICON_W,GuiRenderHelper.getMoodIconHeight(friends));
        // Small marker drawn only while hasNotice() holds.
        if (friends.hasNotice()){
            GuiRenderHelper.drawTextureRegion(panelX+15,panelY+7,238,0,5,5);
        }
        // Both bar widths come from MathUtil.scaleBar with 48 as the last argument. The health
        // bar's texture row comes from getHealthBarV.
        GuiRenderHelper.drawTextureRegion(panelX+11,panelY+88,177,GuiRenderHelper.getHealthBarV(friends),MathUtil.scaleBar(friends.getCurrentHealth(),friends.getMaxHealthValue(),48),8);
        // displayedMp is moved by MathUtil.approach with step 0.05F on each draw before the MP bar
        // uses it, rather than being read straight from getEnergy().
        displayedMp=MathUtil.approach(displayedMp,friends.getEnergy(),0.05F);
        GuiRenderHelper.drawTextureRegion(panelX+11,panelY+99,177,24,MathUtil.scaleBar(displayedMp,friends.getMaxEnergy(),48),3);
        int epX=panelX+35;
        int epY=panelY+82;
        // The companion is drawn at (panelX+35, panelY+82), with look offsets epX-xMouse and
        // epY/2-yMouse.
        GuiRenderHelper.drawEntity(epX,epY,38,epX-xMouse,epY/2-yMouse,friends,false);
    }

    @Override
    public void drawOverlay(int mouseX, int mouseY, float partialTicks){
        // At most one func_146283_a call per frame. The checks run in a fixed order and the first
        // match fills tooltipLines, so earlier regions win where regions overlap.
        tooltipLines.clear();
        // The level line combines getLevel(), func_70005_c_(), getExp() and
        // MathUtil.getExpForLevel for the current level.
        if (func_146978_c(13,5,9,11,mouseX,mouseY)){
            tooltipLines.add("Lv."+friends.getLevel()+" "+friends.func_70005_c_()+" "+friends.getExp()+"/"+MathUtil.getExpForLevel(friends.getLevel())+" Exp");
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(9,87,48,10,mouseX,mouseY)){
            tooltipLines.add((int) friends.getCurrentHealth()+"/"+(int) friends.getMaxHealthValue()+" Hp");
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(25,5,13,9,mouseX,mouseY)){
            tooltipLines.add(friends.getFood()+"/"+friends.getMaxFood()+" Food");
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(41,5,13,9,mouseX,mouseY)){
            // Mood is shown against a fixed maximum of 30.
            tooltipLines.add(friends.getMood()+"/30 Mood");
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(11,99,48,3,mouseX,mouseY)){
            tooltipLines.add(friends.getEnergy()+"/"+friends.getMaxEnergy()+" Mp");
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(20,104,14,14,mouseX,mouseY)){
            tooltipLines.add(friends.isSitting3()?pvpOnText:pvpOffText);
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(13,118,14,14,mouseX,mouseY)){
            // Reads the cached dropMode, not the live getVariant(), so the text matches the button
            // currently shown. Values other than 1 and 2 fall through to the default text.
            String s;
            switch (dropMode){
                case 1:
                    s=useItemOnText;
                    break;
                case 2:
                    s=useItemBetweenText;
                    break;
                default:
                    s=useItemOffText;
                    break;
            }
            tooltipLines.add(s);
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(34,104,14,14,mouseX,mouseY)){
            tooltipLines.add(friends.isFollowing()?followOnText:followOffText);
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(27,118,14,14,mouseX,mouseY)){
            String s;
            switch (attackMode){
                case 1:
                    s=attackOnText;
                    break;
                default:
                    s=attackOffText;
                    break;
            }
            tooltipLines.add(s);
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (skillMode<=0&&func_146978_c(224,-13,14,14,mouseX,mouseY)){
            tooltipLines.add(dropText);
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (func_146978_c(41,118,14,14,mouseX,mouseY)){
            String s;
            switch (pickupMode){
                case 1:
                    s=pickupOnText;
                    break;
                case 2:
                    s=pickupBetweenText;
                    break;
                default:
                    s=pickupOffText;
                    break;
            }
            tooltipLines.add(s);
            func_146283_a(tooltipLines,mouseX,mouseY);
        }else if (skillMode>0){
            // blinking arrow between current and next value
            String value_up_s1=friends.field_70173_aa%40/20!=0?" -> ":" >  ";
            // The AP label shows getFullness(). The stat boxes below append their value only when
            // it is above zero, so a zero stat shows the bare label.
            if (func_146978_c(80,9,50,8,mouseX,mouseY)){
                tooltipLines.add(apLabel+" : "+friends.getFullness());
                func_146283_a(tooltipLines,mouseX,mouseY);
            }else if (func_146978_c(80,20,21,21,mouseX,mouseY)){
                String s=strLabel;
                int abValue=friends.getStr();
                if (abValue>0){
                    s=s+" +"+abValue;
                }
                tooltipLines.add(s);
                tooltipLines.add(strTooltip);
                func_146283_a(tooltipLines,mouseX,mouseY);
            }else if (func_146978_c(118,20,21,21,mouseX,mouseY)){
                String s=dexLabel;
                int abValue=friends.getDex();
                if (abValue>0){
                    s=s+" +"+abValue;
                }
                tooltipLines.add(s);
                tooltipLines.add(dexTooltip);
                func_146283_a(tooltipLines,mouseX,mouseY);
            }else if (func_146978_c(156,20,21,21,mouseX,mouseY)){
                String s=staLabel;
                int abValue=friends.getSta();
                if (abValue>0){
                    s=s+" +"+abValue;
                }
                tooltipLines.add(s);
                tooltipLines.add(staTooltip);
                func_146283_a(tooltipLines,mouseX,mouseY);
            }else if (apUpgradeable){
                if (func_146978_c(103,20,11,11,mouseX,mouseY)){
                    tooltipLines.add(" + 1");
                    int tmp=friends.getFullness();
                    tooltipLines.add("AP: "+tmp+value_up_s1+(tmp-1));
                    tmp=friends.getStr();
                    tooltipLines.add("Str: "+tmp+value_up_s1+(tmp+1));
                    func_146283_a(tooltipLines,mouseX,mouseY);
                }else if (func_146978_c(142,20,11,11,mouseX,mouseY)){
                    tooltipLines.add(" + 1");
                    int tmp=friends.getFullness();
                    tooltipLines.add("AP: "+tmp+value_up_s1+(tmp-1));
                    tmp=friends.getDex();
                    tooltipLines.add("Dex: "+tmp+value_up_s1+(tmp+1));
                    func_146283_a(tooltipLines,mouseX,mouseY);
                }else if (func_146978_c(179,20,11,11,mouseX,mouseY)){
                    tooltipLines.add(" + 1");
                    int tmp=friends.getFullness();
                    tooltipLines.add("AP: "+tmp+value_up_s1+(tmp-1));
                    tmp=friends.getSta();
                    tooltipLines.add("Sta: "+tmp+value_up_s1+(tmp+1));
                    func_146283_a(tooltipLines,mouseX,mouseY);
                }else if (bigUpgradeable){
                    if (func_146978_c(103,32,11,11,mouseX,mouseY)){
                        tooltipLines.add(" + 10");
                        int tmp=friends.getFullness();
                        tooltipLines.add("AP: "+tmp+value_up_s1+(tmp-10));
                        tmp=friends.getStr();
                        tooltipLines.add("Str: "+tmp+value_up_s1+(tmp+10));
                        func_146283_a(tooltipLines,mouseX,mouseY);
                    }else if (func_146978_c(142,32,11,11,mouseX,mouseY)){
                        tooltipLines.add(" + 10");
                        int tmp=friends.getFullness();
                        tooltipLines.add("AP: "+tmp+value_up_s1+(tmp-10));
                        tmp=friends.getDex();
                        tooltipLines.add("Dex: "+tmp+value_up_s1+(tmp+10));
                        func_146283_a(tooltipLines,mouseX,mouseY);
                    }else if (func_146978_c(179,32,11,11,mouseX,mouseY)){
                        tooltipLines.add(" + 10");
                        int tmp=friends.getFullness();
                        tooltipLines.add("AP: "+tmp+value_up_s1+(tmp-10));
                        tmp=friends.getSta();
                        tooltipLines.add("Sta: "+tmp+value_up_s1+(tmp+10));
                        func_146283_a(tooltipLines,mouseX,mouseY);
                    }
                }
            }
            // Skill tooltips are tried only when no earlier region matched and rebuildSkillList
            // has filled skillLabels. Positions repeat the grid math from initGui, and the loop
            // stops at the first hit.
            if (tooltipLines.isEmpty()&&friends.MOVES!=null&&!skillLabels.isEmpty()){
                int tmpX=CompanionItems.SKILL_START_X;
                int tmpY=CompanionItems.SKILL_START_Y;
                int i0=0;
                for (int k=0;k<friends.MOVES.SKILL.size();k++){
                    CompanionItems.Skill skill=friends.MOVES.SKILL.get(k);
                    if (skill.definition.active){
                        int i=i0;
                        i0++;
                        int skillX=tmpX+CompanionItems.SKILL_SPACING_X*(i%3);
                        int skillY=tmpY+CompanionItems.SKILL_SPACING_Y*(i/3);
                        // Hovering a 21-by-21 icon cell shows the current level's name and, once
                        // the skill has a level, its level and description, plus MP cost and
                        // cooldown for skills that are not passive.
                        if (func_146978_c(skillX,skillY,21,21,mouseX,mouseY)){
                            boolean flag=friends.field_70173_aa%40/20!=0;
                            // Max means a level above zero whose next index would reach
                            // levels.size(). With 3 defined levels, level 2 gives 1+2=3 and counts
                            // as max. During one blink phase the level reads Max, otherwise it
                            // shows the number.
                            boolean isLvMax=skill.level>0&&1+skill.level>=skill.definition.levels.size();
                            String s=skillLabels.get(i);
                            if (skill.definition.maxBonus&&isLvMax){
                                s=s+" +";
                            }
                            tooltipLines.add(s);
                            if (skill.level>0){
                                tooltipLines.add("- Level: "+(flag&&isLvMax?"Max":Integer.valueOf(skill.level)));
                                if (!skill.info.passive){
                                    s=friends.getSkillDescription(skill,null);
                                    if (!s.isEmpty()){
                                        tooltipLines.add(s);
                                    }
                                    tooltipLines.add("- MP usage: "+skill.getCurrentLevel().mpCost);
                                    // Cooldown ticks divided by 20 give seconds, trimmed by
                                    // subtracting the remainder modulo 0.01. The value prints as
                                    // an int when its remainder modulo 0.1 is zero and as the
                                    // float otherwise, with the raw tick count in brackets.
                                    float f1=skill.getCurrentLevel().cooldown/20.0F;
                                    f1-=f1%0.01F;
                                    tooltipLines.add("- CD time: "+(f1%0.1F!=0.0F?f1:(int) f1)+"s ("+skill.getCurrentLevel().cooldown+"t)");
                                }else{
                                    s=friends.getSkillDescription(skill,null);
                                    if (!s.isEmpty()){
                                        tooltipLines.add(s);
                                    }
                                }
                            }
                            func_146283_a(tooltipLines,mouseX,mouseY);
                            break;
                        }
                        // This strip covers the unshifted position of the button pair, from yBase
                        // downward for 11, so it does not move when the buttons shift. Its tooltip
                        // appears only when a next level exists.
                        if (func_146978_c(skillX+22,skillY+4,21,11,mouseX,mouseY)){
                            CompanionItems.SkillLevel info=skill.getNextLevel();
                            if (info!=null){
                                tooltipLines.add("Next Info");
                                // Chooses between the AP change and the requirement text using
                                // field_146124_l of the matching skillButtons entry, indexed by
                                // active-skill position.
                                if (skillButtons.get(i).field_146124_l){
                                    int tmp=friends.getFullness();
                                    tooltipLines.add("- AP: "+tmp+value_up_s1+(tmp-info.apCost)+" (-"+info.apCost+")");
                                }else{
                                    tooltipLines.add("- Required: "+info.apCost+" AP"+friends.getRequirementText(skill));
                                }
                                int tmp=skill.level;
                                tooltipLines.add("- Level: "+tmp+value_up_s1+(tmp+1));
                                String s=friends.getSkillDescription(skill,info);
                                if (!s.isEmpty()){
                                    tooltipLines.add(s);
                                }
                                if (!skill.info.passive){
                                    // The MP difference is next minus current. For current 10 and
                                    // next 8 the line is "- MP usage: 8 (-2)", and a zero
                                    // difference adds nothing.
                                    int i1=skill.getCurrentLevel().mpCost;
                                    int i2=info.mpCost;
                                    int i3=i2-i1;
                                    s="- MP usage: "+i2;
                                    if (i3!=0){
                                        if (i3>0){
                                            s=s+" (+"+i3+")";
                                        }else{
                                            s=s+" ("+i3+")";
                                        }
                                    }
                                    tooltipLines.add(s);
                                    // Both cooldowns are trimmed the same way before subtracting.
                                    // The difference prints as an int when it has no remainder
                                    // modulo 1, and a negative difference carries its own minus
                                    // sign.
                                    float f1=skill.getCurrentLevel().cooldown/20.0F;
                                    f1-=f1%0.01F;
                                    float f2=info.cooldown/20.0F;
                                    f2-=f2%0.01F;
                                    float f3=f2-f1;
                                    s="- CD time: "+(f2%0.1F!=0.0F?f2:(int) f2)+"s";
                                    if (f3!=0.0F){
                                        if (f3>0.0F){
                                            s=s+" (+"+(f3%1.0F!=0.0F?f3:(int) f3)+"s)";
                                        }else{
                                            s=s+" ("+(f3%1.0F!=0.0F?f3:(int) f3)+"s)";
                                        }
                                    }
                                    tooltipLines.add(s);
                                }
                                func_146283_a(tooltipLines,mouseX,mouseY);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Called after the tooltip logic, whether or not a tooltip was shown.
        func_191948_b(mouseX,mouseY);
    }

}
