/*
 * Grants a named advancement to a player on the server side: it looks the advancement up through
 * the server held by FakePlayerHub and completes one fixed criterion on that player's advancement
 * progress.
 */
package soltenex;

import net.minecraft.advancements.Advancement;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;

public final class AdvancementUtil {

    /**
     * The advancement names and the criterion name are built once, when the class loads, by
     * passing numeric arguments to RandomHolder.decode. Callers pass one of these names to
     * grantAdvancement.
     */
    public static String advancementOne = RandomHolder.decode(109, 97, 107, 101, 95, 102, 114, 105, 101, 110, 100);
    public static String advancementTwo = RandomHolder.decode(112, 101, 116, 95, 102, 114, 105, 101, 110, 100, 115);
    public static String advancementThree = RandomHolder.decode(102, 105, 110, 100, 95, 102, 114, 105, 101, 110, 100, 115);
    public static String advancementFour = RandomHolder.decode(99, 101, 108, 108, 105, 101, 110, 104, 117, 110, 116, 101, 114);

    public static String criterionName = RandomHolder.decode(100, 111, 110, 101);

    public static void grantAdvancement(PlayerEntity player, String name) {
        // Does nothing for players who are not server players, when FakePlayerHub holds no server,
        // or when the lookup finds no advancement.
        if (player instanceof ServerPlayerEntity && FakePlayerHub.server != null) {
            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;
            Advancement advancement = FakePlayerHub.server.func_191949_aK().func_192778_a(EntityHelper.getOrCreateLocation(name));

            if (advancement != null) {
                serverPlayer.func_192039_O().func_192750_a(advancement, AdvancementUtil.criterionName);
            }
        }
    }

}
