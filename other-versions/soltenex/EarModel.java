package soltenex;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Ear model for the Soltenex
 *
 * @param <T> the entity type this is used for. Shouldn't affect this model at all.
 */
public final class EarModel<T extends LivingEntity> extends BaseEntityModel<T> {
	/**
	 * Static, so constructing another EarModel replaces the parts that every instance renders and
	 * animates.
	 */
	private static EarPart earRoot;			// the root
	private static EarPart earR1, earR2, earR3, earR4, earR5;	// the right ear
	private static EarPart earL1, earL2, earL3, earL4, earL5;	// the left ear
	
	/**
	 * Written each tick by the animation setup and read by the next render; it only changes the
	 * tint.
	 */
	private boolean halveOffsets = false;
	
	/**
	 * Default constructor to create the model
	 */
	public EarModel() {
		super(ModelHelper.DEFAULT_LAYOUT);
		// create empty root to collect everything
		earRoot = ModelHelper.createRootPart(this);
		
		textureWidth = 12;
		textureHeight = 11;
		
		// earR1
	  	earR1 = new EarPart(this, 0, 3);
  		earR1.addBox(-2.5F, -2.0F, -1.0F, 5, 3, 1);
  		// The right ear sits at x = -3 and the left at x = 3, both at the same height and depth.
  		earR1.setPos(-3.0F, -10.5F, 1.0F);
  		// 0.3490659 rad is 20 degrees about z; the left ear uses the same value with the opposite
  		// sign so the pair mirror each other.
  		AnimationUtils.setRotation(earR1, 0.0F, 0.0F, -0.3490659F);
  		
  		// earR2
		earR2 = new EarPart(this, 0, 7);
  		earR2.addBox(-2.0F, -3.0F, -1.0F, 4, 1, 1);
  		earR2.setPos(0.0F, 0.0F, 0.0F);
		
  		// earR3
  		earR3 = new EarPart(this, 0, 9);
  		earR3.addBox(-1.0F, -4.0F, -1.0F, 2, 1, 1);
  		earR2.setPos(0.0F, 0.0F, 0.0F);
		
  		// earR4
  		earR4 = new EarPart(this, 0, 0);
  		earR4.addBox(-2.0F, -1.0F, -0.5F, 4, 2, 1);
  		earR2.setPos(0.0F, 0.0F, 0.0F);
			
  		// earR5
 		earR5 = new EarPart(this, 0, 0);
  		earR5.addBox(-1.5F, -2.0F, -0.5F, 3, 1, 1);
  		earR2.setPos(0.0F, 0.0F, 0.0F);
		
  		// earL1
  		earL1= new EarPart(this, 0, 3);
  	  	earL1.addBox(-2.5F, -2.0F, -1.0F, 5, 3, 1);
  	  	earL1.setPos(3.0F, -10.5F, 1.0F);
  	  	AnimationUtils.setRotation(earL1, 0.0F, 0.0F, 0.3490659F);
  	  		
  	  	// earL2
  	  	earL2 = new EarPart(this, 0, 7);
  	  	earL2.addBox(-2.0F, -3.0F, -1.0F, 4, 1, 1);
  	  	earR2.setPos(0.0F, 0.0F, 0.0F);
			
  	  	// earL3
  	  	earL3 = new EarPart(this, 0, 9);
  	  	earL3.addBox(-1.0F, -4.0F, -1.0F, 2, 1, 1);
  	  	earR2.setPos(0.0F, 0.0F, 0.0F);
			
  	  	// earL4
  	  	earL4 = new EarPart(this, 0, 0);
  	  	earL4.addBox(-2.0F, -1.0F, -0.5F, 4, 2, 1);
  		earR2.setPos(0.0F, 0.0F, 0.0F);
			
  	  	// earL5
  	  	earL5 = new EarPart(this, 0, 0);
  	  	earL5.addBox(-1.5F, -2.0F, -0.5F, 3, 1, 1);
  	  	earR2.setPos(0.0F, 0.0F, 0.0F);
  	  	
  	  	// finally build the part hierarchy
		earL1.addChild(earL2);
		earL1.addChild(earL3);
		earL1.addChild(earL4);
		earL1.addChild(earL5);
		
		// Only earR1 and earL1 are rotated in the tick setup; the other pieces are children so
		// they follow that rotation.
		earR1.addChild(earR3);
		earR1.addChild(earR2);
		earR1.addChild(earR4);
		earR1.addChild(earR5);
		
		earRoot.addChild(earR1);
		earRoot.addChild(earL1);
		
		// register the model
		ModelHelper.registerModel(this);
	}
	
	/**
	 * Render the ears on the head
	 * @param stack stack
	 * @param buffer buffer
	 * @param light light
	 * @param overlay overlay
	 * @param red red
	 * @param green green
	 * @param blue blue
	 * @param alpha alpha
	 */
	public void m_7695_(PoseStack stack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
		// follow the head's pose
		ModelHelper.applyPose(earRoot, f_102808_);
		
		// tint the ears red while the entity is hurt
		if (halveOffsets) {
			// Red stays at full strength while green and blue halve, e.g. (1, 1, 1) becomes (1,
			// 0.5, 0.5).
			green /= 2.0F;
			blue /= 2.0F;
		}
		// ears are drawn scaled down, so scale their location to match
		float scale = 0.75f;
		// Dividing by 0.75 here cancels the 0.75 scale applied below, e.g. y = 6 becomes 8, then
		// draws at 6 again.
		earRoot.x /= (float)scale;
		earRoot.y /= (float)scale;
		earRoot.z /= (float)scale;
		
		// draw it
		stack.m_85836_();
		stack.m_85841_(scale, scale, scale);
		earRoot.render(stack, buffer, light, overlay, red, green, blue, alpha);
		stack.m_85849_();
	}
	
	/**
	 * Setup the model animation for this tick
	 * @param entity entity
	 * @param f limb swing
	 * @param g limb swing amount
	 * @param h partial tick
	 */
	@Override
	public void m_6839_(T entity, float f, float g, float h) {
		
		// remember whether the entity is hurt
		halveOffsets = entity.f_20916_ != 0;
		
		// Adding the partial tick keeps the motion smooth between whole ticks.
		float tick = entity.f_19797_ + h;
		// The result is multiplied by 20, so the ±1 window below accepts only unscaled values
		// within ±0.05, a short stretch of each cycle.
		float time = Mth.m_14031_(tick * 0.015F)*20.0F;
		
		// reset ear rotations
		AnimationUtils.setRotation(earR1, 0.0F, 0.0F, -0.3490659F);
		AnimationUtils.setRotation(earL1, 0.0F, 0.0F, 0.3490659F);
		if (time <= 1 && time >= -1) {
			// ear flap
			float angle = Mth.m_14031_(tick * 1.6F) * 0.2F;
			// Opposite signs make the two ears turn in mirrored directions by the same amount.
			earR1.yRot -= angle;
			earL1.yRot += angle;
		}
	}
	
} // end class
