/*
 * Restores a companion from a saved compound tag, but only on the server and only once an owner is
 * resolved from the tag or already set. If no owner can be found, the tag goes to
 * clearTagExceptKey and loading stops. Otherwise it copies UUID, position, name, death time,
 * absorption, a data value, effects, handedness and NoAI onto the entity, calls readSaveData, and
 * clears the tag the same way.
 */
package erx.soltenex;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;

public class CompanionEntity extends LevelHolder {

	@Override
	protected void readAdditionalSaveData(CompoundTag prop) {
		// Stops here on the client side, or when the tag lacks OWNER_KEY and no owner is already
		// set.
		if (EntityHelper.isClientSide(this) || !EntityUtils.hasKey(prop, OWNER_KEY) && !(owner != null)) {
			EntityHelper.clearTagExceptKey(prop);
		} else {
			if (owner == null) {
				owner = ReflectionUtil.findEntity(EntityUtils.getString(prop, OWNER_KEY));
				if (owner == null) {
					if (!EntityHelper.isValid(this)) {
						resetState();
						tickCompanion();
					}
					EntityHelper.clearTagExceptKey(prop);
					return;
				}
			}
			// Loading goes on only if noAi is already set or FLAG_KEY is true in the tag.
			if (noAi || EntityUtils.getBoolean(prop, FLAG_KEY)) {
				addAdditionalSaveData();
			} else {
				EntityHelper.clearTagExceptKey(prop);
				if (!EntityHelper.isValid(this)) {
					resetState();
					tickCompanion();
				}
				return;
			}
			if (EntityUtils.hasUUID(prop, "UUID")) {
				f_19820_ = EntityUtils.getUUID(prop, "UUID");
				f_19821_ = f_19820_.toString();
			}

			if (EntityUtils.hasKey(prop, "Pos")) {
				// 6 = list of doubles
				ListTag posList = EntityUtils.getList(prop, "Pos", 6);
				// The same three coordinates are copied into six more position fields, so all of
				// them agree after loading.
				posX = posList.m_128772_(0);
				posY = posList.m_128772_(1);
				posZ = posList.m_128772_(2);
				f_19790_ = posX;
				f_19791_ = posY;
				f_19792_ = posZ;
				f_19854_ = posX;
				f_19855_ = posY;
				f_19856_ = posZ;
				// Rotation is set to zero rather than read from the tag.
				yRot = 0.0F;
				xRot = 0.0F;
				f_19859_ = yRot;
				f_19860_ = xRot;
				m_5616_(yRot);
				m_5618_(yRot);
				m_6034_(posX, posY, posZ);
				m_19915_(yRot, xRot);
			}

			// 8 = string tag
			if (EntityUtils.hasKey(prop, "CustomName", 8)) {
				try {
					m_6593_(Component.Serializer.m_130701_(EntityUtils.getString(prop, "CustomName")));
				} catch (Throwable e) {
				}
			}

			m_20340_(EntityUtils.getBoolean(prop, "CustomNameVisible"));

			if (EntityUtils.hasKey(prop, "DeathTime")) {
				f_20919_ = EntityUtils.getInt(prop, "DeathTime");
			}

			if (EntityUtils.hasKey(prop, "AbsorptionAmount")) {
				m_7911_(EntityUtils.getDouble(prop, "AbsorptionAmount"));
			}

			if (EntityUtils.hasKey(prop, LevelHolder.DATA_KEY)) {
				setDataValue(EntityUtils.getDouble(prop, LevelHolder.DATA_KEY));
			}

			if (EntityUtils.hasKey(prop, "ActiveEffects")) {
				// 10 = list of compounds
				ListTag effects = EntityUtils.getList(prop, "ActiveEffects", 10);

				// Walks the list backward and keys each effect by m_19544_(). For a duplicate key
				// the earlier entry is written last and kept: with [a, b], b is put first, then a
				// replaces it.
				for (int i = EntityUtils.size(effects) - 1; i >= 0; --i) {
					MobEffectInstance instance = MobEffectInstance.m_19560_(EntityUtils.getCompound(effects, i));
					if (instance != null) {
						m_21221_().put(instance.m_19544_(), instance);
					}
				}
			}

			if (EntityUtils.hasKey(prop, "LeftHanded")) {
				m_21559_(EntityUtils.getBoolean(prop, "LeftHanded"));
			}

			// NoAI is applied only to untamed companions and only when it is true.
			if (!isTamed() && EntityUtils.hasKey(prop, "NoAI")) {
				boolean noAiTag = EntityUtils.getBoolean(prop, "NoAI");
				if (noAiTag) {
					noAi = true;
					m_21557_(noAiTag);
					m_20242_(true);
				}
			}

			readSaveData(prop);
			// A tamed companion whose owner lookup returns null after loading is reset.
			if (isTamed() && EntityUtils.findOwner(this, false) == null) {
				resetState();
				tickCompanion();
			}
			EntityHelper.clearTagExceptKey(prop);
		}
	}

}
