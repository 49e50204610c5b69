/*
 * Creates damage sources for custom kill kinds, each carrying its own message id, attacker and
 * death message. create maps a numeric kind to an id and switches to an indirect id and a
 * different killer when the source entity points at someone else. Each id becomes a DamageType
 * kept in a static cache, so equal ids reuse one holder. The static damageSources must be assigned
 * before m_269415_ is called.
 */
package soltenex.mod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageEffects;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.damagesource.DeathMessageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class KemoDamageSource extends DamageSource {
    private static final String PUMMEL_KEY = "kemo.pummel";
    private static final String SLIT_KEY = "kemo.slit";
    private static final String BEAT_KEY = "kemo.beat";
    private static final String EAT_KEY = "kemo.eat";
    private static final String PUSH_KEY = "kemo.push";
    private static final String KOMODO_KEY = "kemo.komodo";
    private static final String BLADE_KEY = "kemo.blade";
    private static final String INDIRECT_SUFFIX = ".indirect";
    public static final String KILLER_PREFIX = "death.attack.kemo.killer.";
    public static final String PLAYER_PREFIX = "death.attack.kemo.player.";
    public static DamageSources damageSources;
    /**
     * getOrCreateType searches this list by name and adds one entry for each new id.
     */
    public static List<NamedHolder<DamageType>> damageTypeCache = new ArrayList<>();
    public Entity attacker;
    public Entity causingEntity;
    /**
     * Counts m_7639_ calls made while causingEntity is set; only the first such call is answered
     * by the parent.
     */
    public int remainingTicks = 0;
    public String msgId;
    public boolean isIndirect = false;
    
    public static KemoDamageSource create(int type, LivingEntity killer, Entity source) {
        Entity indirectSource = null;
        boolean isComplexDamage = false;
        // A living source whose m_21188_ result is a different entity makes that entity the killer
        // and adds the .indirect suffix. For example, kind 2 with such a source yields
        // kemo.slit.indirect.
        if (source instanceof LivingEntity entity) {
            indirectSource = entity.m_21188_();
            isComplexDamage = indirectSource != null && indirectSource != killer;
            if (isComplexDamage) killer = (LivingEntity)indirectSource;
        }
        return switch(type) {
            case 1 -> new KemoDamageSource(isComplexDamage ? PUMMEL_KEY + INDIRECT_SUFFIX : PUMMEL_KEY, killer, source, isComplexDamage);
            case 2 -> new KemoDamageSource(isComplexDamage ? SLIT_KEY + INDIRECT_SUFFIX : SLIT_KEY, killer, source, isComplexDamage);
            case 3 -> new KemoDamageSource(isComplexDamage ? BEAT_KEY + INDIRECT_SUFFIX : BEAT_KEY, killer, source, isComplexDamage);
            case 4 -> new KemoDamageSource(isComplexDamage ? EAT_KEY + INDIRECT_SUFFIX : EAT_KEY, killer, source, isComplexDamage);
            case 5 -> new KemoDamageSource(isComplexDamage ? PUSH_KEY + INDIRECT_SUFFIX : PUSH_KEY, killer, source, isComplexDamage);
            case 6 -> new KemoDamageSource(isComplexDamage ? KOMODO_KEY + INDIRECT_SUFFIX : KOMODO_KEY, killer, source, isComplexDamage);
            case 99 -> new KemoDamageSource(isComplexDamage ? BLADE_KEY + INDIRECT_SUFFIX : BLADE_KEY, killer, source, isComplexDamage);
            // Unlisted kinds take their id from KemoUtil.typeId and get no suffix, but the
            // indirect flag is still passed.
            default -> new KemoDamageSource(KemoUtil.typeId(DamageTypes.f_268566_), killer, source, isComplexDamage);
        };
    }

    public KemoDamageSource(String ID, Entity killer, Entity source) {
        this(ID, killer, source, false);
    }

    public KemoDamageSource(String ID, Entity killer, Entity source, boolean isIndirect) {
        // The killer goes to the parent as the causing entity, with no direct entity and no
        // position.
        super(getOrCreateType(ID), null, killer, null);
        this.attacker = killer;
        this.msgId = ID;
        this.isIndirect = isIndirect;
    }

    public static NamedHolder<DamageType> getOrCreateType(String ID) {
        // Ids are compared with equals, so a repeated id returns the holder made the first time.
        for (NamedHolder cached : damageTypeCache) {
            if (ID.equals(cached.name)) return cached;
        }
        // New types scale only when caused by a living non-player, cost no exhaustion, and use the
        // hurt effect and the default death message.
        DamageType type = new DamageType(
            ID,
            DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER,
            0.0F,
            DamageEffects.HURT,
            DeathMessageType.DEFAULT
        );
        NamedHolder cached = new NamedHolder<>(ID, type);
        damageTypeCache.add(cached);
        return cached;
    }

    public String m_19385_() {
        // With no id set, this falls back to the f_268677_ of the type from m_269415_.
        if (msgId != null) return msgId;
        else return m_269415_().f_268677_();
    }

    @Override
    public Entity m_7639_() {
        // The post-increment makes the first call see 0 and defer to the parent. From the second
        // call on, causingEntity is returned. Without causingEntity the counter is left alone.
        if (causingEntity != null && remainingTicks++ > 0) return causingEntity;
        return super.m_7639_();
    }

    @Override
    public Entity m_7640_() {
        return causingEntity == null ? attacker : causingEntity;
    }

    public boolean m_269014_() {
        return this.isIndirect;
    }

    @Override
    public Vec3 m_7270_() {
        return this.attacker != null ? this.attacker.m_20182_() : null;
    }
    
    @Override
    public DamageType m_269415_() {
        // This ignores the cached type and asks the shared damageSources instead, so that field
        // must not be null here.
        return damageSources.m_269264_().m_269415_();
    }
    
    @Override
    public String toString() {
        return "";
    }
    
    public boolean m_7986_() {
        return this.attacker instanceof LivingEntity && !(this.attacker instanceof Player);
    }
    
    public boolean m_19390_() {
        return this.causingEntity != null ? true : false;
    }
    
    @Override
    public Component m_6157_(LivingEntity pKilled) {
        if(msgId == null || this.attacker == null) {
            return super.m_6157_(pKilled);
        } else {
            String s = "death.attack." + msgId;
            Component source = this.attacker.m_5446_();
            // A non-living attacker is checked against KemoItems.EMPTY instead of a held item.
            ItemStack stack = this.attacker instanceof LivingEntity ? ((LivingEntity)this.attacker).m_21205_() : KemoItems.EMPTY;
            // An item passing both checks adds .item to the key and a third argument. For example,
            // msgId kemo.slit gives death.attack.kemo.slit.item with the killed name, the attacker
            // name and the item's m_41611_ result.
            return !stack.m_41619_() && stack.m_41788_() ? Component.m_237110_(s + ".item", new Object[]{pKilled.m_5446_(), source, stack.m_41611_()}): Component.m_237110_(s, new Object[]{pKilled.m_5446_(), source});
        }
    }
}
