/*
 * Holds client-only armour models and texture path strings as static constants, built once when
 * the class is first initialised. Eighteen biped models are created by direct construction, and
 * twenty paths are each built by prefixing a ClassRegistrar.decodeChars result with the mod
 * namespace. Java runs these static initialisers in textual order, so the models and paths are
 * created interleaved, exactly as declared. Nothing here is per-instance: every field is static
 * final, so all callers share the same model objects and strings.
 */
package soltenex;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge strips this class from dedicated-server builds, so only code that already runs on the
 * client may reference these fields; touching them from common code would fail to load on a
 * server.
 */
@OnlyIn(Dist.CLIENT)
public final class ArmorModels {

    /**
     * Declared with the raw BipedModel type, so callers get no generic entity parameter and any
     * cast to a more specific model type is unchecked.
     */
    public static final BipedModel armorModel01 = new EarModel2<>();

    public static final BipedModel armorModel02 = new EarModel3<>();

    public static final BipedModel armorModel03 = new EarsBipedModel<>();

    public static final BipedModel armorModel04 = new EarsModel<>();

    public static final BipedModel armorModel05 = new EarModel4<>();

    public static final BipedModel armorModel06 = new EarModel<>();

    public static final BipedModel armorModel07 = new EarModel5<>();

    public static final BipedModel armorModel08 = new CellienHoodModel<>();

    /**
     * Paths are assembled at class initialisation, not at compile time, because decodeChars is a
     * method call. Each gets the "soltenex:" namespace prefix, and the decoded part must be a
     * path inside that namespace.
     */
    public static final String armorTexturePath01 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 115, 101, 114, 118, 97, 108, 46, 112, 110, 103);

    /**
     * Like the path above, this is evaluated during class initialisation; if decodeChars throws
     * here, the whole class fails to initialise and every later access to any field raises an
     * error, not just access to this one.
     */
    public static final String armorTexturePath02 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 102, 101, 110, 110, 101, 99, 46, 112, 110, 103);

    public static final String armorTexturePath03 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 114, 97, 99, 99, 111, 111, 110, 46, 112, 110, 103);

    public static final String armorTexturePath04 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 101, 122, 111, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103);

    public static final String armorTexturePath05 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 115, 105, 108, 118, 101, 114, 102, 111, 120, 46, 112, 110, 103);

    public static final String armorTexturePath06 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103);

    public static final String armorTexturePath07 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 99, 97, 114, 97, 99, 97, 108, 46, 112, 110, 103);

    public static final String armorTexturePath08 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 111, 116, 116, 101, 114, 46, 112, 110, 103);

    public static final String armorTexturePath09 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 116, 111, 107, 105, 46, 112, 110, 103);

    /**
     * Ten paths come before the second model group, while only eight models come before them, so
     * models and paths do not line up one-to-one by position.
     */
    public static final String armorTexturePath10 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 107, 111, 109, 111, 100, 111, 46, 112, 110, 103);

    /**
     * Constructed only after the first ten paths have been built, following declaration order; a
     * constructor that depended on those paths would find them already set.
     */
    public static final BipedModel armorModel09 = new TailModel<>();

    public static final BipedModel armorModel10 = new TailModel6<>();

    public static final BipedModel armorModel11 = new TailModel3<>();

    public static final BipedModel armorModel12 = new TailModel7<>();

    public static final BipedModel armorModel13 = new TailModel5<>();

    public static final BipedModel armorModel14 = new TailModel4<>();

    public static final BipedModel armorModel15 = new TailModel8<>();

    public static final BipedModel armorModel16 = new TailModel2<>();

    public static final BipedModel armorModel17 = new TailModel9<>();

    public static final BipedModel armorModel18 = new TailedBipedModel<>();

    /**
     * The namespace prefix is written out literally in each declaration, so changing it means
     * editing all twenty path fields.
     */
    public static final String armorTexturePath11 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 115, 101, 114, 118, 97, 108, 46, 112, 110, 103);

    public static final String armorTexturePath12 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 102, 101, 110, 110, 101, 99, 46, 112, 110, 103);

    public static final String armorTexturePath13 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 114, 97, 99, 99, 111, 111, 110, 46, 112, 110, 103);

    public static final String armorTexturePath14 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 101, 122, 111, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103);

    public static final String armorTexturePath15 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 115, 105, 108, 118, 101, 114, 102, 111, 120, 46, 112, 110, 103);

    public static final String armorTexturePath16 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103);

    public static final String armorTexturePath17 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 99, 97, 114, 97, 99, 97, 108, 46, 112, 110, 103);

    public static final String armorTexturePath18 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 111, 116, 116, 101, 114, 46, 112, 110, 103);

    public static final String armorTexturePath19 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 116, 111, 107, 105, 46, 112, 110, 103);

    /**
     * Last static initialiser; once it completes, the class is fully initialised and later
     * accesses are plain field reads.
     */
    public static final String armorTexturePath20 = "soltenex:" + ClassRegistrar.decodeChars(116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114, 47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 107, 111, 109, 111, 100, 111, 46, 112, 110, 103);


    /**
     * Has no body, but calling any static method forces class initialisation, so invoking this on
     * the client builds all models and paths at a chosen moment rather than on first field access.
     */
    public static void init() {
		
    }
}
