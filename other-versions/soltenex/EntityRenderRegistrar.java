/*
 * Registers client-side renderers: sixteen entity classes are each paired with a constructor
 * reference that Forge's RenderingRegistry keeps as a render factory, and one tile entity class is
 * bound through ClientRegistry to a renderer instance. All of it happens in one static call, which
 * must run on the client before these entities or tiles are drawn.
 */
package soltenex;

import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public final class EntityRenderRegistrar {

    /**
     * Each line is an independent pairing, so supporting a new entity means adding one more line
     * here.
     */
    public static void registerRenderers()
    {
        RenderingRegistry.registerEntityRenderingHandler(EntityOne.class, EntityOneRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityTwo.class, EntityTwoRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityThree.class, EntityThreeRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityFour.class, EntityFourRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityFive.class, EntityFiveRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntitySix.class, EntitySixRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntitySeven.class, EntitySevenRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityEight.class, EntityEightRenderFactory::new);
        // EntityNine is paired with a renderer constructor directly rather than a factory class,
        // so that constructor must accept the argument the factory interface supplies.
        RenderingRegistry.registerEntityRenderingHandler(EntityNine.class, TokiRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityTen.class, EntityTenRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityEleven.class, EntityElevenRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityTwelve.class, EntityTwelveRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityThirteen.class, EntityThirteenRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityFourteen.class, EntityFourteenRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityFifteen.class, EntityFifteenRenderFactory::new);
        RenderingRegistry.registerEntityRenderingHandler(EntitySixteen.class, EntitySixteenRenderFactory::new);
        // Unlike the factory references above, this builds one renderer object immediately, and
        // that single instance serves every MachineTile.
        ClientRegistry.bindTileEntitySpecialRenderer(MachineTile.class, new TileEntityCustomRenderer());
    }

}
