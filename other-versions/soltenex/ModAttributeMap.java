/*
 * Keeps entity attribute instances in the base map's own storage, read by reflection, and creates
 * missing ones on demand through the AttributeSupplier. m_22146_ is the one path that creates
 * instances. The consumer it hands the supplier adds an instance to trackedInstances whenever the
 * instance's attribute passes m_22086_, and m_22145_ exposes that set. emptyInstance is a shared
 * stand-alone instance that returns zero, empty sets, null or false for every query.
 */
package soltenex;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class ModAttributeMap extends AttributeMap
{
	// Inert attribute instance: always zero and ignores every change
	public static AttributeInstance emptyInstance = new AttributeInstance(ReflectionUtil.createInstance(Attribute.class), new Consumer<AttributeInstance>()
	{
		@Override
		public void accept(AttributeInstance t)
		{
		}
	})
	{
		@Override
		public double m_22115_()
		{
			return 0.0d;
		}

		@Override
		public void m_22100_(double pBaseValue)
		{
		}

		public Set<AttributeModifier> m_22104_(AttributeModifier.Operation pOperation)
		{
			return Set.of();
		}

		public Set<AttributeModifier> m_22122_()
		{
			return Set.of();
		}

		public AttributeModifier m_22111_(UUID pId)
		{
			return null;
		}

		public boolean m_22109_(AttributeModifier pModifier)
		{
			return false;
		}

		@Override
		public void m_22118_(AttributeModifier pModifier)
		{
		}

		public void m_22125_(AttributeModifier pModifier)
		{
		}

		@Override
		public void m_22130_(AttributeModifier pModifier)
		{
		}

		public void m_22120_(UUID pId)
		{
		}

		public boolean m_22127_(UUID pId)
		{
			return false;
		}

		public void m_22132_()
		{
		}

		@Override
		public double m_22135_()
		{
			return 0.0d;
		}

		public void m_22102_(AttributeInstance pOther)
		{
		}

		public CompoundTag m_22136_()
		{
			return new CompoundTag();
		}

		public void m_22113_(CompoundTag pNbt)
		{
		}
	};

	/**
	 * Holds the same map object as the field named by EntityReflectionCache.attributesField, so
	 * entries added here are visible to code that reads that field.
	 */
	public Map<Attribute, AttributeInstance> attributeInstances;
	public AttributeSupplier supplier;
	/**
	 * A HashSet, so an instance reported more than once is stored only once.
	 */
	private final Set<AttributeInstance> trackedInstances = new HashSet<>();

	public ModAttributeMap(AttributeSupplier supplier)
	{
		super(supplier);
		this.supplier = supplier;
		// This must run after super(supplier), because the field it reads is filled in by the base
		// constructor.
		attributeInstances = (Map<Attribute, AttributeInstance>) ReflectionUtil.getFieldValue(EntityReflectionCache.attributesField, this);
	}

	public void onAttributesChanged()
	{

	}

	public Set<AttributeInstance> m_22145_()
	{
		// Returns the live set, so callers see later additions and can change its contents.
		return this.trackedInstances;
	}

	@Override
	public AttributeInstance m_22146_(Attribute attribute)
	{
		// computeIfAbsent creates an instance only on the first lookup of an attribute; later
		// lookups return the stored one. If the supplier returns null, nothing is stored and null
		// is returned.
		return this.attributeInstances.computeIfAbsent(attribute, new Function<Attribute, AttributeInstance>()
		{
			@Override
			public AttributeInstance apply(Attribute attr)
			{
				return supplier.m_22250_(new Consumer<AttributeInstance>()
				{
					@Override
					public void accept(AttributeInstance attrInstance)
					{
						// Only instances whose attribute passes m_22086_ are tracked; others are
						// still created and stored in the map but never reported by m_22145_.
						if (attrInstance.m_22099_().m_22086_())
						{
							trackedInstances.add(attrInstance);
						}
					}
				}, attr);
			}
		});
	}
}
