/*
 * Holds client-side armor rendering assets as static constants: eighteen BipedModel instances and
 * twenty texture location strings, all built once when the class is initialized. Java runs the
 * initializers in declaration order, so models 1 to 8 are constructed first, then textures 1 to 10
 * are decoded, then models 9 to 18, then textures 11 to 20. Every caller reading a model field
 * gets the same shared instance, so any state set on one carries over between uses. Calling
 * preload forces all of this to happen at a chosen moment.
 */
package app.soltenex;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge's OnlyIn marker limits this class to the client distribution, so code that can run on a
 * dedicated server must not reference these fields.
 */
@OnlyIn(Dist.CLIENT)
public final class ArmorTextures {
   /**
    * Each model is created with a diamond constructor but stored under the raw BipedModel type, so
    * readers of these fields see no type argument.
    */
   public static final BipedModel armorModel1 = new ArmorModel1<>();
   public static final BipedModel armorModel2 = new ArmorModel2<>();
   public static final BipedModel armorModel3 = new ArmorModel3<>();
   public static final BipedModel armorModel4 = new ArmorModel4<>();
   public static final BipedModel armorModel5 = new ArmorModel5<>();
   public static final BipedModel armorModel6 = new ArmorModel6<>();
   public static final BipedModel armorModel7 = new ArmorModel7<>();
   public static final BipedModel armorModel8 = new ArmorModel8<>();
   /**
    * Each texture is a resource location string: the "soltenex:" namespace followed by the path
    * StringDecoder.decode produces from the listed codes. Textures 1 to 10 share their leading run
    * of codes and differ only in the tail, so a new entry must keep that run identical to land in
    * the same folder.
    */
   public static final String armorTexture1 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 115, 101, 114, 118, 97, 108, 46, 112, 110, 103
         );
   /**
    * All twenty texture entries end in the same final four codes, and this one differs from
    * armorTexture1 only in the codes just before them.
    */
   public static final String armorTexture2 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 102, 101, 110, 110, 101, 99, 46, 112, 110, 103
         );
   public static final String armorTexture3 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 114, 97, 99, 99, 111, 111, 110, 46, 112, 110, 103
         );
   public static final String armorTexture4 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 101, 122, 111, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103
         );
   public static final String armorTexture5 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 115, 105, 108, 118, 101, 114, 102, 111, 120, 46, 112, 110, 103
         );
   public static final String armorTexture6 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103
         );
   public static final String armorTexture7 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 99, 97, 114, 97, 99, 97, 108, 46, 112, 110, 103
         );
   public static final String armorTexture8 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 111, 116, 116, 101, 114, 46, 112, 110, 103
         );
   public static final String armorTexture9 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 116, 111, 107, 105, 46, 112, 110, 103
         );
   public static final String armorTexture10 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 101, 97, 114, 95, 107, 111, 109, 111, 100, 111, 46, 112, 110, 103
         );
   /**
    * Models 9 to 18 are declared after textures 1 to 10 and so are built after those strings are
    * decoded; none of these initializer expressions names another field of this class, so the
    * placement changes no value.
    */
   public static final BipedModel armorModel9 = new ArmorModel9<>();
   public static final BipedModel armorModel10 = new ArmorModel10<>();
   public static final BipedModel armorModel11 = new ArmorModel11<>();
   public static final BipedModel armorModel12 = new ArmorModel12<>();
   public static final BipedModel armorModel13 = new ArmorModel13<>();
   public static final BipedModel armorModel14 = new ArmorModel14<>();
   public static final BipedModel armorModel15 = new ArmorModel15<>();
   public static final BipedModel armorModel16 = new ArmorModel16<>();
   public static final BipedModel armorModel17 = new ArmorModel17<>();
   public static final BipedModel armorModel18 = new ArmorModel18<>();
   /**
    * Textures 11 to 20 keep the same first 21 codes as textures 1 to 10 but diverge at the 22nd.
    * After that divergent run, each entry's remaining codes match those of the texture ten places
    * earlier, so entries N and N plus 10 pair up by tail. A new variant keeps that pairing only if
    * it is added to both groups with the same tail.
    */
   public static final String armorTexture11 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 115, 101, 114, 118, 97, 108, 46, 112, 110, 103
         );
   public static final String armorTexture12 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 102, 101, 110, 110, 101, 99, 46, 112, 110, 103
         );
   public static final String armorTexture13 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 114, 97, 99, 99, 111, 111, 110, 46, 112, 110, 103
         );
   public static final String armorTexture14 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 101, 122, 111, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103
         );
   public static final String armorTexture15 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 115, 105, 108, 118, 101, 114, 102, 111, 120, 46, 112, 110, 103
         );
   public static final String armorTexture16 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 114, 101, 100, 102, 111, 120, 46, 112, 110, 103
         );
   public static final String armorTexture17 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 99, 97, 114, 97, 99, 97, 108, 46, 112, 110, 103
         );
   public static final String armorTexture18 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 111, 116, 116, 101, 114, 46, 112, 110, 103
         );
   public static final String armorTexture19 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 116, 111, 107, 105, 46, 112, 110, 103
         );
   public static final String armorTexture20 =
      "soltenex:"
         + StringDecoder.decode(
            116, 101, 120, 116, 117, 114, 101, 115, 47, 97, 114, 109, 111, 114,
            47, 112, 108, 97, 115, 109, 95, 116, 97, 105, 108, 95, 107, 111, 109, 111, 100, 111, 46, 112, 110, 103
         );

   /**
    * The empty body still has an effect: invoking a static method triggers class initialization,
    * which runs every field initializer above, so the models are built and the strings decoded at
    * this call rather than at first field access. Later calls do nothing. If any initializer
    * throws, this call fails with ExceptionInInitializerError, and later uses of the class fail
    * with NoClassDefFoundError.
    */
   public static void preload() {
   }
}
