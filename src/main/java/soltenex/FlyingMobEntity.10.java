package soltenex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.BlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.MobEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SAnimateHandPacket;
import net.minecraft.potion.Effects;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.server.ServerWorld;

public abstract class FlyingMobEntity extends MobEntity
{
	public double posX = 0.0d;
	public double posY = 0.0d;
	public double posZ = 0.0d;

	protected int canFly = 0;
	public boolean canDash = false;
	protected boolean sticky = false;

	public EntitySize kSize = new EntitySize(0.0f, 0.0f, false);

	// also reported as "no gravity"
	public boolean airborneFlight = false;
	public float airSpeed = 0.0f;

	public boolean inWater, inLava;

	public BlockPos.Mutable groundPos = new BlockPos.Mutable(0, -1, 0);
	public BlockState cachedState = emptyState;

	// block below the entity, used for ground slipperiness
	public BlockPos.Mutable belowPos = new BlockPos.Mutable(0, -1, 0);
	public BlockState belowState = emptyState;

	public ChunkCache collisionContext;

	public float bodyWidth = 0.0f, boxHeight = 0.0f;

	public double motionX, motionY, motionZ;

	public void travelFlying(float forward)
	{
		// The client runs no motion but still updates the limb animation below.
		if(EntityHelper.isClientSide(this)) {}
		else if(canReceiveAirTicks())
		{
			if(inWater)
			{
				float f1 = getBaseFriction();
				float f2 = 0.02F;
				float f3 = (float) EnchantmentHelper.func_185294_d(this);
				if(f3 > 0.0F) {
					// f3/3 blends toward 0.55 friction and adds airSpeed; at f3 = 3, f1 becomes
					// 0.55 and f2 gains the full airSpeed.
					f1 += (0.55F - f1)*f3/3.0F;
					f2 += airSpeed*f3/3.0F;
				}
				moveRelative(forward, f2);
				moveWithCollision(motionX, motionY, motionZ);
				motionX *= f1;
				motionY *= 0.85D;
				if(!airborneFlight) {
					motionY -= 0.0125D;
				}
				motionZ *= f1;
				// Pushing into a wall next to a fluid-blocking block sets an upward 0.3 so the
				// entity can climb out.
				if(field_70123_F && EntityHelper.isFluidBlocking(collisionContext, cachedState, groundPos)) {
					motionY = 0.3d;
				}
			}
			else if(inLava)
			{
				moveRelative(forward, 0.1F);
				moveWithCollision(motionX, motionY, motionZ);
				motionX *= 0.77D;
				motionY *= 0.77D;
				motionZ *= 0.77D;
				if(!airborneFlight) {
					motionY -= 0.02D;
				}
				if(field_70123_F
						&& EntityHelper.isFluidBlocking(collisionContext, cachedState, groundPos)) {
					motionY = 0.3d;
				}
			}
			else
			{
				float f6 = 0.91F;
				if(canDash)
				{
					if(sticky)
					{
						f6 *= 0.6F;
					}
					else {
						f6 = belowState.func_177230_c().getSlipperiness(belowState, field_70170_p,
								belowPos, this)*f6;
					}
				}
				// Converts slipperiness into a move-speed factor that cancels the drag applied
				// later: 0.91 gives 0.1628/0.7536 ≈ 0.216, while a sticky or 0.6-slippery ground
				// gives 0.546, whose cube is about 0.1628, so the factor is ≈ 1.0.
				f6 = 0.1628F/(f6*f6*f6);
				float f8 = airSpeed*f6;
				moveRelative(forward, f8);
				// Recomputed after moveRelative so that drag uses the same ground value as the
				// speed factor; the two blocks must stay in step.
				f6 = 0.91F;
				if(canDash)
				{
					if(sticky)
					{
						f6 *= 0.6F;
					}
					else {
						f6 = belowState.func_177230_c().getSlipperiness(belowState, field_70170_p,
								belowPos, this)*f6;
					}
				}
				moveWithCollision(motionX, motionY, motionZ);
				// levitation pulls the motion towards a slow rise
				if(canFly == 0 && func_70644_a(Effects.field_188424_y))
				{
					motionY += (0.05D-motionY)*0.06D;
				}
				else {
					if(airborneFlight) {
					}
					else {
						if(canDash)
						{
							// Sinks by 0.001 per tick, and only while faster than -0.004, so the
							// fall stays slow.
							if(motionY > -0.004D) {
								motionY -= 0.001D;
							}
						}
						else {
							motionY -= 0.08D;
						}
					}
				}
				motionX *= f6;
				motionY *= 0.98D;
				motionZ *= f6;
			}
		}
		field_184618_aE = field_70721_aZ;
		double d5 = posX-field_70169_q;
		double d7 = posZ-field_70166_s;
		// Horizontal distance moved this tick times 4, capped at 1; moving 0.1 blocks gives 0.4.
		float f10 = MathHelper.func_76133_a(d5*d5 + d7*d7)*4.0F;
		if(f10 > 1.0F) {
			f10 = 1.0F;
		}
		// Eases 40% of the way toward the target each tick.
		field_70721_aZ += (f10 - field_70721_aZ)*0.4F;
		field_184619_aG += field_70721_aZ;
	}

	protected final void updateSize(float w, float h)
	{
		if(w != bodyWidth || h != boxHeight)
		{
			bodyWidth = w;
			boxHeight = h;
			kSize = new EntitySize(w, h, false);
			// Width and eye height go out only when the size really changes.
			ReflectUtil.setAbility(AbilityType.SIZE_WIDTH, this, kSize);
			ReflectUtil.setAbility(AbilityType.SIZE_HEIGHT, this, getEyeHeightScaled());
			// The box is centred on posX/posZ and rises from the feet; a width of 0.6 gives ±0.3.
			double d0 = (double) w/2.0D;
			this.func_174826_a(new AxisAlignedBB(posX - d0, posY, posZ - d0, posX + d0,
					posY + (double) this.boxHeight, posZ + d0));
		}
	}

	protected void onTravelStart() {}

	protected void onTravelEnd() {}

	public boolean func_189652_ae()
	{
		return airborneFlight;
	}

	public void func_189654_d(boolean b) {}

	public void func_184598_c(Hand hand)
	{
		ItemStack stack = func_184586_b(hand);
		if(!stack.func_190926_b() && !this.func_184587_cr())
		{
			int duration = stack.func_77988_m();
			if(duration <= 0) {
				return;
			}
			field_184627_bm = stack;
			field_184628_bn = duration;
			if(!EntityHelper.isClientSide(this)) {
				func_204802_c(1, true);
				func_204802_c(2, hand == Hand.OFF_HAND);
			}
		}
	}

	public void func_184597_cx()
	{
		func_184602_cy();
	}

	private void tickUsingItem()
	{
		if(func_184587_cr())
		{
			ItemStack stack = field_184627_bm;
			ItemStack itemStack = func_184586_b(func_184600_cs());

			if(itemStack == field_184627_bm)
			{
				if(!field_184627_bm.func_190926_b() && field_184628_bn > 0) {
					field_184627_bm.onUsingTick(this, field_184628_bn);
				}
				field_184627_bm.func_222121_b(field_70170_p, this, this.func_184605_cv());

				// The item effect fires every second tick only.
				if(field_184628_bn % 2 == 0) {
					func_226293_b_(field_184627_bm, 5);
				}
				// Decrements first, so the item finishes on the tick the counter hits zero, and
				// only on the server.
				if(--field_184628_bn == 0 && !EntityHelper.isClientSide(this)
						&& !field_184627_bm.func_222122_m()) {
					func_71036_o();
				}
			}
			else {
				// the held item changed: stop using it
				func_184602_cy();
			}
		}
	}

	@Override
	public void func_184609_a(Hand hand)
	{
		ItemStack stack = func_184586_b(hand);
		if(!stack.func_190926_b()) {
			stack.func_77973_b().onEntitySwing(stack, this);
		}
		// A new swing starts only if none is running, or the current one is past tick 3 or
		// negative.
		if(!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0)
		{
			field_110158_av = -1;
			field_82175_bq = true;
			field_184622_au = hand;
			if(field_70170_p instanceof ServerWorld) {
				((ServerWorld) field_70170_p).func_72863_F()
						.func_217218_b(this, new SAnimateHandPacket(this, hand == Hand.MAIN_HAND ? 0 : 3));
			}
		}
	}

	// removes the weaker of linked duplicates; returns whether anything was removed
	private static boolean mergeEquivalent(FriendEntity f)
	{
		List<FriendEntity> l = EntityHelper.findLinkedNodes(f);
		boolean b = !l.isEmpty();
		if(b)
		{
			b = false;
			byte v = f.getLevel();
			int x = f.getExperience();
			// Walks backwards so that l.remove(i) never skips an element.
			for(int i = l.size()-1; i >= 0; --i)
			{
				FriendEntity k = l.get(i);
				byte v2 = k.getLevel();
				int x2 = k.getExperience();
				// Equal level with equal experience counts as weaker, so the linked copy goes, not
				// f.
				if(v > v2 || (v == v2 && x >= x2)) {
					k.markRemoved();
					k.removeEntityNow();
					b = true;
					l.remove(i);
				}
			}
			// Every entry left from the first loop is stronger than f, so f is removed whenever
			// any remains.
			for(int i = l.size()-1; i >= 0; --i)
			{
				FriendEntity k = l.get(i);
				byte v2 = k.getLevel();
				int x2 = k.getExperience();
				if(v < v2 || x < x2)
				{
					f.markRemoved();
					f.removeEntityNow();
					b = true;
					break;
				}
			}
			if(b) {
				EntityPruner.pruneDuplicateEntries();
			}
		}
		return b;
	}

	public void onHoverStart() {}

	public void onHoverEnd() {}

	public void func_70098_U()
	{
		Entity p = func_184187_bx();
		if(p != null)
		{
			double d0 = p.func_226278_cu_() + p.func_70042_X() + func_70033_W();
			posX = p.func_226277_ct_();
			posY = d0;
			posZ = p.func_226281_cx_();
			func_184187_bx().func_184232_k(this);
		}
		// The tick runs first; fall distance and motion are then cleared so riding builds up
		// neither.
		func_70071_h_();
		field_70143_R = 0.0f;
		motionX = 0.0d;
		motionY = 0.0d;
		motionZ = 0.0d;
	}

	protected void onFallImpact() {}

	public void func_70071_h_()
	{
		tickKemono();
	}

	// compares every slot with its last known stack and applies the differences
	protected final void updateEquipmentChanges()
	{
		Map<EquipmentSlotType, ItemStack> map = null;
		for(EquipmentSlotType slot : EquipmentSlotType.values())
		{
			ItemStack ps = getPreviousEquipment(slot);
			ItemStack s1 = getCurrentEquipment(slot);
			if(!ItemStack.func_77989_b(s1, ps))
			{
				// A copy is stored as the previous stack so later changes to the live stack are
				// still detected.
				ItemStack s2 = s1.func_77946_l();
				if(!ItemStack.func_77970_a(s2, ps)) {
					if(map == null) {
						map = new HashMap<>();
					}
					map.put(slot, s2);
				}
				// Old modifiers are removed before the new ones are applied.
				if(!ps.func_190926_b()) {
					EntityHelper.removeAttributeModifiers(this, ps.func_111283_C(slot));
				}
				if(!s2.func_190926_b()) {
					EntityHelper.applyAttributeModifiers(this, s2.func_111283_C(slot));
				}
				setPreviousEquipment(slot, s2);
				if(slot == EquipmentSlotType.MAINHAND) {
					onMainHandChanged(s1);
				}
				else if(slot == EquipmentSlotType.OFFHAND) {
					onOffHandChanged(s1);
				}
			}
		}
		if(map != null) {
			EntityHelper.sendEquipmentChanges(this, map);
		}
	}
}
