/*
 * Restores a tamed entity's saved state from an NBT compound, on the server only, reading through
 * EntityRegistry2 accessors. Loading goes ahead only if an owner can be found, and then only if
 * the sitting flag is set or AI is already disabled. When loading stops early, an inactive entity
 * has its sitting and follow state cleared. After the fields handled here, readEntityFromNBT reads
 * the rest. A tamed entity with no friend registry entry is then reset, and every exit path clears
 * the compound.
 */
package erx.soltenex;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.PotionEffect;

public class EntityTameable extends EntityBase implements IEntityOwnable {

	@Override
	protected void readEntityFromNBT2(NBTTagCompound compound) {
		// Server only
		if (EntityUtils.isClientSide(this)) {
			// The client never reads the data; it only discards it.
			EntityUtils.clearNbt(compound);
			return;
		}

		// Load owner data from compound.
		boolean hasOwner = EntityRegistry2.hasKey(compound, ownerKey);
		// An ownerEntity that is already set lets loading continue even when the compound has no
		// owner key.
		if (hasOwner || ownerEntity != null) {
			if (ownerEntity == null) {
				String ownerName = EntityRegistry2.getString(compound, ownerKey);
				ownerEntity = ReflectUtils.lookUpPlayerOrEntity(ownerName);

				// If the saved owner name resolves to nothing, the whole load is abandoned.
				if (ownerEntity == null) {
					// Only an inactive entity is reset; an active one keeps its current sitting
					// and follow state.
					if (!EntityUtils.isEntityActive(this)) {
						clearSitting();
						updateFollowState();
					}
					EntityUtils.clearNbt(compound);
					return;
				}
			}

			// Without the sitting flag the rest of the data is not loaded.
			if (!aiDisabled
				&& !EntityRegistry2.getBoolean(compound, sittingKey)
			) {
				EntityUtils.clearNbt(compound);
				if (!EntityUtils.isEntityActive(this)) {
					clearSitting();
					updateFollowState();
				}
				return;
			}
			syncDataFlags();

			if (compound.func_186855_b("UUID")) {
				field_96093_i = EntityRegistry2.getUUID(compound, "UUID");
				field_189513_ar = field_96093_i.toString();
			}

			if (EntityRegistry2.hasKey(compound, "Pos")) {
				// Type 6 selects a list of doubles. Indices 0, 1 and 2 fill three fields, which
				// are copied into both sets of previous-value fields so they all match the loaded
				// values. The rotation fields are zeroed.
				NBTTagList nl = EntityRegistry2.getTagList(compound, "Pos", 6);
				field_70165_t = nl.func_150309_d(0);
				field_70163_u = nl.func_150309_d(1);
				field_70161_v = nl.func_150309_d(2);
				field_70142_S = field_70165_t;
				field_70137_T = field_70163_u;
				field_70136_U = field_70161_v;
				field_70169_q = field_70165_t;
				field_70167_r = field_70163_u;
				field_70166_s = field_70161_v;
				field_70177_z = 0.0F;
				field_70125_A = 0.0F;
				field_70126_B = field_70177_z;
				field_70127_C = field_70125_A;
				func_70034_d(field_70177_z);
				func_181013_g(field_70177_z);

				func_70107_b(field_70165_t, field_70163_u, field_70161_v);
				func_70101_b(field_70177_z, field_70125_A);
			}

			if (EntityRegistry2.hasKey(compound, "Dim")) {
				field_71093_bK = EntityRegistry2.getInt(compound, "Dim");
			}

			// Type 8 requires the name to be stored as a string tag.
			if (EntityRegistry2.hasKey(compound, "CustomName", 8)) {
				func_96094_a(EntityRegistry2.getString(compound, "CustomName"));
			}

			func_174805_g(EntityRegistry2.getBoolean(compound, "CustomNameVisible"));

			if (EntityRegistry2.hasKey(compound, "DeathTime")) {
				field_70725_aQ = EntityRegistry2.getShort(compound, "DeathTime");
			}

			if (EntityRegistry2.hasKey(compound, "AbsorptionAmount")) {
				func_110149_m(EntityRegistry2.getFloat(compound, "AbsorptionAmount"));
			}
			// If both absorption keys are present, this later value overwrites the one set just
			// above.
			if (EntityRegistry2.hasKey(compound, EntityBase.absorptionKey)) {
				setAbsorptionAmount(EntityRegistry2.getFloat(compound, EntityBase.absorptionKey));
			}
			if (EntityRegistry2.hasKey(compound, "ActiveEffects")) {
				NBTTagList nl = EntityRegistry2.getTagList(compound, "ActiveEffects", 10);

				// The loop runs backwards, so when two entries share the same func_188419_a key,
				// index 0 is written last and wins.
				for (int i = EntityRegistry2.size(nl) - 1; i >= 0; --i) {
					NBTTagCompound nbt2 = EntityRegistry2.getCompoundAt(nl, i);
					PotionEffect pe = PotionEffect.func_82722_b(nbt2);

					if (pe != null) {
						func_193076_bZ().put(pe.func_188419_a(), pe);
					}
				}
			}

			if (EntityRegistry2.hasKey(compound, "LeftHanded")) {
				func_184641_n(EntityRegistry2.getBoolean(compound, "LeftHanded"));
			}

			if (!isTamed()) {
				// The "NoAI" tag is only applied to untamed entities.
				if (EntityRegistry2.hasKey(compound, "NoAI")) {
					boolean noAi = EntityRegistry2.getBoolean(compound, "NoAI");
					// A false NoAI value never clears an aiDisabled flag that is already set.
					if (noAi) {
						aiDisabled = true;
						func_94061_f(noAi);
						func_189654_d(true);
					}
				}
			}

			readEntityFromNBT(compound);

			if (isTamed()) {
				// A tamed entity without a registry entry loses its sitting and follow state.
				EntityRegistry2.Beacon c = EntityRegistry2.findOrCreateFriendEntry(this, false);
				// A null result means no registry entry was found for this entity.
				if (c == null) {
					clearSitting();
					updateFollowState();
				}
			}
			EntityUtils.clearNbt(compound);
			return;
		}
		// Reached when the compound has no owner key and no ownerEntity is set.
		EntityUtils.clearNbt(compound);
	}
}
