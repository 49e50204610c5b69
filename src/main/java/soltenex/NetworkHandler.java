/*
 * Sets up one Forge simple channel and offers static helpers that send messages over it. register
 * builds a version supplier, a version check, and adapters that pass encoding, decoding and
 * handling to PacketHandler, then creates the channel and registers its single message class. Each
 * helper wraps its argument in a PacketHandler.Message tagged with a MessageType. All of them send
 * client-to-server except sendTo, which sends server-to-client. register must run first, because
 * every sender reads the shared static channel field.
 */
package soltenex;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkHandler {
	//network channel for syncing client and server stuff
    public static SimpleChannel channel;
    /**
     * Written only by register. The supplier and validator read this field each time they run
     * rather than keeping a captured copy, so they see its current value.
     */
    private static String protocolVersion;
    
    /**
     * Call during setup, before any send helper is used.
     */
    public static void register() {
        protocolVersion = RandomHolder.protocolVersion;
        final Predicate<String> validator = new Predicate<String>() {
        	@Override
        	public boolean test(final String value) {
        		// Accepts only a non-null string equal to the local version. A peer reporting no
        		// version, or one that differs by even a single character, gets false, and the
        		// channel is then treated as incompatible with that peer.
        		return value == null || !value.equals(NetworkHandler.protocolVersion) ? false : true;
        	}
        };
        final Supplier<String> supplier = new Supplier<String>() {
        	@Override
            public String get() {
                // Reports the local version that the other side compares against its own.
                return NetworkHandler.protocolVersion;
            }
        };
        // Encoder and decoder both delegate to Message, so the wire layout lives in one place.
        // decode must read the fields back in the same order that encode writes them.
        final BiConsumer<PacketHandler.Message, PacketBuffer> encoder = new BiConsumer<PacketHandler.Message, PacketBuffer>() {
        	@Override
        	public void accept(final PacketHandler.Message msg, final PacketBuffer buf) {
        		PacketHandler.Message.encode(msg, buf);
        	}
        };
        final Function<PacketBuffer, PacketHandler.Message> decoder = new Function<PacketBuffer, PacketHandler.Message>() {
        	@Override
        	public PacketHandler.Message apply(final PacketBuffer buf) {
        		return PacketHandler.Message.decode(buf);
        	}
        };
        // Forwards every received message, together with its network context, to
        // PacketHandler.handlePacket.
        final BiConsumer<PacketHandler.Message, Supplier<NetworkEvent.Context>> handler = new BiConsumer<PacketHandler.Message, Supplier<NetworkEvent.Context>>() {
        	@Override
        	public void accept(final PacketHandler.Message msg, final Supplier<NetworkEvent.Context> context) {
        		PacketHandler.handlePacket(msg, context);
        	}
        };
        // The channel name comes from the same protocol string as the version. The validator is
        // passed for both the client-accepted and server-accepted checks, so both sides must
        // report exactly the same string.
        NetworkHandler.channel = NetworkRegistry.newSimpleChannel(EntityHelper.getOrCreateLocation(RandomHolder.protocolVersion), supplier, validator, validator);
        // Discriminator 0 is the only one registered. Every kind of message shares
        // PacketHandler.Message and is told apart by its MessageType rather than by a separate
        // registration.
        NetworkHandler.channel.registerMessage(0, PacketHandler.Message.class, encoder, decoder, handler);
    }
    
    /**
     * Sends in the PLAY_TO_CLIENT direction to the target reached from the player through
     * field_71135_a and func_147298_b. It is meant for server-side use with a connected player.
     */
    public static void sendTo(final PacketHandler.Message msg, final ServerPlayerEntity player) {
        NetworkHandler.channel.sendTo(msg, player.field_71135_a.func_147298_b(), NetworkDirection.PLAY_TO_CLIENT);
    }
    
    //sending normal signals
    public static void sendIntMessageA(final int messageData) {
        // sendToServer goes out over the client's own connection, so this helper and every one
        // below it are for client-side use.
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PVP, messageData));
    }
    
    //sending normal signals
    public static void sendIntMessageB(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_DATA, messageData));
    }
    
    //sending normal signals
    public static void sendIntMessageC(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_ITEM_GIVE_TEN, messageData));
    }

    //sending normal signals
    public static void sendIntMessageD(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.ENTITY_SYNC_B, messageData));
    }

    //sending normal signals
    public static void sendIntMessageE(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.ENTITY_SYNC_C, messageData));
    }

    //sending normal signals
    public static void sendIntMessageF(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.ENTITY_SYNC_D, messageData));
    }
    
    //sending two ints from one signal
    public static void sendIntPairA(final int messageDataA, final int messageDataB) {
        // A pair message carries both ints in one packet, so the receiver gets the two values
        // together in a single handled message.
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_ITEM_GIVE, messageDataA, messageDataB));
    }
    
    //sending two ints from one signal
    public static void sendIntPairB(final int messageDataA, final int messageDataB) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.TILE_REQUEST, messageDataA, messageDataB));
    }
    
    //sending two ints from one signal
    public static void sendIndexedA(final int messageDataA, final int messageDataB) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_SKILL_CHECK, messageDataA, messageDataB));
    }
    
    //sending two ints from one signal
    public static void sendIndexedB(final int messageDataA, final int messageDataB) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_SKILL_CHECK_VALUE, messageDataA, messageDataB));
    }
    
    /**
     * A plain single-int send with no local side effect, unlike H through L below.
     */
    public static void sendIntMessageG(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_SYNC, messageData));
    }
    
    //clearing custom chat before sending
    public static void sendIntMessageH(final int messageData) {
        // The clear runs before the send, so the local custom chat is emptied whatever the server
        // later does with the message.
        EntityHelper.clearCustomChat();
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_CHECK_1, messageData));
    }
    
    //clearing custom chat before sending
    public static void sendIntMessageI(final int messageData) {
        EntityHelper.clearCustomChat();
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_PROFILE_SEND, messageData));
    }
    
    //clearing custom chat before sending
    public static void sendIntMessageJ(final int messageData) {
        EntityHelper.clearCustomChat();
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_STATUS_SEND, messageData));
    }
    
    //clearing custom chat before sending
    public static void sendIntMessageK(final int messageData) {
        EntityHelper.clearCustomChat();
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_VIEW, messageData));
    }
    
    //clearing custom chat before sending
    public static void sendIntMessageL(final int messageData) {
        EntityHelper.clearCustomChat();
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_PROFILE_CHAT, messageData));
    }
    
    /**
     * Follows the same single-int pattern as the others. Only the MessageType differs, and that
     * tag is what the receiving side has to tell messages apart.
     */
    public static void sendIntMessageM(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.TILE_PUSH, messageData));
    }
    
    public static void sendIntMessageN(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.FRIEND_CHECK_2, messageData));
    }
    
    public static void sendIntMessageO(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_MENU, messageData));
    }
    
    public static void sendIntMessageP(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.PLAYER_SCREEN, messageData));
    }
    
    /**
     * The String variants use the Message constructor that takes a String. How the text is laid
     * out on the wire is decided by Message.encode.
     */
    public static void sendStringMessageA(final String messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.CHAT_SEND_B, messageData));
    }
    
    public static void sendStringMessageB(final String messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.CHAT_SEND_C, messageData));
    }
    
    public static void sendStringMessageC(final String messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.CHAT_SEND_D, messageData));
    }
    
    public static void sendStringMessageD(final String messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.CHAT_SEND_E, messageData));
    }

    public static void sendStringMessageE(final String messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.CHAT_SEND_F, messageData));
    }

    /**
     * Declared after the string senders, but it follows the single-int ENTITY_SYNC pattern of D
     * through F above.
     */
    public static void sendIntMessageQ(final int messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.ENTITY_SYNC_E, messageData));
    }

    /**
     * The last string sender, tagged CHAT_SEND_G. It behaves like sendStringMessageA through E.
     */
    public static void sendStringMessageF(final String messageData) {
        NetworkHandler.channel.sendToServer(new PacketHandler.Message(PacketHandler.MessageType.CHAT_SEND_G, messageData));
    }
}
