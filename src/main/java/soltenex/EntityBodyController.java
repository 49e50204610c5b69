/*
 * Overrides BodyController's func_75664_a for a KemonoMobEntity. When posX and posZ differ from
 * field_70169_q and field_70166_s, the update copies field_70177_z into field_70761_aq and then
 * clamps field_70759_as to within 75 degrees of that fresh value. When they do not differ, it
 * copies field_70759_as into both other yaw fields.
 */
package soltenex;

import net.minecraft.entity.ai.controller.BodyController;
import net.minecraft.util.math.MathHelper;

public class EntityBodyController extends BodyController {
   private final KemonoMobEntity entity;
   private float lastHeadYaw;

   public EntityBodyController(KemonoMobEntity entityIn) {
      super(entityIn);
      this.entity = entityIn;
   }

   @Override
   public void func_75664_a() {
      double d0 = this.entity.posX - this.entity.field_70169_q;
      double d1 = this.entity.posZ - this.entity.field_70166_s;
      // The comparison with zero is exact, so any nonzero displacement, however small, takes the
      // moving branch.
      if (d0 * d0 + d1 * d1 != 0.0) {
         this.entity.field_70761_aq = this.entity.field_70177_z;
         this.lastHeadYaw = this.entity.field_70759_as;
         this.entity.field_70759_as = this.clampRotation(this.entity.field_70761_aq, this.entity.field_70759_as, 75.0F);
      } else {
         this.entity.field_70177_z = this.entity.field_70759_as;
         this.entity.field_70761_aq = this.entity.field_70177_z;
      }
   }

   // Keeps the second angle within turnSpeed degrees of the first.
   private float clampRotation(float developedRotation, float owningEntityRotation, float turnSpeed) {
      // If the helper yields 100 with turnSpeed 75, f becomes 75 and the result is
      // developedRotation minus 75.
      float f = MathHelper.func_76142_g(developedRotation - owningEntityRotation);
      if (f < -turnSpeed) {
         f = -turnSpeed;
      }
      if (f >= turnSpeed) {
         f = turnSpeed;
      }
      return developedRotation - f;
   }
}
