/*
 * Registers eight custom statistics and keeps each resulting Stat in a public static field. The
 * stat names are assembled from code-point sequences. registerStats must run before any of the
 * fields are read, or they stay null.
 */
package soltenex;

import net.minecraft.stats.IStatFormatter;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

public final class CustomStats
{
    private static final String statKeyOne = RandomHolder.fromCodePoints(0x74, 0x72, 0x79, 0x5F, 0x6D, 0x61, 0x6B, 0x65);
    private static final String statKeyTwo = RandomHolder.fromCodePoints(0x62, 0x61, 0x64, 0x5F, 0x6D, 0x61, 0x6B, 0x65);
    private static final String statKeyThree = RandomHolder.fromCodePoints(0x70, 0x65, 0x74, 0x5F, 0x74, 0x69, 0x6D, 0x65, 0x73);
    private static final String statKeyFour = RandomHolder.fromCodePoints(0x66, 0x65, 0x65, 0x64, 0x5F, 0x74, 0x69, 0x6D, 0x65, 0x73);
    private static final String statKeyFive = RandomHolder.fromCodePoints(0x72, 0x65, 0x71, 0x75, 0x65, 0x73, 0x74, 0x5F, 0x74, 0x69, 0x6D, 0x65, 0x73);
    private static final String statKeySix = RandomHolder.fromCodePoints(0x63, 0x6C, 0x69, 0x6E, 0x67, 0x79, 0x5F, 0x74, 0x69, 0x6D, 0x65, 0x73);
    private static final String statKeySeven = RandomHolder.fromCodePoints(0x6C, 0x65, 0x61, 0x76, 0x65);
    private static final String statKeyEight = RandomHolder.fromCodePoints(0x6B, 0x69, 0x6C, 0x6C, 0x65, 0x72);

    /**
     * Each field is null until registerStats assigns it from the matching name constant above.
     */
    public static Stat<ResourceLocation> statOne;
    public static Stat<ResourceLocation> statTwo;
    public static Stat<ResourceLocation> statThree;
    public static Stat<ResourceLocation> statFour;
    public static Stat<ResourceLocation> statFive;
    public static Stat<ResourceLocation> statSix;
    public static Stat<ResourceLocation> statSeven;
    public static Stat<ResourceLocation> statEight;

    public static void registerStats()
    {
        statOne = registerStat(statKeyOne);
        statTwo = registerStat(statKeyTwo);
        statThree = registerStat(statKeyThree);
        statFour = registerStat(statKeyFour);
        statFive = registerStat(statKeyFive);
        statSix = registerStat(statKeySix);
        statSeven = registerStat(statKeySeven);
        statEight = registerStat(statKeyEight);
    }

    private static Stat<ResourceLocation> registerStat(String name)
    {
        // Uses one fixed formatter for every stat this class registers.
        return registerStat(name, IStatFormatter.field_223218_b_);
    }

    private static Stat<ResourceLocation> registerStat(String name, IStatFormatter formatter)
    {
        // The name becomes a resource location, which then serves as both the registry key and the
        // registered value.
        ResourceLocation key = EntityHelper.getOrCreateLocation(name);
        Registry.func_218322_a(Registry.field_212623_l, key, key);
        // The registered location is turned into a Stat of this stat type, formatted with the
        // given formatter.
        return Stats.field_199092_j.func_199077_a(key, formatter);
    }
}
