package soltenex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

public abstract class FlyingMobEntity extends MobEntity {

    // Runs before any of the static fields below are initialized.
    static {
        ReflectUtil.scrubClass(FlyingMobEntity.class);
    }

    /**
     * All keys are created in this single statement, in textual order, before the static blocks
     * below assign the remaining fields.
     */
    public static final ChangeTrackedString VARIANT_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(76, 118)), SIZE_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(69, 120, 112)),
            KEY_A = ChangeTrackedString.create(RandomHolder.fromCodes(70, 111, 111, 100)),
            KEY_B = ChangeTrackedString.create(RandomHolder.fromCodes(77, 111, 111, 100)), KEY_C = ChangeTrackedString.create(RandomHolder.fromCodes(70, 114, 105, 101, 110, 100, 115, 104, 105, 112)),
            KEY_D = ChangeTrackedString.create(RandomHolder.fromCodes(68, 117, 109, 112)),
            KEY_E = ChangeTrackedString.create(RandomHolder.fromCodes(80, 86, 80)),
            KEY_F = ChangeTrackedString.create(RandomHolder.fromCodes(70, 111, 108, 108, 111, 119)), KEY_G = ChangeTrackedString.create(RandomHolder.fromCodes(85, 115, 101, 73, 116, 101, 109)),
            KEY_H = ChangeTrackedString.create(RandomHolder.fromCodes(80, 105, 99, 107, 117, 112)), KEY_I = ChangeTrackedString.create(RandomHolder.fromCodes(65, 116, 116, 97, 99, 107)),
            KEY_O = ChangeTrackedString.create(RandomHolder.fromCodes(80, 111, 115, 88)), KEY_P = ChangeTrackedString.create(RandomHolder.fromCodes(80, 111, 115, 89)),
            KEY_Q = ChangeTrackedString.create(RandomHolder.fromCodes(80, 111, 115, 90)), KEY_J = ChangeTrackedString.create(RandomHolder.fromCodes(65, 80)),
            COLOR_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(83, 116, 114)), PATTERN_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(68, 101, 120)),
            OVERLAY_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(83, 116, 97)), KEY_K = ChangeTrackedString.create(RandomHolder.fromCodes(77, 112)),
            SCALE_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(68, 97, 109, 97, 103, 101)), KEY_R = ChangeTrackedString.create(RandomHolder.fromCodes(72, 80)),
            ABSORPTION_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(77, 97, 120, 72, 80)), KEY_L = ChangeTrackedString.create(RandomHolder.fromCodes(75, 73, 68)),
            KEY_M = ChangeTrackedString.create(RandomHolder.fromCodes(75, 68, 101, 97, 100)), UUID_KEY = ChangeTrackedString.create(RandomHolder.fromCodes(75, 100, 105, 116, 111, 114)),
            KEY_N = ChangeTrackedString.create(RandomHolder.fromCodes(75, 114, 101, 115, 112, 97, 119, 110));

    /**
     * Each call registers its own 13 byte parameters, so the two lists never share entries. Their
     * declaration order fixes the order in which all 26 are registered.
     */
    protected static final List<DataParameter<Byte>> SKILL_LEVEL_KEYS = createByteParameters(), SKILL_ENABLE_KEYS = createByteParameters();

    /**
     * The range runs from 0 to Double.MAX_VALUE with a default of 20, so it has no practical upper
     * bound.
     */
    public static final Attribute HEALTH_OVERRIDE = new RangedAttribute("max_hp", 20, 0, Double.MAX_VALUE).func_233753_a_(true);
    public static final Attribute ARMOR_OVERRIDE = new RangedAttribute("armor", 0, 0, Double.MAX_VALUE).func_233753_a_(true);
    /**
     * Unlike the two attributes above, this one is built without the func_233753_a_(true) call.
     */
    public static final Attribute DAMAGE_OVERRIDE = new RangedAttribute("damage", 0, 0, Double.MAX_VALUE);

    static {
        STEAL_COOLDOWN_MAX = 200;
    }

    private static int SECONDARY_LIMIT = 33;

    static {
        FIRST_LABEL = RandomHolder.fromCodes(99, 111, 109, 98, 111, 83, 101, 113);
        SECOND_LABEL = RandomHolder.fromCodes(80, 114, 111, 117, 100, 83, 111, 117, 108);
        THIRD_LABEL = RandomHolder.fromCodes(107, 105, 108, 108, 67, 111, 117, 110, 116);
        FOURTH_LABEL = RandomHolder.fromCodes(84, 97, 114, 103, 101, 116, 69, 110, 116, 105, 116, 121);
        // Double-brace initialization creates an anonymous ArrayList subclass. Both lists hold
        // eight mutable entries, and their order is kept.
        PRIMARY_SEQUENCE = new ArrayList<Integer>() {
            {
                add(Integer.valueOf(3));
                add(Integer.valueOf(11));
                add(Integer.valueOf(10));
                add(Integer.valueOf(5));
                add(Integer.valueOf(11));
                add(Integer.valueOf(16));
                add(Integer.valueOf(6));
                add(Integer.valueOf(11));
            }
        };
        SECONDARY_SEQUENCE = new ArrayList<Integer>() {
            {
                add(Integer.valueOf(16));
                add(Integer.valueOf(11));
                add(Integer.valueOf(6));
                add(Integer.valueOf(10));
                add(Integer.valueOf(11));
                add(Integer.valueOf(19));
                add(Integer.valueOf(16));
                add(Integer.valueOf(11));
            }
        };
    }

    @Override
    public String toString() {
        // When RandomHolder is disabled, this returns ReflectUtil.objectClassName instead of the
        // usual entity description.
        if (!RandomHolder.isEnabled()) return ReflectUtil.objectClassName;
        return super.toString();
    }

    protected FlyingMobEntity(EntityType<? extends MobEntity> name, World image) {
        super(name, image);

        // Both limbs are set before initializeMob runs so it never sees them unset. Because
        // initializeMob runs inside the constructor, subclass fields with initializers are still
        // at their defaults when it executes.
        leftLimb = FeedState.EMPTY;
        rightLimb = FeedState.EMPTY;

        initializeMob();
        // Runs after initializeMob, so the persistence flag is set last, whatever initializeMob
        // changed.
        enablePersistence();
    }

    public void tickIdle() {
    }

    public boolean canFly() {
        return false;
    }

    public void onAbilityUsed() {
    }

    protected void onItemUsed(FeedState slot, ItemStack input, Item usable) {
    }

    protected void enablePersistence() {
        field_70158_ak = true;
    }

    protected BodyController createBodyController() {
        return new KemonoBodyController(this);
    }

    /**
     * The default range band runs from 10 to 40. Subclasses may override either end.
     */
    public float getMaxRange() {
        return 40;
    }

    public float getMinRange() {
        return 10;
    }

    private static List<DataParameter<Byte>> createByteParameters() {
        List<DataParameter<Byte>> result = new ArrayList<>();
        // The bound is inclusive: indices 0 to 12 give 13 parameters per list.
        for (int i = 0, levelLimit = 12; i <= levelLimit; i++)
            result.add(EntityDataManager.func_187226_a(FlyingMobEntity.class, DataSerializers.field_187191_a));
        return result;
    }

    protected void initMoves() {
        // Each call replaces MOVES with a freshly collected set instead of adding to it.
        MOVES = SkillRegistry.collectSkills(this);
    }

}
