// Stand-in for the host's RegistryFriendlyByteBuf: the byte buffer a payload is written into.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

// netty's plain wrapper is package-private; a duplicate is the public view with its own indices over the same bytes.
@SuppressWarnings("deprecation")
public class RegistryFriendlyByteBuf extends DuplicatedByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
