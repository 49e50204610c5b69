package soltenex;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

/**
 * Utility class for creating biome parameter lists.
 * <p>
 * It contains predefined lists of parameter ranges, which are used as the
 * basis for creating biome placement rules.
 * </p>
 */
public final class BiomeParameters {
    // Constants for commonly used parameter ranges
    public static final Climate.Parameter FULL_RANGE = Climate.Parameter.m_186822_(-1.0F, 1.0F);
    public static final Climate.Parameter UPPER_HALF_RANGE = Climate.Parameter.m_186822_(-0.5F, 1.0F);

    // Temperature parameter definitions
    public static final Climate.Parameter[] TEMPERATURE_PARAMETERS = new Climate.Parameter[] {
        Climate.Parameter.m_186822_(-1.0F, -0.45F),
        Climate.Parameter.m_186822_(-0.45F, -0.15F),
        Climate.Parameter.m_186822_(-0.15F, 0.2F),
        Climate.Parameter.m_186822_(0.2F, 0.55F),
        Climate.Parameter.m_186822_(0.55F, 1.0F)
    };

    // Humidity parameter definitions
    public static final Climate.Parameter[] HUMIDITY_PARAMETERS = new Climate.Parameter[] {
        Climate.Parameter.m_186822_(-1.0F, -0.35F),
        Climate.Parameter.m_186822_(-0.35F, -0.1F),
        Climate.Parameter.m_186822_(-0.1F,  0.1F),
        Climate.Parameter.m_186822_( 0.1F,  0.3F),
        Climate.Parameter.m_186822_( 0.3F, 1.0F)
    };

    /**
     * Seven contiguous bands from -1 to 1, where each upper bound is the next band's lower bound.
     */
    public static final Climate.Parameter[] CONTINENTALNESS_PARAMETERS = new Climate.Parameter[] {
        Climate.Parameter.m_186822_(-1.0F, -0.78F),
        Climate.Parameter.m_186822_(-0.78F, -0.375F),
        Climate.Parameter.m_186822_(-0.375F, -0.2225F),
        Climate.Parameter.m_186822_(-0.2225F, 0.05F),
        Climate.Parameter.m_186822_(0.05F, 0.45F),
        Climate.Parameter.m_186822_(0.45F, 0.55F),
        Climate.Parameter.m_186822_(0.55F, 1.0F)
    };

    // Weirdness parameter definitions
    public static final Climate.Parameter[] WEIRDNESS_PARAMETERS = new Climate.Parameter[] {
        Climate.Parameter.m_186822_(-1.0F, -0.93333334F),
        Climate.Parameter.m_186822_(-0.93333334F, -0.7666667F),
        Climate.Parameter.m_186822_(-0.7666667F, -0.56666666F),
        Climate.Parameter.m_186822_(-0.56666666F, -0.4F),
        Climate.Parameter.m_186822_(-0.4F, -0.26666668F),
        Climate.Parameter.m_186822_(-0.26666668F, -0.05F),
        Climate.Parameter.m_186822_(-0.05F, 0.05F),
        Climate.Parameter.m_186822_(0.05F, 0.26666668F),
        Climate.Parameter.m_186822_(0.26666668F, 0.4F),
        Climate.Parameter.m_186822_(0.4F, 0.56666666F),
        Climate.Parameter.m_186822_(0.56666666F, 0.7666667F),
        Climate.Parameter.m_186822_(0.7666667F, 0.93333334F),
        Climate.Parameter.m_186822_(0.93333334F, 1.0F)
    };

    /**
     * Finds the appropriate temperature parameter.
     * @param temp0 The value of the temperature.
     * @return the matching temperature parameter, or the middle one if none matches.
     */
    public static Climate.Parameter findTemperatureParameter(float temp0) {
        // Bounds are inclusive, so on an edge shared by two bands the earlier band wins. A value
        // matching no band, NaN included, falls back to index 2.
        for(int i = 0; i < TEMPERATURE_PARAMETERS.length; i++) {
            Climate.Parameter parameter = TEMPERATURE_PARAMETERS[i];
            if(temp0 >= parameter.f_186813_() && temp0 <= parameter.f_186814_())
                return parameter;
        }
        return TEMPERATURE_PARAMETERS[2];
    }

    /**
     * Finds the appropriate humidity parameter.
     * @param humid0 The value of the humidity.
     * @return the matching humidity parameter.
     */
    public static Climate.Parameter findHumidityParameter(float humid0) {
        return findHumidityParameter(humid0, 0);
    }

    /**
     * Finds the appropriate humidity parameter with spread.
     * @param humid0 The value of the humidity.
     * @param spread The spread value of a biome.
     * @return the matching humidity parameter, widened by the spread.
     */
    public static Climate.Parameter findHumidityParameter(float humid0, int spread) {
        float r = 0;
        // This is float division, so spread 8 gives r = 8/80f = 0.1. A zero or negative spread
        // leaves r at 0.
        if(spread > 0) {
            r += spread / 80f;
        }
        for(int i = 0; i < HUMIDITY_PARAMETERS.length; i++) {
            Climate.Parameter param = HUMIDITY_PARAMETERS[i];
            if(humid0 >= param.f_186813_() && humid0 <= param.f_186814_()) {
                // Without widening, the shared array element itself is returned.
                if(r <= 0f) {
                    return param;
                }
                // A new Parameter is built from the band widened by r on both sides and clamped to
                // -1 and 1.
                float a = param.f_186813_() - r;
                if(a < -1) a = -1;
                float b = param.f_186814_() + r;
                if(b > 1) b = 1;
                return Climate.Parameter.m_186822_(a, b);
            }
        }
        // A value outside every band falls back to index 2 and is never widened.
        return HUMIDITY_PARAMETERS[2];
    }

    /**
     * Adds biome parameter entries for a biome definition.
     * @param builderParams The list to add the new parameter points to.
     * @param map A function to map from a {@link ResourceKey} to the biome entry.
     * @param type The biome definition containing the environmental parameters.
     */
    public static void addBiomeEntries(List builderParams, Function map, BiomeDefinition type) {
        addBiomeEntries(builderParams, map, type.temperature, type.humidity, type.continentalness, type.spread, type.ocean, type.key);
    }

    /**
     * Adds biome parameter entries with raw values.
     * @param builderParams The list to add the new parameter points to.
     * @param map A function to map from a {@link ResourceKey} to the biome entry.
     * @param temp0 The value of the temperature.
     * @param humid0 The value of the humidity.
     * @param conti0 The value of the continentalness.
     * @param spread0 The spread value of a biome.
     * @param ocean0 If true, a narrower third parameter range is used.
     * @param key0 The {@link ResourceKey} of a biome.
     */
    public static void addBiomeEntries(List builderParams, Function map, float temp0, float humid0, float conti0, int spread0, boolean ocean0, ResourceKey<Biome> key0) {
        float min01 = 0.3f;
        float min02 = 0f;
        float min03 = 0f;

        Climate.Parameter temperature = findTemperatureParameter(temp0);
        Climate.Parameter humidity = findHumidityParameter(humid0, spread0);

        // Continentalness is negated and then spans spread/80 upward. For example, conti0 0.2 with
        // spread 16 gives the span -0.2 to 0.0.
        conti0 = -conti0;
        Climate.Parameter conti = Climate.Parameter.m_186822_(conti0, conti0 + (spread0 / 80f));

        float minWeirdness = -0.3f;
        float maxWeirdness = 1f;

        // Ocean narrows the span passed in the third position from -0.3..1 to -0.6..0.3, and sets
        // temperature and humidity to FULL_RANGE.
        if(ocean0) {
            minWeirdness = -0.6f;
            maxWeirdness = 0.3f;
            temperature = FULL_RANGE;
            humidity = FULL_RANGE;
        }

        // One call per weirdness band, thirteen in all, each adding two points, so every biome
        // gets 26 entries.
        for(Climate.Parameter weirdness : WEIRDNESS_PARAMETERS) {
            addBiomeEntries(builderParams, map, UPPER_HALF_RANGE, FULL_RANGE, Climate.Parameter.m_186822_(minWeirdness, maxWeirdness), conti, weirdness, 0F, key0);
        }
    }

    /**
     * Adds biome parameter entries at depth 0 and depth 1.
     * @param builderParams The list to add the new parameter points to.
     * @param map A function to map from a {@link ResourceKey} to the biome entry.
     * @param temperature The {@link Climate.Parameter} of temperature.
     * @param humidity The {@link Climate.Parameter} of humidity.
     * @param continentalness The {@link Climate.Parameter} of continentalness.
     * @param erosion The {@link Climate.Parameter} of erosion.
     * @param weirdness The {@link Climate.Parameter} of weirdness.
     * @param offset A float value of offset.
     * @param key0 The {@link ResourceKey} of a biome.
     */
    public static void addBiomeEntries(List builderParams, Function map, Climate.Parameter temperature, Climate.Parameter humidity, Climate.Parameter continentalness, Climate.Parameter erosion, Climate.Parameter weirdness, float offset, ResourceKey<Biome> key0) {
        // map.apply runs once per point, so each pair holds its own result. builderParams must
        // accept Pair elements, since the raw List gives no compile-time check.
        builderParams.add(Pair.of(Climate.m_186798_(temperature, humidity, continentalness, erosion, Climate.Parameter.m_186820_(0F), weirdness, offset), map.apply(key0)));
        builderParams.add(Pair.of(Climate.m_186798_(temperature, humidity, continentalness, erosion, Climate.Parameter.m_186820_(1F), weirdness, offset), map.apply(key0)));
    }
}
