/*
 * Carries custom network messages between server and client. MessageType gives each message kind a
 * small integer. Message holds the payload fields and writes them to and reads them from a
 * PacketBuffer. handlePacket acts on a decoded message. Encoding writes the type index first and
 * then only the fields that kind uses, and decode reads them back in the same order, so the
 * matching branches in both must change together. On receipt the handler picks a player (the
 * sender on the server, FakePlayerHub's player on the client), resolves the message's id in that
 * player's world and dispatches to friend entities, Exoflame tile entities, shears, PetManager or
 * chat; string-only kinds are dispatched afterwards whether or not a player was found.
 */
package soltenex;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Holds the message types, the payload class and the dispatcher as static members; no instance of
 * this class keeps state.
 */
public final class PacketHandler {

  /**
   * Each instance is one message kind whose identity on the wire is its index, and registry maps
   * that index back to the instance when decoding.
   */
  public static class MessageType {

    /**
     * Each of these is assigned exactly once by the static block below and stays null until that
     * block has run.
     */
    public static MessageType ENTITY_EFFECT;
    public static MessageType PVP;
    public static MessageType ENTITY_CLEAR;
    public static MessageType ENTITY_SYNC_A;
    public static MessageType ENTITY_SYNC_B;
    public static MessageType ENTITY_SYNC_C;
    public static MessageType ENTITY_SYNC_D;
    public static MessageType BLOCK_EFFECT;
    public static MessageType ENTITY_VALUE;
    public static MessageType ENTITY_SYNC_E;
    public static MessageType ENTITY_SYNC_F;
    public static MessageType GROUP_A;
    public static MessageType GROUP_B;
    public static MessageType GROUP_C;
    public static MessageType TILE_POS_A;
    public static MessageType TILE_POS_B;
    public static MessageType TILE_INVENTORY_A;
    public static MessageType TILE_BROADCAST_A;
    public static MessageType TILE_VALUE;
    public static MessageType PLAYER_POS;
    public static MessageType PLAYER_ITEM_USE;
    public static MessageType FRIEND_ITEM_GIVE;
    public static MessageType FRIEND_ITEM_GIVE_TEN;
    public static MessageType FRIEND_SKILL_CHECK;
    public static MessageType FRIEND_SKILL_CHECK_VALUE;
    public static MessageType FRIEND_ACK;
    public static MessageType FRIEND_SET_VALUE;
    public static MessageType FRIEND_SYNC_G;
    public static MessageType PLAYER_ITEM_SWING;
    public static MessageType PLAYER_SYNC;
    public static MessageType ENTITY_FLAG_SET;
    public static MessageType PLAYER_DATA;
    public static MessageType RECIPE_LIST;
    public static MessageType PLAYER_PROFILE_SEND;
    public static MessageType PLAYER_STATUS_SEND;
    public static MessageType PLAYER_STATUS_SEND_2;
    public static MessageType PLAYER_PROFILE_CHAT;
    public static MessageType CHAT_MESSAGE;
    public static MessageType PLAYER_OPEN;
    public static MessageType BLOCK_PARTICLE;
    public static MessageType STRING_MESSAGE;
    public static MessageType TILE_REQUEST;
    public static MessageType ENTITY_CHECK;
    public static MessageType FRIEND_CHECK_2;
    public static MessageType PLAYER_MENU;
    public static MessageType PLAYER_MENU_2;
    public static MessageType PLAYER_SCREEN;
    public static MessageType PLAYER_SCREEN_2;
    public static MessageType PET_INFO;

    public static MessageType CHAT_SEND_B;
    public static MessageType CHAT_SEND_C;
    public static MessageType CHAT_SEND_D;
    public static MessageType CHAT_SEND_E;
    public static MessageType CHAT_SEND_F;
    public static MessageType CHAT_SEND_G;
    public static MessageType CHAT_SEND_H;

    public static MessageType LOAD_OWNER;
    public static MessageType CHAT_SEND_J;

    /**
     * Slot i holds the type whose index is i; slots that no create call claims stay null.
     */
    public static List<MessageType> registry = new ArrayList<MessageType>();

    /**
     * Indices follow the order of the create calls below, not the order of the field declarations,
     * so reordering, inserting or removing a call changes the numbers both sides put on the wire.
     */
    static
    {
      // pre-fill the registry so each type can be stored at its own index
      for (int i = 100; i >= 0; i--)
        registry.add(null);
      // Gets index 0, and each later call takes the next number, so LOAD_OWNER, created last, gets
      // 57, well inside the 101 pre-filled slots.
      ENTITY_EFFECT = create();
      PVP = create();
      ENTITY_CLEAR = create();
      ENTITY_SYNC_A = create();
      ENTITY_SYNC_B = create();
      ENTITY_SYNC_C = create();
      ENTITY_SYNC_D = create();
      BLOCK_EFFECT = create();
      ENTITY_VALUE = create();
      ENTITY_SYNC_E = create();
      ENTITY_SYNC_F = create();
      GROUP_A = create();
      GROUP_B = create();
      GROUP_C = create();
      TILE_POS_A = create();
      TILE_POS_B = create();
      TILE_INVENTORY_A = create();
      TILE_BROADCAST_A = create();
      TILE_VALUE = create();
      PLAYER_POS = create();
      PLAYER_ITEM_USE = create();
      FRIEND_ITEM_GIVE = create();
      FRIEND_ITEM_GIVE_TEN = create();
      FRIEND_SKILL_CHECK = create();
      FRIEND_SKILL_CHECK_VALUE = create();
      FRIEND_ACK = create();
      FRIEND_SET_VALUE = create();
      FRIEND_SYNC_G = create();
      PLAYER_ITEM_SWING = create();
      PLAYER_SYNC = create();
      ENTITY_FLAG_SET = create();
      // RECIPE_LIST is created before PLAYER_DATA although declared after it, so RECIPE_LIST gets
      // index 31 and PLAYER_DATA 32.
      RECIPE_LIST = create();
      PLAYER_DATA = create();
      PLAYER_PROFILE_SEND = create();
      PLAYER_STATUS_SEND = create();
      PLAYER_STATUS_SEND_2 = create();
      PLAYER_PROFILE_CHAT = create();
      CHAT_MESSAGE = create();
      PLAYER_OPEN = create();
      BLOCK_PARTICLE = create();
      STRING_MESSAGE = create();
      TILE_REQUEST = create();
      ENTITY_CHECK = create();
      FRIEND_CHECK_2 = create();
      PLAYER_MENU = create();
      PLAYER_MENU_2 = create();
      PLAYER_SCREEN = create();
      PLAYER_SCREEN_2 = create();
      PET_INFO = create();

      CHAT_SEND_B = create();
      CHAT_SEND_C = create();
      CHAT_SEND_D = create();
      CHAT_SEND_E = create();
      CHAT_SEND_F = create();
      CHAT_SEND_G = create();
      CHAT_SEND_H = create();

      // CHAT_SEND_J (56) is created before LOAD_OWNER (57), the reverse of their declaration
      // order.
      CHAT_SEND_J = create();
      LOAD_OWNER = create();

      nextIndex = 0;
    }

    /**
     * Position of this type in registry, and the first int written for every message of this type.
     */
    public final int index;

    /**
     * Private so instances come only from create; each one claims the next index and stores itself
     * in that slot, which works only because the slot was pre-filled, since List.set on an index
     * past the end throws.
     */
    private MessageType()
    {
      index = nextIndex++;
      registry.set(index, this);
    }

    /**
     * Each call consumes one index and registers the new type under it.
     */
    public static MessageType create()
    {
      return new MessageType();
    }

    /**
     * Declared after the static block, but as a static int with no initialiser it already holds 0
     * when the block's first create call runs.
     */
    private static int nextIndex;

  }

  /**
   * Payload for every message type: one mutable object with a superset of fields, of which each
   * type uses a fixed subset that the full constructor, encode and decode all agree on.
   */
  public final static class Message {

    /**
     * Selects which fields are meaningful and which branch encode, decode and handlePacket take.
     */
    public PacketHandler.MessageType type;

    /**
     * id is usually an entity id in the receiver's world, but for the tile, particle and string
     * types it is a value handed on to the called method.
     */
    public int id, x, y, z, value, meta;
    /**
     * Carried only by the string types and STRING_MESSAGE; encode calls getBytes on it for those,
     * so it must be non-null when they are sent.
     */
    public String s;
    /**
     * Used only by BLOCK_EFFECT; a BLOCK_EFFECT built through an integer-only constructor stores
     * Float.MAX_VALUE in all three.
     */
    public float fx, fy, fz;
    public boolean b1;

    /**
     * Used by decode, which sets type and the remaining fields itself.
     */
    public Message() {
    }

    public Message(final PacketHandler.MessageType type) {
      this.type = type;
    }

    /**
     * The string constructors set fields directly and skip the per-type filter of the full
     * constructor, so s and id are kept for any type.
     */
    public Message(final PacketHandler.MessageType type, final String s) {
      this.type = type;
      this.s = s;
    }

    /**
     * Delegates to the full constructor; for a type outside its listed branches only id is stored,
     * e.g. FRIEND_ACK built here carries just the entity id.
     */
    public Message(final PacketHandler.MessageType type, final int id) {
      this(type, id, 0, 0, 0, 0, 0);
    }

    public Message(final PacketHandler.MessageType type, final int id, final String s) {
      this.type = type;
      this.id = id;
      this.s = s;
    }

    /**
     * value survives only where the full constructor's branch keeps it: ENTITY_EFFECT keeps id and
     * value, while PVP falls to the final branch and drops value.
     */
    public Message(final PacketHandler.MessageType type, final int id, final int value) {
      this(type, id, 0, 0, 0, value, 0);
    }

    public Message(final PacketHandler.MessageType type, final int id, final int value, final int meta) {
      this(type, id, 0, 0, 0, value, meta);
    }

    public Message(final PacketHandler.MessageType type, final int id, final int x, final int y, final int z) {
      this(type, id, x, y, z, 0, 0);
    }

    public Message(final PacketHandler.MessageType type, final int id, final int x, final int y, final int z, final int value) {
      this(type, id, x, y, z, value, 0);
    }

    /**
     * Fills the float slots with Float.MAX_VALUE; they are stored only for BLOCK_EFFECT.
     */
    public Message(final PacketHandler.MessageType type, final int id, final int x, final int y, final int z, final int value, final int meta) {
      this(type, id, x, y, z, value, meta, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
    }

    /**
     * Meant for BLOCK_EFFECT; the integer fields passed as zero are not stored for that type in
     * any case.
     */
    public Message(final PacketHandler.MessageType type, final int id, final float fx, final float fy, final float fz) {
      this(type, id, 0, 0, 0, 0, 0, fx, fy, fz);
    }

    /**
     * Stores only the fields encode writes for this type and leaves the rest at their defaults, so
     * the object mirrors what will reach the other side.
     */
    public Message(final PacketHandler.MessageType type, final int id, final int x, final int y, final int z, final int value, final int meta, final float fx, final float fy, final float fz) {
      this.type = type;
      if (this.type == PacketHandler.MessageType.TILE_POS_B || this.type == PacketHandler.MessageType.TILE_POS_A) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.value = value;
      } else if (this.type == PacketHandler.MessageType.TILE_INVENTORY_A) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
      } else if (this.type == PacketHandler.MessageType.TILE_BROADCAST_A) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
      } else if (this.type == PacketHandler.MessageType.TILE_VALUE) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.value = value;
        this.meta = meta;
      } else if (this.type == PacketHandler.MessageType.ENTITY_VALUE) {
        this.id = id;
        this.value = value;
        this.meta = meta;
      } else if (this.type == PacketHandler.MessageType.PLAYER_POS) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
      } else if (this.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE
          || this.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE_TEN
          || this.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK
          || this.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK_VALUE
          || this.type == PacketHandler.MessageType.FRIEND_SET_VALUE
          || this.type == PacketHandler.MessageType.FRIEND_SYNC_G
          || this.type == PacketHandler.MessageType.PLAYER_ITEM_SWING
          || this.type == PacketHandler.MessageType.ENTITY_EFFECT) {
        this.id = id;
        this.value = value;
      } else if (this.type == PacketHandler.MessageType.BLOCK_EFFECT) {
        this.id = id;
        this.fx = fx;
        this.fy = fy;
        this.fz = fz;
      } else if (this.type == PacketHandler.MessageType.BLOCK_PARTICLE) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
      } else {
        this.id = id;
      }
    }

    /**
     * Writes the type index, then that type's fields in a fixed order that decode must mirror
     * exactly. A type with no branch writes only id: PVP (index 1) with id 42 puts the ints 1 and
     * 42 on the wire, 8 bytes in all.
     */
    public static void encode(final Message m, final PacketBuffer b) {
      b.writeInt(m.type.index);
      if (m.type == PacketHandler.MessageType.TILE_POS_B || m.type == PacketHandler.MessageType.TILE_POS_A) {
        b.writeInt(m.id);
        b.writeInt(m.x);
        b.writeInt(m.y);
        b.writeInt(m.z);
        b.writeInt(m.value);
      } else if (m.type == PacketHandler.MessageType.TILE_INVENTORY_A) {
        b.writeInt(m.id);
        b.writeInt(m.x);
        b.writeInt(m.y);
        b.writeInt(m.z);
      } else if (m.type == PacketHandler.MessageType.TILE_BROADCAST_A) {
        b.writeInt(m.id);
        b.writeInt(m.x);
        b.writeInt(m.y);
        b.writeInt(m.z);
      } else if (m.type == PacketHandler.MessageType.TILE_VALUE) {
        b.writeInt(m.id);
        b.writeInt(m.x);
        b.writeInt(m.y);
        b.writeInt(m.z);
        b.writeInt(m.value);
        b.writeInt(m.meta);
      } else if (m.type == PacketHandler.MessageType.ENTITY_VALUE) {
        b.writeInt(m.id);
        b.writeInt(m.value);
        b.writeInt(m.meta);
      } else if (m.type == PacketHandler.MessageType.PLAYER_POS) {
        b.writeInt(m.id);
        b.writeInt(m.x);
        b.writeInt(m.y);
        b.writeInt(m.z);
      } else if (m.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE
          || m.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE_TEN
          || m.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK
          || m.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK_VALUE
          || m.type == PacketHandler.MessageType.FRIEND_SET_VALUE
          || m.type == PacketHandler.MessageType.FRIEND_SYNC_G
          || m.type == PacketHandler.MessageType.PLAYER_ITEM_SWING
          || m.type == PacketHandler.MessageType.ENTITY_EFFECT) {
        b.writeInt(m.id);
        b.writeInt(m.value);
      } else if (m.type == PacketHandler.MessageType.BLOCK_EFFECT) {
        b.writeInt(m.id);
        b.writeFloat(m.fx);
        b.writeFloat(m.fy);
        b.writeFloat(m.fz);
      } else if (m.type == PacketHandler.MessageType.RECIPE_LIST) {
        b.writeInt(PagedRecipeUtil.entries.size());
        for (int i = 0; i < PagedRecipeUtil.entries.size(); i++) {
          final PagedRecipeUtil.Recipe entry = PagedRecipeUtil.entries.get(i);
          b.writeInt(entry.getType().ordinal);
          b.writeInt(entry.inputs.size());
          b.writeInt(entry.outputs.size());
          for (int j = 0; j < entry.inputs.size(); j++) {
            final ItemStack r = entry.inputs.get(j);
            // Numeric item ids are written, so both sides must assign the same id to each item.
            b.writeInt(net.minecraft.item.Item.func_150891_b(r.func_77973_b()));
            b.writeInt(r.func_190916_E());
          }
          for (int j = 0; j < entry.outputs.size(); j++) {
            final ItemStack r = entry.outputs.get(j);
            b.writeInt(net.minecraft.item.Item.func_150891_b(r.func_77973_b()));
            b.writeInt(r.func_190916_E());
          }
        }
      } else if (m.type == PacketHandler.MessageType.CHAT_MESSAGE
          || m.type == PacketHandler.MessageType.PET_INFO
          || m.type == PacketHandler.MessageType.CHAT_SEND_B
          || m.type == PacketHandler.MessageType.CHAT_SEND_C
          || m.type == PacketHandler.MessageType.CHAT_SEND_D
          || m.type == PacketHandler.MessageType.CHAT_SEND_E
          || m.type == PacketHandler.MessageType.CHAT_SEND_F
          || m.type == PacketHandler.MessageType.CHAT_SEND_G
          || m.type == PacketHandler.MessageType.CHAT_SEND_H
          || m.type == PacketHandler.MessageType.LOAD_OWNER
          || m.type == PacketHandler.MessageType.CHAT_SEND_J) {
        // the string takes up the rest of the buffer, without a length prefix
        final byte[] bytes = m.s.getBytes();
        // The bytes use the platform default charset, and decode rebuilds the string with the same
        // default, so both ends must share it for non-ASCII text to survive.
        b.writeBytes(bytes);
      } else if (m.type == PacketHandler.MessageType.BLOCK_PARTICLE) {
        b.writeInt(m.id);
        b.writeInt(m.x);
        b.writeInt(m.y);
        b.writeInt(m.z);
      } else if (m.type == PacketHandler.MessageType.STRING_MESSAGE) {
        b.writeInt(m.id);
        final byte[] bytes = m.s.getBytes();
        b.writeBytes(bytes);
      } else {
        b.writeInt(m.id);
      }
    }

    /**
     * Builds a fresh Message from the buffer, choosing the branch by the index read first. An
     * index within the registry whose slot is still null gives a null type, which matches no
     * branch and reads one int as id; an index past the end of the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public static Message decode(final PacketBuffer b) {
      final Message m = new Message();
      m.type = PacketHandler.MessageType.registry.get(b.readInt());
      if (m.type == PacketHandler.MessageType.TILE_POS_B || m.type == PacketHandler.MessageType.TILE_POS_A) {
        m.id = b.readInt();
        m.x = b.readInt();
        m.y = b.readInt();
        m.z = b.readInt();
        m.value = b.readInt();
      } else if (m.type == PacketHandler.MessageType.TILE_INVENTORY_A) {
        m.id = b.readInt();
        m.x = b.readInt();
        m.y = b.readInt();
        m.z = b.readInt();
      } else if (m.type == PacketHandler.MessageType.TILE_BROADCAST_A) {
        m.id = b.readInt();
        m.x = b.readInt();
        m.y = b.readInt();
        m.z = b.readInt();
      } else if (m.type == PacketHandler.MessageType.TILE_VALUE) {
        m.id = b.readInt();
        m.x = b.readInt();
        m.y = b.readInt();
        m.z = b.readInt();
        m.value = b.readInt();
        m.meta = b.readInt();
      } else if (m.type == PacketHandler.MessageType.ENTITY_VALUE) {
        m.id = b.readInt();
        m.value = b.readInt();
        m.meta = b.readInt();
      } else if (m.type == PacketHandler.MessageType.PLAYER_POS) {
        m.id = b.readInt();
        m.x = b.readInt();
        m.y = b.readInt();
        m.z = b.readInt();
      } else if (m.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE
          || m.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE_TEN
          || m.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK
          || m.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK_VALUE
          || m.type == PacketHandler.MessageType.FRIEND_SET_VALUE
          || m.type == PacketHandler.MessageType.FRIEND_SYNC_G
          || m.type == PacketHandler.MessageType.PLAYER_ITEM_SWING
          || m.type == PacketHandler.MessageType.ENTITY_EFFECT) {
        m.id = b.readInt();
        m.value = b.readInt();
      } else if (m.type == PacketHandler.MessageType.BLOCK_EFFECT) {
        m.id = b.readInt();
        m.fx = b.readFloat();
        m.fy = b.readFloat();
        m.fz = b.readFloat();
      } else if (m.type == PacketHandler.MessageType.RECIPE_LIST) {
        // Decoding RECIPE_LIST has a side effect: the receiver's recipe list is replaced by the
        // sender's, and the returned message carries nothing but its type. Because the list is
        // cleared first, a buffer that fails partway leaves only the recipes read so far.
        PagedRecipeUtil.entries.clear();
        final int all_size = b.readInt();
        for (int i = 0; i < all_size; i++) {
          // Ordinals index allTypes, so both sides need the same order of recipe types.
          final PagedRecipeUtil.RecipeType r_type = PagedRecipeUtil.RecipeType.allTypes.get(b.readInt());
          final List<ItemStack> p_in = new ArrayList<ItemStack>();
          final List<ItemStack> p_out = new ArrayList<ItemStack>();
          final int p_size_in = b.readInt();
          final int p_size_out = b.readInt();
          for (int j = 0; j < p_size_in; j++) {
            // Reverses encode's item-id lookup; the count read next goes straight into the new
            // stack.
            final Item item = Item.func_150899_d(b.readInt());
            final int count = b.readInt();
            final ItemStack res = new ItemStack(item, count);
            p_in.add(res);
          }
          for (int j = 0; j < p_size_out; j++) {
            final Item item = Item.func_150899_d(b.readInt());
            final int count = b.readInt();
            final ItemStack res = new ItemStack(item, count);
            p_out.add(res);
          }
          final PagedRecipeUtil.Recipe entry = new PagedRecipeUtil.Recipe(r_type, p_in, p_out);
          PagedRecipeUtil.entries.add(entry);
        }
      } else if (m.type == PacketHandler.MessageType.CHAT_MESSAGE
          || m.type == PacketHandler.MessageType.PET_INFO
          || m.type == PacketHandler.MessageType.CHAT_SEND_B
          || m.type == PacketHandler.MessageType.CHAT_SEND_C
          || m.type == PacketHandler.MessageType.CHAT_SEND_D
          || m.type == PacketHandler.MessageType.CHAT_SEND_E
          || m.type == PacketHandler.MessageType.CHAT_SEND_F
          || m.type == PacketHandler.MessageType.CHAT_SEND_G
          || m.type == PacketHandler.MessageType.CHAT_SEND_H
          || m.type == PacketHandler.MessageType.LOAD_OWNER
          || m.type == PacketHandler.MessageType.CHAT_SEND_J) {
        // Everything left in the buffer becomes the string, which is why these types write nothing
        // after it.
        final byte[] ss = new byte[b.readableBytes()];
        b.readBytes(ss);
        m.s = new String(ss);
      } else if (m.type == PacketHandler.MessageType.BLOCK_PARTICLE) {
        m.id = b.readInt();
        m.x = b.readInt();
        m.y = b.readInt();
        m.z = b.readInt();
      } else if (m.type == PacketHandler.MessageType.STRING_MESSAGE) {
        m.id = b.readInt();
        final byte[] ss = new byte[b.readableBytes()];
        b.readBytes(ss);
        m.s = new String(ss);
      } else {
        m.id = b.readInt();
      }
      return m;
    }

  }

  /**
   * Acts on a decoded message on whichever side received it, returning early, without marking the
   * packet handled, when there is no context. Most branches need ply and resolve msg.id in ply's
   * world inside one if/else chain. The string-only types are then dispatched separately, and the
   * packet is marked handled at the end.
   */
  public static void handlePacket(final PacketHandler.Message msg, final Supplier<NetworkEvent.Context> c) {
    if (c == null) {
      return;
    }
    final NetworkEvent.Context cxt = c.get();
    if (cxt == null) {
      return;
    }
    PlayerEntity ply;
    // On the server the sending player is used; on the client FakePlayerHub's player is used, and
    // if that is null every world-based branch below is skipped.
    if (cxt.getDirection().getReceptionSide().isServer())
    {
      ply = cxt.getSender();
    }
    else
    {
      ply = FakePlayerHub.getPlayer();
    }
    // FRIEND_SYNC_G needs no player. Only id 0 sets anything (hasSlashBlade becomes true for value
    // 1, false for 0 or a negative value), but computeMaxGroupSize runs for every id.
    if (msg.type == PacketHandler.MessageType.FRIEND_SYNC_G) {
      switch (msg.id) {
      case 0:
        FakePlayerHub.hasSlashBlade = (msg.value > 0);
        break;
      }
      SkillRegistry.computeMaxGroupSize();
    } else if (ply != null) {
      // PVP flips the friend's stay flag on each receipt, so two identical messages cancel each
      // other out.
      if (msg.type == PacketHandler.MessageType.PVP) {
        // An id that does not resolve to a FriendEntity in this world makes the branch a no-op;
        // the same holds for the other friend branches below.
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          ff.setStayed(!ff.isStayed());
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_CLEAR) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          ff.getInventory().func_174888_l();
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_SYNC_A) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity friendEntity = (FriendEntity)friends;
          friendEntity.setInventoryLocked(friendEntity.isInventoryEnabled());
          friendEntity.updateGroundPos();
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_SYNC_B) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity friendEntity = (FriendEntity)friends;
          friendEntity.cycleColorVariant();
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_SYNC_C) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity friendEntity = (FriendEntity)friends;
          friendEntity.cyclePatternVariant();
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_SYNC_D) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity friendEntity = (FriendEntity)friends;
          friendEntity.resetVariant();
        }
      } else if (msg.type == PacketHandler.MessageType.BLOCK_EFFECT) {
        // Only the lowest bit of id becomes the boolean: id 3 gives true, id 2 gives false.
        EntityHelper.spawnFootstepParticles((msg.id & 0x1) > 0, ply.field_70170_p, msg.fx, msg.fy, msg.fz);
      } else if (msg.type == PacketHandler.MessageType.ENTITY_VALUE) {
        // A FriendEntity takes the value directly, any other living entity gets an item burst of
        // that value, and non-living or missing entities are ignored; meta is not read.
        final Entity ety = ply.field_70170_p.func_73045_a(msg.id);
        if (ety instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)ety;
          ff.applyValue(msg.value);
        } else if (ety instanceof LivingEntity) {
          EntityHelper.spawnItemBurst((LivingEntity)ety, msg.value);
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_SYNC_E) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity friendEntity = (FriendEntity)friends;
          friendEntity.spawnParticles();
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_SYNC_F) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity friendEntity = (FriendEntity)friends;
          EntityHelper.spawnParticlesAround(friendEntity);
        }
      } else if (msg.type == PacketHandler.MessageType.GROUP_A || msg.type == PacketHandler.MessageType.GROUP_B || msg.type == PacketHandler.MessageType.GROUP_C) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          // The -1 start cannot survive, since this branch is entered only for the three group
          // types: A, B and C map to particle groups 0, 1 and 2.
          int flag = -1;
          if (msg.type == PacketHandler.MessageType.GROUP_A) {
            flag = 0;
          } else if (msg.type == PacketHandler.MessageType.GROUP_B) {
            flag = 1;
          } else if (msg.type == PacketHandler.MessageType.GROUP_C) {
            flag = 2;
          }
          if (flag >= 0) {
            ff.spawnParticles(flag);
          }
        }
      } else if (msg.type == PacketHandler.MessageType.TILE_POS_A) {
        // Each tile branch rebuilds a block position from x, y and z and acts only if an
        // ExoflameDeviceTileEntity stands there, passing id and value to the tile's own methods.
        final BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        final TileEntity tileentity = ply.field_70170_p.func_175625_s(pos);
        if (tileentity instanceof ExoflameDeviceTileEntity) {
          final ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) tileentity;
          tile.setDataAndRefresh(msg.id, msg.value);
        }
      } else if (msg.type == PacketHandler.MessageType.TILE_POS_B) {
        final BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        final TileEntity tileentity = ply.field_70170_p.func_175625_s(pos);
        if (tileentity instanceof ExoflameDeviceTileEntity) {
          final ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) tileentity;
          tile.sendProgressTo(msg.id, msg.value);
        }
      } else if (msg.type == PacketHandler.MessageType.TILE_INVENTORY_A) {
        final BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        final TileEntity tileentity = ply.field_70170_p.func_175625_s(pos);
        if (tileentity instanceof ExoflameDeviceTileEntity) {
          final ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) tileentity;
          tile.syncInventoryToEntity(msg.id);
        }
      } else if (msg.type == PacketHandler.MessageType.TILE_BROADCAST_A) {
        final BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        final TileEntity tileentity = ply.field_70170_p.func_175625_s(pos);
        if (tileentity instanceof ExoflameDeviceTileEntity) {
          final ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) tileentity;
          tile.broadcastExceptEntity(msg.id);
        }
      } else if (msg.type == PacketHandler.MessageType.TILE_VALUE) {
        final BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        final TileEntity tileentity = ply.field_70170_p.func_175625_s(pos);
        if (tileentity instanceof ExoflameDeviceTileEntity) {
          final ExoflameDeviceTileEntity tile = (ExoflameDeviceTileEntity) tileentity;
          tile.setSlotItemById(msg.id, msg.value);
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_POS) {
        // Runs the shears' area mining at the given block only when the resolved player has a
        // friend rank of 0 or less, wears a matching helmet and leggings and holds MultiModeShears
        // in the main hand; suppressRemoval is set to true before the call.
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof ServerPlayerEntity) {
          final ServerPlayerEntity plyMP = (ServerPlayerEntity)entity;
          if (PetManager.getFriendRank(plyMP) <= 0) {
            if (EntityHelper.hasMatchingHelmetAndLeggings(plyMP)) {
              ItemStack stack = plyMP.func_184614_ca();
              if (stack.func_77973_b() instanceof MultiModeShears) {
                final BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
                MultiModeShears.suppressRemoval = true;
                ((MultiModeShears)stack.func_77973_b()).mineArea(plyMP.field_70170_p, stack, pos, plyMP, plyMP, plyMP.func_225608_bj_(), false, (byte)-1, true);
                MultiModeShears.suppressRemoval = true;
              }
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_ITEM_USE) {
        // The player is resolved from msg.id rather than taken from ply, so the id decides whose
        // held shears try the area mine.
        Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof ServerPlayerEntity) {
          final ServerPlayerEntity plyMP = (ServerPlayerEntity)entity;
          ItemStack stack = plyMP.func_184614_ca();
          if (stack.func_77973_b() instanceof MultiModeShears) {
            ((MultiModeShears)stack.func_77973_b()).tryAreaMine(plyMP);
          }
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE) {
        // Uses the ability once, then sends FRIEND_ACK with the same entity id to the friend's
        // owner.
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          ff.useAbility(msg.value);
          NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_ACK, msg.id), (ServerPlayerEntity)(ff.getOwner()));
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_ITEM_GIVE_TEN) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          // Repeats the same call ten times with the same value, then sends a single
          // acknowledgement.
          for (int i = 0; i < 10; i++) {
            ff.useAbility(msg.value);
          }
          NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_ACK, msg.id), (ServerPlayerEntity)(ff.getOwner()));
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK) {
        // Acknowledges only when the owner is a server player and upgradeSkill reports success, so
        // a failed upgrade gets no reply.
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          if (ff.getOwner() instanceof ServerPlayerEntity) {
            final SkillRegistry.Player p = ff.getSkill(msg.value);
            if (ff.upgradeSkill(p)) {
              NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_ACK, msg.id), (ServerPlayerEntity)(ff.getOwner()));
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_SKILL_CHECK_VALUE) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          if (ff.getOwner() instanceof ServerPlayerEntity) {
            // Same pattern, with advanceSkillFlag deciding whether the owner is acknowledged.
            if (ff.advanceSkillFlag(msg.value)) {
              NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_ACK, msg.id), (ServerPlayerEntity)(ff.getOwner()));
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_ACK) {
        // Receives the acknowledgements that the branches above send to the friend's owner, and
        // asks the friend to re-check its skill trigger.
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          ff.checkSkillTrigger();
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_SET_VALUE) {
        final Entity friends = ply.field_70170_p.func_73045_a(msg.id);
        if (friends instanceof FriendEntity) {
          final FriendEntity ff = (FriendEntity)friends;
          // value is handed over unchanged, so its sign decides the direction of the change.
          ff.addHeldUses(msg.value);
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_ITEM_SWING) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof PlayerEntity) {
          final PlayerEntity plyMP = (PlayerEntity)entity;
          // Reads the main-hand stack and, if it holds MultiModeShears, sets their mode to value.
          ItemStack stack = plyMP.func_184586_b(Hand.MAIN_HAND);
          if (stack.func_77973_b() instanceof MultiModeShears) {
            ((MultiModeShears)stack.func_77973_b()).setMode(stack, plyMP, msg.value);
          }
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_SYNC) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof PlayerEntity) {
          // Accepts any player type, not only server players.
          PetManager.updatePlayerTracking((PlayerEntity)entity);
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_FLAG_SET) {
        final Entity ety = ply.field_70170_p.func_73045_a(msg.id);
        // Acts on any resolved entity, whatever its class.
        if (ety != null) {
          EntityHelper.setFlag(ety, 16, false);
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_DATA) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof PlayerEntity) {
          PetManager.sendStatusToPlayer((PlayerEntity)entity);
        }
      } else if (msg.type == PacketHandler.MessageType.ENTITY_EFFECT) {
        // Applies the effect to any resolved entity; an unknown id is skipped.
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity != null) {
          EntityHelper.applyEntityEffect(entity, msg.value);
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_PROFILE_SEND) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof ServerPlayerEntity) {
          final PetManager.Context pc = PetManager.findPetRef(entity);
          if (pc != null) {
            final ServerPlayerEntity plyMP = (ServerPlayerEntity)entity;
            // Only the first entity of the list returned for radius 64 is used, and an empty list
            // ends the branch with no reply. When tracking succeeds, the chat text is a grey label
            // ending in a semicolon followed by the entity id in bold yellow.
            final List<Entity> list = EntityHelper.getNearbyEntities(entity, 64);
            if (!list.isEmpty()) {
              final Entity ety = list.get(0);
              if (pc.track(ety)) {
                String s = EntityHelper.prependFormatCode(TextFormatting.GRAY, PetManager.keyAtkName+";") + EntityHelper.prependFormatCode(TextFormatting.YELLOW, EntityHelper.prependFormatCode(TextFormatting.BOLD, EntityHelper.getEntityId(ety)));
                NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.CHAT_MESSAGE, s), plyMP);
              }
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_STATUS_SEND) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof ServerPlayerEntity) {
          final PetManager.Context context = PetManager.findPetRef(entity);
          if (context != null) {
            final ServerPlayerEntity plyMP = (ServerPlayerEntity)entity;
            final List<Entity> list = EntityHelper.getNearbyEntities(entity, 64);
            if (!list.isEmpty()) {
              final Entity ety = list.get(0);
              final PetManager.TrackedEntry entry = context.getOrCreateEntry(ety);
              if (entry != null) {
                TextFormatting color = TextFormatting.GREEN;
                String s = PetManager.keyUnlockName;
                String s2 = entry.displayName;
                // Only a count of exactly 2 keeps the green unlock label; any other count, e.g. 0
                // or 3, gives red and the lock label.
                if (entry.count != 2) {
                  color = TextFormatting.RED;
                  s = PetManager.keyLockName;
                }
                s = EntityHelper.prependFormatCode(TextFormatting.GRAY, s+";") + EntityHelper.prependFormatCode(color, EntityHelper.prependFormatCode(TextFormatting.BOLD, s2));
                NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.CHAT_MESSAGE, s), plyMP);
                // The owner data goes out as a separate LOAD_OWNER message, and only when the
                // serialised text is non-empty.
                s2 = PetManager.serializeOwnerInfo(context, entry);
                if (!s2.isEmpty()) {
                  NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.LOAD_OWNER, s2), plyMP);
                }
              }
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_STATUS_SEND_2) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof ServerPlayerEntity) {
          final PetManager.Context context = PetManager.findPetRef(entity);
          if (context != null) {
            final ServerPlayerEntity plyMP = (ServerPlayerEntity)entity;
            final List<Entity> list = EntityHelper.getNearbyEntities(entity, 64);
            if (!list.isEmpty()) {
              final Entity ety = list.get(0);
              // Unlike the branch above, this one uses acquire and inverts the colour test: a
              // count of 2 gives red with keyExcName, and any other count gives green with
              // biomeKeyAlpha.
              final PetManager.TrackedEntry entry = context.acquire(ety);
              if (entry != null) {
                TextFormatting color = TextFormatting.GREEN;
                String s = PetManager.biomeKeyAlpha;
                String s2 = entry.displayName;
                if (entry.count == 2) {
                  color = TextFormatting.RED;
                  s = PetManager.keyExcName;
                }
                s = EntityHelper.prependFormatCode(TextFormatting.GRAY, s+";") + EntityHelper.prependFormatCode(color, EntityHelper.prependFormatCode(TextFormatting.BOLD, s2));
                NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.CHAT_MESSAGE, s), plyMP);
                s2 = PetManager.serializeOwnerInfo(context, entry);
                if (!s2.isEmpty()) {
                  NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.LOAD_OWNER, s2), plyMP);
                }
              }
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_PROFILE_CHAT) {
        final Entity entity = ply.field_70170_p.func_73045_a(msg.id);
        if (entity instanceof ServerPlayerEntity) {
          final PetManager.Context pc = PetManager.findPetRef(entity);
          if (pc != null) {
            final ServerPlayerEntity plyMP = (ServerPlayerEntity)entity;
            // Sends two separate chat messages, the passive list first and then the active list.
            NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.CHAT_MESSAGE, pc.buildPassiveList()), plyMP);
            NetworkHandler.sendTo(new PacketHandler.Message(PacketHandler.MessageType.CHAT_MESSAGE, pc.buildActiveList()), plyMP);
          }
        }
      } else if (msg.type == PacketHandler.MessageType.CHAT_MESSAGE) {
        // Shown only when the client's in-game GUI exists and the text is non-empty; the text is
        // parsed into a component and posted as a chat line tagged with ply's UUID.
        if (((Minecraft) ClientHelper.mc).field_71456_v != null) {
          if (msg.s != null && !msg.s.isEmpty())
          {
            final UUID uuid = ply.func_110124_au();
            if (uuid != null)
            {
              final ITextComponent text = EntityHelper.parseMultiPartText(msg.s);
              ((Minecraft) ClientHelper.mc).field_71456_v.func_238450_a_(ChatType.CHAT, text, uuid);
            }
          }
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_OPEN) {
        final Entity li = ply.field_70170_p.func_73045_a(msg.id);
        if (li instanceof ServerPlayerEntity) {
          ModEventHandler.applyPlayerAura((PlayerEntity)li);
        }
      } else if (msg.type == PacketHandler.MessageType.BLOCK_PARTICLE) {
        // id picks the particle kind and x, y, z give the integer position in ply's world.
        EntityHelper.spawnParticles(msg.id, ply.field_70170_p, msg.x, msg.y, msg.z);
      } else if (msg.type == PacketHandler.MessageType.STRING_MESSAGE) {
        PetManager.handleStringMessage(msg.id, msg.s);
      } else if (msg.type == PacketHandler.MessageType.TILE_REQUEST) {
        PetManager.notifyPetRemoved(msg.id);
      } else if (msg.type == PacketHandler.MessageType.ENTITY_CHECK) {
        // The id is sent back through sendIntMessageN only when the entity exists and passes
        // isValidEntity.
        if (EntityHelper.isValidEntity(ply.field_70170_p.func_73045_a(msg.id))) {
          NetworkHandler.sendIntMessageN(msg.id);
        }
      } else if (msg.type == PacketHandler.MessageType.FRIEND_CHECK_2) {
        if (EntityHelper.isValidEntity(ply.field_70170_p.func_73045_a(msg.id))) {
          PetManager.notifyEntityRemoved(msg.id);
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_MENU) {
        // Opens a storage container only for a server player resolved from id; PLAYER_MENU_2 below
        // accepts any player type instead.
        final Entity e = ply.field_70170_p.func_73045_a(msg.id);
        if (e instanceof ServerPlayerEntity) {
          final ServerPlayerEntity p = (ServerPlayerEntity)e;
          EntityHelper.sendContainer(p, StorageContainer.createForPlayer(p));
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_MENU_2) {
        final Entity e = ply.field_70170_p.func_73045_a(msg.id);
        if (e instanceof PlayerEntity) {
          PetManager.sendPlayerMenu((PlayerEntity)e);
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_SCREEN) {
        final Entity e = ply.field_70170_p.func_73045_a(msg.id);
        if (e instanceof ServerPlayerEntity) {
          EntityHelper.sendContainer((ServerPlayerEntity)e, new FlistContainer((PlayerEntity)e, 0));
        }
      } else if (msg.type == PacketHandler.MessageType.PLAYER_SCREEN_2) {
        final Entity e = ply.field_70170_p.func_73045_a(msg.id);
        if (e instanceof ServerPlayerEntity) {
          EntityHelper.sendContainer((ServerPlayerEntity)e, new AlistContainer((PlayerEntity)e, 0));
        }
      }
    }
    // The string-only types are handled outside the player check, so they run even when no player
    // was found; CHAT_MESSAGE is not among them because the chain above already handles it.
    if (msg.type == PacketHandler.MessageType.PET_INFO) {
      PetManager.sendPetInfo(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_B) {
      PetManager.applyPetData(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_C) {
      PetManager.teleportToFriend(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_D) {
      PetManager.assignFriendSlot(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_E) {
      PetManager.loadFriends(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_F) {
      PetManager.applyPetInfo(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_G) {
      PetManager.loadPetFlags(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_H) {
      PetManager.applyFlagsFromString(msg.s);
    } else if (msg.type == PacketHandler.MessageType.CHAT_SEND_J) {
      PetManager.applyOwnerData(msg.s);
    } else if (msg.type == PacketHandler.MessageType.LOAD_OWNER) {
      PetManager.loadOwnerData(msg.s);
    }
    // Reached for every message once a context exists, whether or not a branch matched, so a
    // message whose type has no branch is still marked handled.
    cxt.setPacketHandled(true);
  }

}
