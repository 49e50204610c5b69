// Stand-in for Minecraft 1.16.5: net.minecraft.network.PacketBuffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

public class PacketBuffer extends WrappedByteBuf {
	public PacketBuffer(ByteBuf wrapped) {
		super(wrapped);
	}
}
