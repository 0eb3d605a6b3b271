// Stand-in for the host's Packet: a message sent over the connection.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
